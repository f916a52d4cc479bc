/*
 * Names the box-trap spots by their centre tiles. getPoints hands the centre to
 * AreaPointSource.around, so the candidate tiles are the count tiles nearest the centre.
 */
package app.hunter.trap;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * Box trap spots.
 */
@Getter
@RequiredArgsConstructor
public enum ChinSpot {
    GREY_CHINCHOMPAS(new WorldPoint(2343, 3557, 0)),
    RED_CHINCHOMPAS(new WorldPoint(2556, 2936, 0)),
    BLACK_CHINCHOMPAS(new WorldPoint(3142, 3771, 0));

    private final WorldPoint point;

    public List<WorldPoint> getPoints(int count)
    {
        return AreaPointSource.around(point, count);
    }
}
