package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in: the world's tiles; every point has one.
 */
public class Tiles {
    public static Tile getAt(WorldPoint point)
    {
        // In this stub any point gets a tile, and a new empty tile is stored in the client's map;
        // the real API gives null for points outside the loaded scene.
        return Static.getClient().getTiles().computeIfAbsent(point, key -> new Tile());
    }
}
