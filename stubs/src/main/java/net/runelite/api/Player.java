package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

/**
 * Stand-in for the local player: tile, animation (-1 for none) and frame, and whether it is moving.
 */
@Getter
@Setter
public class Player implements Locatable {
    private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
    private int animation = -1;
    private int animationFrame;
    private boolean moving;

    public boolean isAnimating()
    {
        return animation != -1;
    }
}
