package net.runelite.api.coords;

/**
 * Stand-in for the four facings, in the order of the angles they stand for.
 */
public enum Direction {
    SOUTH,
    WEST,
    NORTH,
    EAST
}
