package net.runelite.api.coords;

import lombok.Value;

import net.unethicalite.api.Locatable;

/**
 * Stand-in for a tile of the game world.
 */
@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    // tiles apart, diagonal steps counting one
    public int distanceTo(WorldPoint other)
    {
        // Ignores plane, where the client's WorldPoint answers Integer.MAX_VALUE across planes.
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public int distanceTo(Locatable other)
    {
        return distanceTo(other.getWorldLocation());
    }

    public float distanceToHypotenuse(WorldPoint other)
    {
        return (float) Math.hypot(x - other.x, y - other.y);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
