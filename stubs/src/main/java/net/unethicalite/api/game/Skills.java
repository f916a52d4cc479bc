package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * Stand-in: the local player's skill levels (1 unless the scenario sets one).
 */
public class Skills {
    public static int getLevel(Skill skill)
    {
        return Static.getClient().getLevels().getOrDefault(skill, 1);
    }
}
