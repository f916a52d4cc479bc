package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for a game object: one tile, facing its orientation (0 south, 512 west, 1024 north, 1536 east).
 */
@Getter
public class GameObject extends Interactable implements TileObject {
    private final WorldPoint worldLocation;
    private final int orientation;

    public GameObject(int id, WorldPoint worldLocation, int orientation, String nameAndActions)
    {
        super(id, nameAndActions);
        this.worldLocation = worldLocation;
        this.orientation = orientation;
    }

    /**
     * Always one tile here, though a client game object can span several.
     */
    public WorldArea getWorldArea()
    {
        return new WorldArea(worldLocation.getX(), worldLocation.getY(), 1, 1, worldLocation.getPlane());
    }

    @Override
    public LocalPoint getLocalLocation()
    {
        WorldPoint base = Static.getClient().getSceneBase();
        return new LocalPoint(worldLocation.getX() - base.getX(), worldLocation.getY() - base.getY());
    }
}
