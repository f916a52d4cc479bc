package net.runelite.api.coords;

import lombok.Value;

/**
 * Stand-in for a point of the loaded scene, in scene tiles.
 */
@Value
public class LocalPoint {
    /**
     * The client's LocalPoint keeps 128 local units a tile instead.
     */
    int sceneX;
    int sceneY;
}
