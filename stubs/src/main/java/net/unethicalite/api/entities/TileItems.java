package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in: the items lying on the world's tiles.
 */
public class TileItems {
    // items of the ids within radius tiles of the point, nearest first
    public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids)
    {
        return Static.getClient().getTiles().values().stream()
                .flatMap(tile -> tile.getGroundItems().stream())
                .filter(item -> item.getWorldLocation().distanceTo(point) <= radius)
                .filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()))
                .sorted(Comparator.comparingDouble(item -> item.getWorldLocation().distanceToHypotenuse(point)))
                .collect(Collectors.toList());
    }
}
