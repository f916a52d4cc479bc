/*
 * Finds the nearest NPC whose lower-cased name ends in "kebbit", and returns null when there is
 * none.
 */
package app.hunter.trap;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

public class NpcLocator {

    /**
     * @return the nearest kebbit, the falcon's target, or null
     */
    public static NPC findTarget()
    {
        return NPCs.getNearest(npc -> npc.getName().toLowerCase().endsWith("kebbit"));
    }
}
