package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameObject;

/**
 * Stand-in for the event posted when a game object appears on a tile.
 */
@Value
public class GameObjectSpawned {
    /**
     * The client's event also carries the tile.
     */
    GameObject gameObject;
}
