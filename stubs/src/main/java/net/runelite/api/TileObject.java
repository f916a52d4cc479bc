package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.unethicalite.api.Locatable;

/**
 * Stand-in for an object on a tile of the world.
 */
public interface TileObject extends Locatable {
    int getId();

    String getName();

    boolean hasAction(String action);

    void interact(String action);

    LocalPoint getLocalLocation();
}
