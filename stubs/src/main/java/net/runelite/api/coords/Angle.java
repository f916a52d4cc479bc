package net.runelite.api.coords;

import lombok.Value;

/**
 * Stand-in for an orientation: 0 south, 512 west, 1024 north, 1536 east, 2048 a full turn.
 */
@Value
public class Angle {
    int angle;

    public Direction getNearestDirection()
    {
        return Direction.values()[Math.round(angle / 512f) & 3];
    }
}
