package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

/**
 * Stand-in: the NPCs of the world, nearest to the local player or to a point.
 */
public class NPCs {
    public static NPC getNearest(WorldPoint point, Predicate<NPC> filter)
    {
        return Locatable.nearest(Static.getClient().getNpcs().stream().filter(filter), point);
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return getNearest(Players.getLocal().getWorldLocation(), filter);
    }

    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
