package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.scene.Tiles;
import net.unethicalite.client.Static;

/**
 * Stand-in for the client's launcher, the host's part only: builds the world and the injector, loads
 * Squire Hunter as the client loads a plugin, plays a scenario against it and shuts it down. Config lines
 * at the top of a scenario are the settings the client holds before it starts the plugin; the plugin
 * starts at the first other line. The scenario format is in the README.
 */
public class RuneLite {
    private static final String CONFIG_GROUP = "squirehunter";

    @Getter
    private final Client client = new Client();
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager = new ConfigManager();
    @Getter
    private final OverlayManager overlayManager = new OverlayManager();
    @Getter
    private SquireHunter plugin;

    public RuneLite()
    {
        Static.setClient(client);
    }

    /**
     * Unlike the client's main, which reads launch options and opens the game window, this plays
     * the scenario file named by the first argument and then stops the plugin.
     */
    public static void main(String[] args) throws Exception
    {
        RuneLite runeLite = new RuneLite();
        runeLite.play(Files.readAllLines(Path.of(args[0])));
        runeLite.stop();
    }

    public void play(List<String> lines) throws Exception
    {
        for (String line : lines)
        {
            String[] words = line.strip().split(" +");
            if (words[0].isEmpty() || words[0].startsWith("#"))
            {
                continue;
            }
            if (plugin == null && !words[0].equals("config"))
            {
                start();
            }
            run(line.strip(), words);
        }
        if (plugin == null)
        {
            start();
        }
    }

    private void start() throws Exception
    {
        Injector injector = Guice.createInjector(binder ->
        {
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        plugin = new SquireHunter();
        Injector pluginInjector = injector.createChildInjector(binder ->
        {
            binder.bind(SquireHunter.class).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.setInjector(pluginInjector);
        plugin.startUp();
        eventBus.register(plugin);
        System.out.println(pluginName() + " started");
    }

    public void stop() throws Exception
    {
        eventBus.unregister(plugin);
        plugin.shutDown();
        System.out.println(pluginName() + " stopped");
    }

    private static String pluginName()
    {
        return SquireHunter.class.getAnnotation(PluginDescriptor.class).name();
    }

    private void run(String line, String[] words) throws Exception
    {
        Player player = client.getLocalPlayer();
        switch (words[0])
        {
            case "config":
                configManager.setConfiguration(CONFIG_GROUP, words[1], words[2]);
                break;
            case "player":
                WorldPoint at = point(words, 1);
                player.setWorldLocation(at);
                client.setSceneBase(new WorldPoint((at.getX() & ~7) - 48, (at.getY() & ~7) - 48, at.getPlane()));
                break;
            case "animation":
                player.setAnimation(Integer.parseInt(words[1]));
                player.setAnimationFrame(words.length > 2 ? Integer.parseInt(words[2]) : 0);
                break;
            case "moving":
                player.setMoving(Boolean.parseBoolean(words[1]));
                break;
            case "run":
                client.setRunEnabled(words[1].equals("on"));
                client.setRunEnergy(Integer.parseInt(words[2]));
                break;
            case "skill":
                client.getLevels().put(Skill.valueOf(words[1]), Integer.parseInt(words[2]));
                break;
            case "wilderness":
                client.setWildernessLevel(Integer.parseInt(words[1]));
                client.getWorld().setAllPkWorld(words.length > 2 && words[2].equals("pk"));
                break;
            case "item":
                client.getInventory().add(new Item(Integer.parseInt(words[1]), rest(line, 2)));
                break;
            case "unhold":
                int unheld = Integer.parseInt(words[1]);
                client.getInventory().stream().filter(item -> item.getId() == unheld).findFirst()
                        .ifPresent(client.getInventory()::remove);
                break;
            case "object":
                GameObject object = new GameObject(Integer.parseInt(words[1]), point(words, 2),
                        Integer.parseInt(words[5]), rest(line, 6));
                Tile tile = Tiles.getAt(object.getWorldLocation());
                tile.getGameObjects().clear();
                tile.getGameObjects().add(object);
                eventBus.post(new GameObjectSpawned(object));
                break;
            case "ground":
                WorldPoint lying = point(words, 2);
                Tiles.getAt(lying).getGroundItems().add(new TileItem(Integer.parseInt(words[1]), lying, rest(line, 5)));
                break;
            case "npc":
                List<String> flags = Arrays.asList(words).subList(4, words.length);
                String nameAndActions = rest(line, 4).replaceAll("( (chasing|hint))+$", "");
                NPC npc = new NPC(point(words, 1), nameAndActions, flags.contains("chasing"));
                client.getNpcs().add(npc);
                if (flags.contains("hint"))
                {
                    client.setHintArrowNpc(npc);
                }
                break;
            case "clear":
                Tile cleared = Tiles.getAt(point(words, 1));
                cleared.getGameObjects().clear();
                cleared.getGroundItems().clear();
                break;
            case "dialog":
                client.setDialogText(words[1].equals("text") ? rest(line, 2) : null);
                client.setDialogOptions(words[1].equals("options") ? List.of(rest(line, 2).split("\\|")) : List.of());
                client.setDialogContinue(words[1].equals("continue"));
                break;
            case "chat":
                eventBus.post(new ChatMessage(ChatMessageType.valueOf(words[1]), rest(line, 2)));
                break;
            case "xp":
                eventBus.post(new ExperienceGained(Skill.valueOf(words[1])));
                break;
            case "tick":
                // Ticks are posted back to back, where the client sends one about every 600 ms.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                {
                    client.setTickCount(client.getTickCount() + 1);
                    eventBus.post(new GameTick());
                }
                break;
            case "overlay":
                drawOverlays(words.length > 1 ? new File(words[1]) : null);
                break;
            default:
                throw new IllegalArgumentException("unknown scenario line: " + line);
        }
    }

    /**
     * Drawn only when a scenario line asks, onto a 300 by 200 image, where the client renders
     * every overlay each frame over the game view.
     */
    private void drawOverlays(File png) throws Exception
    {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (OverlayPanel overlay : overlayManager.getOverlays())
        {
            overlay.render(graphics);
            overlay.getLines().forEach(text -> System.out.println("overlay: " + text));
        }
        graphics.dispose();
        if (png != null)
        {
            ImageIO.write(image, "png", png);
        }
    }

    private static WorldPoint point(String[] words, int from)
    {
        return new WorldPoint(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    // the text after the first words of the line
    private static String rest(String line, int words)
    {
        String[] parts = line.split(" +", words + 1);
        return parts.length > words ? parts[words] : "";
    }
}
