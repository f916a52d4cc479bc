package app.hunter.trap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.Scenario;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Plays net-trap scenarios for swamp lizards beside one young tree. It covers setting and checking
 * traps, skipping while moving or short of items, the run-energy threshold, picking up lost items,
 * and where the walk task sits in the task order.
 */
class NetTrapTest {
    /**
     * Hunter level 59, the net and the rope held, and a young tree one tile west of the player.
     */
    private static final String[] BY_YOUNG_TREE = {"config method SALLIES", "skill HUNTER 59", "player 3536 3451 0",
            "item 303 Small fishing net", "item 954 Rope", "object 8990 3535 3451 0 0 Young tree"};

    @Test
    void setsTrapOnYoungTreeThenChecksItWhenFull() throws Exception
    {
        Scenario scenario = new Scenario(BY_YOUNG_TREE).play("run off 50", "tick");
        // Run is turned on first, then the tree is interacted with in the same tick.
        assertEquals("tick 1: run on", scenario.actions().get(0));
        assertTrue(scenario.lastAction().endsWith(" on Young tree (8990) at (3535, 3451, 0)"), scenario.lastAction());

        // The trap at x 3536 facing 512 is tracked one tile west, on the tree's tile. The full
        // state 8986 is then checked on tick 3.
        scenario.play("object 8992 3536 3451 0 512 Net trap", "object 8992 3535 3451 0 512 Net trap", "tick",
                "unhold 954", "object 8986 3535 3451 0 512 Net trap", "tick 2");
        // Three actions in all: run on, the set and the check.
        assertEquals(3, scenario.actions().size());
        assertEquals("tick 3: interact null on Net trap (8986) at (3535, 3451, 0)", scenario.lastAction());
    }

    @Test
    void leavesTreeWhileMovingOrShortOfItemsAndRunsOnlyAboveFifteenEnergy() throws Exception
    {
        assertTrue(new Scenario(BY_YOUNG_TREE).play("moving true", "tick").actions().isEmpty());
        assertTrue(new Scenario(BY_YOUNG_TREE).play("unhold 303", "tick").actions().isEmpty());

        Scenario tired = new Scenario(BY_YOUNG_TREE).play("run off 15", "tick");
        // At 15 energy run stays off, so the tree interaction is the only action.
        assertEquals(1, tired.actions().size());
        assertTrue(tired.lastAction().contains(" on Young tree (8990)"), tired.lastAction());
    }

    @Test
    void picksUpRopeAndNetOfFailedTrapFirst() throws Exception
    {
        Scenario scenario = new Scenario(BY_YOUNG_TREE).play("run on 100", "ground 954 3540 3455 0 Rope", "tick");

        // A rope lying nearby is picked up before any trap is set.
        assertEquals(1, scenario.actions().size());
        assertTrue(scenario.lastAction().endsWith(" on Rope (954) at (3540, 3455, 0)"), scenario.lastAction());
    }

    @Test
    void walkingToChangingTrapIsTriedLastBeforeIdling() throws Exception
    {
        List<Task> tasks = new Scenario(BY_YOUNG_TREE).runeLite.getPlugin().getManager().getTasks();

        // The walk task sits just above the idle task, so its name is reported only when nothing
        // else acts, and the idle task's name when the walk task does not act either.
        assertInstanceOf(WalkToNetTrap.class, tasks.get(tasks.size() - 2));
        assertInstanceOf(IdleTask.class, tasks.get(tasks.size() - 1));
    }
}
