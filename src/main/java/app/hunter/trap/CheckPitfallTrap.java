/*
 * Takes the catch out of a pitfall, but only while no logs (item 1511) are held. It returns false
 * when logs are held or no matching pit object is found, so lower-priority tasks get their turn.
 * Otherwise it interacts with the pit using the second lookup string and reports that it acted.
 * Its priority of 25 puts it ahead of ResetPitfallTrap, and because it is blocking, acting ends
 * the round.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

/**
 * Takes the catch from a pit that holds one, while no logs are held (with logs the pit is dismantled).
 */
@TaskDesc(name = "Checking pitfall trap", priority = 25, blocking = true)
public class CheckPitfallTrap extends AbstractPitfallTask {

    private static final int LOGS = 1511;

    @Inject
    public CheckPitfallTrap(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config);
    }

    @Override
    protected boolean execute()
    {
        if (Inventory.contains(LOGS))
        {
            return false;
        }

        TileObject pit = findTileObject(true);
        if (pit == null)
        {
            return false;
        }

        pit.interact(lookupStrings[1]);
        return true;
    }
}
