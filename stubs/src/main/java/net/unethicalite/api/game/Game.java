package net.unethicalite.api.game;

import net.unethicalite.client.Static;

/**
 * Stand-in: the game state of the local player.
 */
public class Game {
    public static int getWildyLevel()
    {
        return Static.getClient().getWildernessLevel();
    }
}
