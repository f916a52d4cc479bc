package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * Stand-in for a tile of the world: its game object and the items lying on it.
 */
@Getter
public class Tile {
    /**
     * A list here; the client's Tile answers an array.
     */
    private final List<GameObject> gameObjects = new ArrayList<>();
    private final List<TileItem> groundItems = new ArrayList<>();
}
