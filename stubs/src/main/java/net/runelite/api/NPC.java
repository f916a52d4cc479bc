package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

/**
 * Stand-in for an NPC of the world; a chasing NPC interacts with the local player.
 */
public class NPC extends Interactable implements Locatable {
    @Getter
    private final WorldPoint worldLocation;
    private final boolean chasing;

    public NPC(WorldPoint worldLocation, String nameAndActions, boolean chasing)
    {
        // Every NPC has id -1 here; the client's NPCs carry their definition id.
        super(-1, nameAndActions);
        this.worldLocation = worldLocation;
        this.chasing = chasing;
    }

    public Player getInteracting()
    {
        return chasing ? Static.getClient().getLocalPlayer() : null;
    }
}
