package net.unethicalite.api;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldPoint;

/**
 * Stand-in: a thing of the world that stands on a tile.
 */
public interface Locatable {
    WorldPoint getWorldLocation();

    default int distanceTo(WorldPoint point)
    {
        return getWorldLocation().distanceTo(point);
    }

    default int distanceTo(Locatable other)
    {
        return distanceTo(other.getWorldLocation());
    }

    // part of the stand-in: the one of the things nearest the point, or null
    static <T extends Locatable> T nearest(Stream<T> things, WorldPoint point)
    {
        return things.min(Comparator.comparingDouble(thing -> thing.getWorldLocation().distanceToHypotenuse(point)))
                .orElse(null);
    }
}
