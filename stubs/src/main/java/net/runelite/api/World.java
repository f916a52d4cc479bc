package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

/**
 * Stand-in for the game world the client is logged in to.
 */
@Getter
@Setter
public class World {
    private boolean allPkWorld;
}
