/*
 * Names the bird-snare spots by their centre tiles and turns a centre into candidate trap tiles.
 * around builds the square of tiles reaching count steps along each axis from the centre, sorts it
 * by distance from the centre, and keeps the count nearest tiles. ChinSpot reuses around for
 * box-trap spots.
 */
package app.hunter.trap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * Bird snaring spots.
 */
@Getter
@RequiredArgsConstructor
public enum AreaPointSource {
    CRIMSON_SWIFTS(new WorldPoint(2607, 2928, 0)),
    COPPER_LONGTAILS(new WorldPoint(2342, 3598, 0)),
    TROPICAL_WAGTAILS(new WorldPoint(2525, 2935, 0)),
    CERULEAN_TWITCHES(new WorldPoint(2730, 3780, 0));

    private final WorldPoint point;

    public List<WorldPoint> getPoints(int count)
    {
        return around(point, count);
    }

    // count tiles around the centre, nearest first
    static List<WorldPoint> around(WorldPoint centre, int count)
    {
        List<WorldPoint> tiles = new ArrayList<>();
        // The square has (2·count+1)² tiles, which is always at least count, so the subList below
        // never overruns for a count of zero or more. For example, a count of 3 gives 49 tiles,
        // trimmed to 3.
        for (int dx = -count; dx <= count; dx++)
        {
            for (int dy = -count; dy <= count; dy++)
            {
                tiles.add(centre.dx(dx).dy(dy));
            }
        }
        // The sort is stable, so tiles at equal distance keep the loop's order: dx outer, then dy
        // inner.
        tiles.sort(Comparator.comparingDouble(tile -> tile.distanceToHypotenuse(centre)));
        // A count of 0 returns an empty list.
        return tiles.subList(0, count);
    }
}
