/*
 * Plays box-trap scenarios at the red chinchompa spot. It covers laying a trap, checking a shaking
 * box, resetting a collapsed trap, collecting a loose one, walking to a free tile, and the
 * tick-manipulation item pairs.
 */
package app.hunter.trap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.Scenario;

import org.junit.jupiter.api.Test;

class BoxTrapTest {
    private static final String[] AT_RED_CHINS = {"config method CHINS", "config chinLocation RED_CHINCHOMPAS",
            "player 2556 2936 0"};

    @Test
    void laysBoxTrapAtSpotThenResetsItWhenFullAndPicksUpLooseOne() throws Exception
    {
        Scenario scenario = new Scenario(AT_RED_CHINS).play("item 10008 Box trap", "item 10006 Bird snare", "tick");
        // The box trap is laid even though a bird snare is held too, because the method setting
        // picks the trap type.
        assertEquals("tick 1: interact null on Box trap (10008)", scenario.lastAction());

        scenario.play("unhold 10008", "object 9380 2556 2936 0 0 Box trap", "object 9382 2556 2936 0 0 Shaking box|",
                "tick");
        // A shaking box (9382) with an empty action list is taken as full and gets checked.
        assertEquals("tick 2: interact null on Shaking box (9382) at (2556, 2936, 0)", scenario.lastAction());

        scenario.play("object 9385 2556 2936 0 0 Box trap", "tick");
        // Object 9385 written without a trailing "|" draws no action, so the count stays at 2.
        assertEquals(2, scenario.actions().size());
        scenario.play("object 9385 2556 2936 0 0 Box trap|", "ground 10008 2558 2938 0 Box trap", "tick");
        // Once 9385 carries the action list, two actions are logged on tick 4: the reset, then
        // picking up the loose trap at (2558, 2938).
        assertEquals(4, scenario.actions().size());
        assertEquals("tick 4: interact null on Box trap (9385) at (2556, 2936, 0)", scenario.actions().get(2));
        assertEquals("tick 4: interact null on Box trap (10008) at (2558, 2938, 0)", scenario.lastAction());
    }

    @Test
    void walksToFreeTileOrRelaysBoxTrapLyingThere() throws Exception
    {
        Scenario scenario = new Scenario(AT_RED_CHINS).play("player 2550 2936 0", "item 10008 Box trap", "tick");
        // From six tiles west, the nearest free tile is the spot centre itself.
        assertEquals("tick 1: walk to (2556, 2936, 0)", scenario.lastAction());

        scenario.play("ground 10008 2556 2936 0 Box trap", "tick");
        assertEquals("tick 2: interact \"\" on Box trap (10008) at (2556, 2936, 0)", scenario.lastAction());
    }

    @Test
    void tickManipulationUsesKnifeOnLogsOrElseHerbOnTarWhileLaying() throws Exception
    {
        String[] laying = {"item 10008 Box trap", "animation 5212", "item 249 Guam leaf", "item 1939 Swamp tar"};
        Scenario off = new Scenario(AT_RED_CHINS).play(laying).play("tick");
        // With manipulation off, nothing is used during laying, and the laying task stays current.
        assertTrue(off.actions().isEmpty());
        assertEquals("Setup Box Trap", off.currentTask());

        Scenario on = new Scenario(AT_RED_CHINS).play("config tickManipulation true").play(laying).play("tick");
        assertEquals("tick 1: use Guam leaf (249) on Swamp tar (1939)", on.lastAction());
        on.play("item 946 Knife", "item 6333 Teak logs", "tick");
        // Once a knife and logs are held, they take precedence over the herb and tar.
        assertEquals("tick 2: use Knife (946) on Teak logs (6333)", on.lastAction());
    }
}
