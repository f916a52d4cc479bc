package app.hunter.trap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.Scenario;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Plays falconry scenarios near the hunting point (2370, 3589). It covers walking there, sending
 * the falcon at the nearest kebbit, retrieving the falcon at a hint arrow, and turning on run.
 */
class FalconryTest {
    private static final String[] IN_HUNT_AREA = {"config method FALCONRY", "player 2370 3589 0", "run on 100"};

    @Test
    void walksToHuntAreaThenSendsFalconAtNearestKebbit() throws Exception
    {
        Scenario away = new Scenario("config method FALCONRY", "player 2390 3589 0", "run on 100",
                "npc 2391 3589 0 Spotted kebbit", "tick");
        // The player stands 20 tiles east, so the plugin only sets a destination, even with a
        // kebbit one tile away.
        assertEquals(List.of("tick 1: set destination (2370, 3589, 0)"), away.actions());

        Scenario scenario = new Scenario(IN_HUNT_AREA).play("npc 2375 3592 0 Dark kebbit",
                "npc 2372 3589 0 Spotted kebbit", "npc 2371 3589 0 Rabbit", "tick");
        // The spotted kebbit, 2 tiles off, beats the dark kebbit at 5. The rabbit is nearer, but
        // its name does not end in "kebbit".
        assertEquals(List.of("tick 1: interact \"\" on Spotted kebbit (-1) at (2372, 3589, 0)"), scenario.actions());

        assertTrue(new Scenario(IN_HUNT_AREA).play("tick").actions().isEmpty());
    }

    @Test
    void retrievesFalconAtHintArrowAndTurnsRunOnWhenEnergyAllows() throws Exception
    {
        Scenario scenario = new Scenario(IN_HUNT_AREA).play("npc 2372 3589 0 Spotted kebbit",
                "npc 2371 3590 0 Gyr Falcon hint", "tick");
        // The falcon marked with a hint is retrieved as the round's last action.
        assertEquals("tick 1: interact null on Gyr Falcon (-1) at (2371, 3590, 0)", scenario.lastAction());

        assertEquals("tick 1: run on", new Scenario(IN_HUNT_AREA).play("run off 50", "tick").lastAction());
        // Run is switched on at 50 energy but not at 20.
        assertTrue(new Scenario(IN_HUNT_AREA).play("run off 20", "tick").actions().isEmpty());
    }
}
