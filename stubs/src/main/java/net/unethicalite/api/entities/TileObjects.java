package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

/**
 * Stand-in: the game objects on the world's tiles.
 */
public class TileObjects {
    public static TileObject getNearest(WorldPoint point, Predicate<TileObject> filter)
    {
        return Locatable.nearest(all().filter(filter), point);
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return getNearest(Players.getLocal().getWorldLocation(), filter);
    }

    public static TileObject getNearest(int... ids)
    {
        return getNearest(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
    }

    public static List<TileObject> getAll(int... ids)
    {
        return all().filter(object -> IntStream.of(ids).anyMatch(id -> id == object.getId())).collect(Collectors.toList());
    }

    public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
    {
        return all().filter(object -> object.getWorldLocation().equals(point)).filter(filter).findFirst().orElse(null);
    }

    private static Stream<TileObject> all()
    {
        return Static.getClient().getTiles().values().stream().flatMap(tile -> tile.getGameObjects().stream());
    }
}
