package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.client.Static;

/**
 * Stand-in: the game worlds.
 */
public class Worlds {
    public static World getCurrentWorld()
    {
        return Static.getClient().getWorld();
    }
}
