/*
 * Plays bird-snare scenarios and checks which action the plugin logs each tick. It covers laying
 * from the inventory, checking full snares at two spots, choosing the next tile, resetting a
 * collapsed snare, picking up a loose one, and dropping loot in order.
 */
package app.hunter.trap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.Scenario;

import org.junit.jupiter.api.Test;

class BirdSnareTest {
    /**
     * An open snare (object 9345) on the player's own tile at the crimson swift centre, so the
     * tracker records it.
     */
    private static final String[] SNARE_LAID = {"player 2607 2928 0", "tick", "object 9345 2607 2928 0 0 Bird snare"};

    @Test
    void laysSnareFromInventoryAndChecksItWhenFull() throws Exception
    {
        Scenario scenario = new Scenario("player 2607 2928 0", "item 10006 Bird snare", "tick");
        // Only the end of the line is matched, so the test holds whatever action string the use
        // carries.
        assertTrue(scenario.lastAction().endsWith(" on Bird snare (10006)"), scenario.lastAction());

        scenario.play("unhold 10006", "object 9345 2607 2928 0 0 Bird snare", "tick",
                "object 9373 2607 2928 0 0 Bird snare|Check", "tick");
        assertEquals("tick 3: interact null on Bird snare (9373) at (2607, 2928, 0)", scenario.lastAction());

        // Object 9375 at the cerulean twitch spot is also treated as full.
        Scenario twitches = new Scenario("config birdLocation CERULEAN_TWITCHES", "player 2730 3780 0", "tick",
                "object 9345 2730 3780 0 0 Bird snare", "object 9375 2730 3780 0 0 Bird snare|Check", "tick");
        assertEquals("tick 2: interact null on Bird snare (9375) at (2730, 3780, 0)", twitches.lastAction());
    }

    @Test
    void walksToFreeSpotTileOrRelaysSnareLyingThere() throws Exception
    {
        Scenario scenario = new Scenario("skill HUNTER 20", "player 2607 2928 0", "tick",
                "object 9345 2607 2928 0 0 Bird snare", "player 2600 2928 0", "item 10006 Bird snare", "tick");
        // The centre is taken, so the next candidate is the first tile at distance 1 in the loop's
        // order: (2606, 2928).
        assertEquals("tick 2: walk to (2606, 2928, 0)", scenario.lastAction());

        // When a snare already lies on the chosen tile, the plugin lays it from there instead of
        // walking.
        scenario.play("ground 10006 2606 2928 0 Bird snare", "tick");
        assertTrue(scenario.lastAction().startsWith("tick 3: interact "), scenario.lastAction());
        assertTrue(scenario.lastAction().endsWith(" on Bird snare (10006) at (2606, 2928, 0)"), scenario.lastAction());
    }

    @Test
    void resetsCollapsedSnareAndPicksUpLooseOne() throws Exception
    {
        // Object 9344 is the collapsed, empty state, which gets reset.
        Scenario scenario = new Scenario(SNARE_LAID).play("object 9344 2607 2928 0 0 Bird snare", "tick");
        assertEquals("tick 2: interact null on Bird snare (9344) at (2607, 2928, 0)", scenario.lastAction());

        scenario.play("object 9345 2607 2928 0 0 Bird snare", "ground 10006 2609 2930 0 Bird snare", "tick");
        // A snare lying loose two tiles off is picked up once the laid one is open again.
        assertEquals("tick 3: interact \"\" on Bird snare (10006) at (2609, 2930, 0)", scenario.lastAction());
    }

    @Test
    void dropsMeatFirstThenBuriesOrDropsBonesAsConfigured() throws Exception
    {
        String[] loot = {"player 2607 2928 0", "item 526 Bones", "item 9978 Raw bird meat", "tick"};
        Scenario dropping = new Scenario(loot);
        // Meat is handled before bones even though the bones were added first.
        assertEquals("tick 1: interact null on Raw bird meat (9978)", dropping.lastAction());
        dropping.play("unhold 9978", "tick");
        assertEquals("tick 2: interact \"\" on Bones (526)", dropping.lastAction());

        // With buryBones on, the bones are interacted with using a different action than when they
        // are dropped.
        Scenario burying = new Scenario("config buryBones true").play(loot).play("unhold 9978", "tick");
        assertEquals("tick 2: interact null on Bones (526)", burying.lastAction());
    }
}
