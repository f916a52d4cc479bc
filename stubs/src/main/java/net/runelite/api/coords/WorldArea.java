package net.runelite.api.coords;

import lombok.Value;

/**
 * Stand-in for a rectangle of tiles from its south-west corner.
 */
@Value
public class WorldArea {
    int x;
    int y;
    int width;
    int height;
    int plane;

    public boolean contains(WorldPoint point)
    {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }
}
