/*
 * RuneLite's Client is an interface the game implements; this class only holds fields that
 * scenarios set.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

/**
 * Stand-in for the game client, holding the in-memory world that the scenario builds. There is no game
 * server: what the plugin does to the world is only written to the action log.
 */
@Getter
@Setter
public class Client {
    private final Player localPlayer = new Player();
    private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    private int wildernessLevel;
    private final World world = new World();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<WorldPoint, Tile> tiles = new LinkedHashMap<>();
    private final List<NPC> npcs = new ArrayList<>();
    private NPC hintArrowNpc;
    private boolean runEnabled;
    private int runEnergy;
    private String dialogText;
    private List<String> dialogOptions = List.of();
    private boolean dialogContinue;
    // south-west corner of the loaded scene, for scene coordinates
    private WorldPoint sceneBase = new WorldPoint(0, 0, 0);
    private int tickCount;
    private final List<String> actionLog = new ArrayList<>();

    public void log(String action)
    {
        String line = "tick " + tickCount + ": " + action;
        actionLog.add(line);
        System.out.println(line);
    }
}
