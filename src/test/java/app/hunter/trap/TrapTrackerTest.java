/*
 * Checks which objects the tracker records and in what state. It covers a trap laid on the
 * player's tile, the offset of a net trap by its facing, dropping traps that vanish, revert or go
 * stale, the trap limit by hunter level and the wilderness, and free tiles around a spot.
 */
package app.hunter.trap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.Scenario;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TrapTrackerTest {
    private static final WorldPoint PLAYER = new WorldPoint(2607, 2928, 0);

    private static Map<WorldPoint, TrapSpot> traps(Scenario scenario)
    {
        return scenario.tracker().getTraps();
    }

    @Test
    void tracksTrapLaidOnPlayersTileAndItsStates() throws Exception
    {
        Scenario scenario = new Scenario("player 2607 2928 0", "tick", "object 9345 2608 2928 0 0 Bird snare");
        // A snare one tile east of the player is not recorded, because it was not laid on the
        // player's tile.
        assertTrue(traps(scenario).isEmpty());

        scenario.play("object 9345 2607 2928 0 0 Bird snare");
        assertEquals(Set.of(PLAYER), traps(scenario).keySet());
        assertEquals(TrapState.OPEN, traps(scenario).get(PLAYER).getState());

        // The snare's object id sets the state: 9345 open, 9373 full, 9347 transition, 9344 empty.
        scenario.play("object 9373 2607 2928 0 0 Bird snare");
        assertEquals(TrapState.FULL, traps(scenario).get(PLAYER).getState());
        scenario.play("object 9347 2607 2928 0 0 Bird snare");
        assertEquals(TrapState.TRANSITION, traps(scenario).get(PLAYER).getState());
        scenario.play("object 9344 2607 2928 0 0 Bird snare");
        assertEquals(TrapState.EMPTY, traps(scenario).get(PLAYER).getState());
    }

    @Test
    void netTrapIsTrackedOffsetByItsFacing() throws Exception
    {
        Scenario scenario = new Scenario("player 2607 2928 0", "tick");
        scenario.play("object 8992 2607 2928 0 0 Net trap");
        scenario.play("object 8992 2607 2928 0 512 Net trap");
        scenario.play("object 8992 2607 2928 0 1024 Net trap");

        // Facing 0 places the tracked tile one south, facing 512 one west, and facing 1024 on the
        // object's own tile.
        assertEquals(Set.of(PLAYER.dy(-1), PLAYER.dx(-1), PLAYER), traps(scenario).keySet());
    }

    @Test
    void dropsTrapsWhoseTileEmptiesOrRevertsOrThatGoStale() throws Exception
    {
        // Lays a snare at 2607, a net trap recorded at 2609 whose tile then shows a young tree
        // again, and a snare at 2612.
        Scenario scenario = new Scenario("player 2607 2928 0", "tick", "object 9345 2607 2928 0 0 Bird snare",
                "player 2610 2928 0", "tick", "object 8992 2610 2928 0 512 Net trap",
                "object 8990 2609 2928 0 0 Young tree", "player 2612 2928 0", "tick",
                "object 9345 2612 2928 0 0 Bird snare", "tick");
        // The net trap is gone because its tile reverted to a tree.
        assertEquals(Set.of(PLAYER, new WorldPoint(2612, 2928, 0)), traps(scenario).keySet());

        Field lastReset = TrapSpot.class.getDeclaredField("lastReset");
        lastReset.setAccessible(true);
        // lastReset is private, so reflection ages the 2607 snare to three reset durations old.
        lastReset.set(traps(scenario).get(PLAYER), Instant.now().minus(TrapSpot.resetDuration.multipliedBy(3)));
        scenario.play("clear 2612 2928 0", "tick");
        // Clearing 2612 drops that trap, and the aged one is dropped as stale.
        assertTrue(traps(scenario).isEmpty());
    }

    @Test
    void trapLimitFollowsHunterLevelWithOneMoreInTheWilderness() throws Exception
    {
        Scenario scenario = new Scenario("skill HUNTER 39", "item 10006 Bird snare");
        TrapTracker tracker = scenario.tracker();
        for (int x = 0; x < 2; x++)
        {
            WorldPoint tile = new WorldPoint(x, 0, 0);
            tracker.getTraps().put(tile, new TrapSpot(new GameObject(9345, tile, 0, "Bird snare")));
        }
        // At level 39, two tracked traps already fill the limit.
        assertFalse(tracker.canLayTrap());

        scenario.play("skill HUNTER 40");
        assertTrue(tracker.canLayTrap());

        scenario.play("skill HUNTER 39", "wilderness 5");
        // In the wilderness, level 39 allows one more trap.
        assertTrue(tracker.canLayTrap());
        scenario.play("wilderness 5 pk");
        // The pk variant of the wilderness line takes the extra trap away again.
        assertFalse(tracker.canLayTrap());
    }

    @Test
    void freeTilesAreDistinctTilesAroundTheSpotUpToTheTrapLimit() throws Exception
    {
        // Level 40 allows three traps.
        TrapTracker tracker = new Scenario("skill HUNTER 40", "player 2607 2928 0").tracker();
        Set<WorldPoint> tiles = new HashSet<>();
        for (int i = 0; i < 3; i++)
        {
            WorldPoint tile = tracker.findFreeTileFromSource(AreaPointSource.CRIMSON_SWIFTS);
            assertTrue(tile.distanceTo(PLAYER) <= 1, tile.toString());
            tiles.add(tile);
            tracker.getTraps().put(tile, new TrapSpot(new GameObject(9345, tile, 0, "Bird snare")));
        }

        assertEquals(3, tiles.size());
        // After three traps have been placed, no tile is free.
        assertNull(tracker.findFreeTileFromSource(AreaPointSource.CRIMSON_SWIFTS));
    }
}
