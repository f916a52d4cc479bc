/*
 * Jumps the pit, but only when both a chasing NPC and the pit object are found. It then interacts
 * with the pit using the fourth lookup string. It asks the manager for a four-tick pause so the
 * round ends and nothing else runs while the jump plays out.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;

/**
 * Springs the pit: while the teased animal chases the player, jumps across the set pit.
 */
@TaskDesc(name = "Resetting pitfall trap", priority = 20, blocking = true)
public class ResetPitfallTrap extends AbstractPitfallTask {

    @Inject
    public ResetPitfallTrap(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config);
    }

    @Override
    protected boolean execute()
    {
        if (findNpcTargetingPlayer() == null)
        {
            return false;
        }

        TileObject pit = findPitfallObject();
        if (pit == null)
        {
            return false;
        }

        pit.interact(lookupStrings[3]);
        // For a jump on tick 1, the manager skips ticks 2 to 5 and runs again on tick 6, as
        // PitfallTest checks.
        sleep(4);
        return true;
    }
}
