/*
 * Pairs each pitfall animal with the NPC name used to find it and a rectangle it must stand in
 * before it is teased. A larupia at x 2540 lies west of its area's 2548 edge, so it is left alone.
 */
package app.hunter.trap;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

/**
 * Pitfall animals; a null area means anywhere.
 */
@Getter
@RequiredArgsConstructor
public enum TargetAnimal {
    SPINED_LARUPIA("Spined larupia",
            new RectangularArea(new WorldPoint(2548, 2898, 0), new WorldPoint(2562, 2912, 0))),
    HORNED_GRAAHK("Horned graahk",
            new RectangularArea(new WorldPoint(2760, 3000, 0), new WorldPoint(2790, 3016, 0))),
    SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", null);

    private final String npcName;

    private final RectangularArea area;
}
