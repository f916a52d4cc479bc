package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

/**
 * Stand-in for an item lying on a tile.
 */
public class TileItem extends Interactable implements Locatable {
    @Getter
    private final WorldPoint worldLocation;

    public TileItem(int id, WorldPoint worldLocation, String nameAndActions)
    {
        super(id, nameAndActions);
        this.worldLocation = worldLocation;
    }
}
