/*
 * Checks what the Squire Hunter plugin leaves behind after scripted scenario lines: its action
 * log, its overlay registration and drawn lines, its trap tracker and its Hunter experience count.
 * Each test builds a Scenario, sometimes feeds it more lines with play, and reads the results
 * through the scenario and its runeLite host.
 */
package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.trap.TrapTracker;

import java.util.List;

import org.junit.jupiter.api.Test;

class SquireHunterTest {
    /**
     * Stands the player on (2607, 2928, 0), the spot the default setup walks to in
     * configChoosesMethodAndSpot, holding one bird snare, then ticks once so the plugin acts.
     */
    private static final String[] SNARE_AT_SPOT = {"player 2607 2928 0", "item 10006 Bird snare", "tick"};

    @Test
    void startsWithOverlayTrackerAndRoundsAndUndoesThemOnStop() throws Exception
    {
        Scenario scenario = new Scenario(SNARE_AT_SPOT);
        assertEquals(1, scenario.runeLite.getOverlayManager().getOverlays().size());
        // Item is not Locatable, so Interactable.toString adds no location, and the logged use
        // ends with the name and id alone.
        assertTrue(scenario.lastAction().endsWith(" on Bird snare (10006)"));
        TrapTracker tracker = scenario.tracker();

        scenario.runeLite.stop();
        // RuneLite.stop unregisters the plugin from the bus, so this spawn and the three ticks
        // reach nothing: the tracker stays empty and the action count stays at one.
        scenario.play("object 9345 2607 2928 0 0 Bird snare", "tick 3");
        assertTrue(scenario.runeLite.getOverlayManager().getOverlays().isEmpty());
        assertTrue(tracker.getTraps().isEmpty());
        assertEquals(1, scenario.actions().size());
    }

    @Test
    void configChoosesMethodAndSpot() throws Exception
    {
        String[] awayWithTraps = {"player 3000 3000 0", "item 10006 Bird snare", "item 10008 Box trap", "tick"};
        assertEquals("tick 1: walk to (2607, 2928, 0)", new Scenario(awayWithTraps).lastAction());

        Scenario copper = new Scenario("config birdLocation COPPER_LONGTAILS").play(awayWithTraps);
        assertEquals("tick 1: walk to (2342, 3598, 0)", copper.lastAction());

        Scenario chins = new Scenario("config method CHINS").play(awayWithTraps);
        assertEquals(List.of("tick 1: walk to (2343, 3557, 0)"), chins.actions());
    }

    @Test
    void overlayShowsRuntimeAndCurrentTask() throws Exception
    {
        Scenario scenario = new Scenario(SNARE_AT_SPOT);
        List<String> lines = scenario.overlay();

        assertEquals(5, lines.size());
        assertTrue(lines.get(2).matches("\\d\\d:\\d\\d:\\d\\d"), lines.get(2));
        assertEquals("Setup Bird Snare", lines.get(3));
    }

    @Test
    void countsHunterExperienceDropsAsCatches() throws Exception
    {
        Scenario scenario = new Scenario("xp HUNTER", "xp PRAYER", "xp HUNTER");

        // Two of the three drops are Hunter and both count, so the drop on the very first line
        // already reached the plugin.
        assertEquals(2, scenario.runeLite.getPlugin().getHunterXpGains());
        assertTrue(scenario.overlay().get(4).startsWith("2"));
    }

    @Test
    void idlesWhenNoTaskActs() throws Exception
    {
        Scenario scenario = new Scenario("player 2607 2928 0", "tick");

        assertTrue(scenario.actions().isEmpty());
        assertEquals("Idling", scenario.overlay().get(3));
    }
}
