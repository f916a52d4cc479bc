/*
 * Plays pitfall scenarios beside a pit one tile east of the player. It covers jumping while chased
 * and the pause that follows, which animals are teased, checking versus dismantling depending on
 * logs, and staying idle under other methods.
 */
package app.hunter.trap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.Scenario;

import org.junit.jupiter.api.Test;

/**
 * The pit's name and actions that the pitfall tasks look for are hidden strings left blank: "" for the
 * name and the catch action, null for the jump action, which matches a free menu slot. The pits here
 * carry them so.
 */
class PitfallTest {
    /**
     * Object 19227 with a Jump action, one tile east of the player inside the larupia area.
     */
    private static final String[] BY_PIT = {"config method PITFALL", "player 2555 2905 0",
            "object 19227 2556 2905 0 0 |Jump"};

    @Test
    void jumpsPitWhileAnimalChasesThenPauses() throws Exception
    {
        Scenario scenario = new Scenario(BY_PIT).play("npc 2553 2905 0 Spined larupia chasing", "tick");
        assertEquals("tick 1: interact null on  (19227) at (2556, 2905, 0)", scenario.lastAction());
        assertEquals("Resetting pitfall trap", scenario.currentTask());

        scenario.play("tick 4");
        assertEquals(1, scenario.actions().size());
        // Ticks 2 to 5 are spent in the jump's pause, so the next jump lands on tick 6.
        scenario.play("tick");
        assertEquals("tick 6: interact null on  (19227) at (2556, 2905, 0)", scenario.lastAction());
    }

    @Test
    void teasesIdleAnimalOfTheChosenKindInItsAreaAwayFromPit() throws Exception
    {
        Scenario scenario = new Scenario(BY_PIT).play("npc 2558 2907 0 Spined larupia", "tick");
        // A larupia of the configured kind, inside its area and off the pit tile, gets teased.
        assertEquals("tick 1: interact \"\" on Spined larupia (-1) at (2558, 2907, 0)", scenario.lastAction());
        assertEquals("Teasing Animal", scenario.currentTask());

        // An animal standing on the pit tile is not teased.
        assertTrue(new Scenario(BY_PIT).play("npc 2556 2905 0 Spined larupia", "tick").actions().isEmpty());
        // x 2540 lies west of the area's 2548 edge.
        assertTrue(new Scenario(BY_PIT).play("npc 2540 2905 0 Spined larupia", "tick").actions().isEmpty());
        Scenario graahk = new Scenario("config pitfallAnimal HORNED_GRAAHK").play(BY_PIT);
        // The animal kind must match the configured pitfallAnimal.
        assertTrue(graahk.play("npc 2558 2907 0 Spined larupia", "tick").actions().isEmpty());
    }

    @Test
    void takesCatchWithoutLogsAndDismantlesWithLogs() throws Exception
    {
        // Object 19228 with an empty action list is a pit holding a catch.
        Scenario scenario = new Scenario(BY_PIT).play("object 19228 2556 2905 0 0 |", "tick");
        assertEquals("tick 1: interact \"\" on  (19228) at (2556, 2905, 0)", scenario.lastAction());
        assertEquals("Checking pitfall trap", scenario.currentTask());

        scenario.play("item 1511 Logs", "tick");
        // With logs held, checking stands down and dismantling adds one more action.
        assertEquals(2, scenario.actions().size());
        assertEquals("Dismantling Pitfall Trap", scenario.currentTask());
    }

    @Test
    void pitfallTasksStayStillForOtherMethods() throws Exception
    {
        // Under BIRDS, the chase and the full pit draw no action, and the idle task becomes
        // current.
        Scenario scenario = new Scenario(BY_PIT).play("config method BIRDS",
                "npc 2553 2905 0 Spined larupia chasing", "object 19228 2556 2906 0 0 |", "tick");

        assertTrue(scenario.actions().isEmpty());
        assertEquals("Idling", scenario.currentTask());
    }
}
