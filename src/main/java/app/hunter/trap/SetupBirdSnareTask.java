/*
 * Drives one step of bird-snare hunting each time execute runs. Once the tracker allows a new
 * trap, it finds a free tile near the configured spot, picks up any snare already lying on that
 * tile, then walks onto the tile and lays a snare from the inventory. The return value reports
 * whether an action was issued on this call. The tick of the last action is stored in a field and
 * compared with the tracker's tick counter. The two interaction option texts are decrypted once,
 * in the static initializer.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Bird Snare", priority = 20, blocking = true)
public class SetupBirdSnareTask extends TrapTask
{
    private static final int BIRD_SNARE = 10006;

    /**
     * Taken from config once, at construction, and used both as the walk target and as the source
     * of free trap tiles.
     */
    private final AreaPointSource spot;

    @Inject
    public SetupBirdSnareTask(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config, TrapType.BIRDS);
        this.spot = getConfig().birdLocation();
    }

    /**
     * Tick counter value at the last pickup or lay; it starts at 0.
     */
    private long lastActionTick = 0;

    @Override
    public boolean execute()
    {
        if (!getTrapTracker().canLayTrap())
        {
            return false;
        }

        // Walks back toward the configured spot only while the stored tick exceeds the current
        // tick by more than 2; otherwise it goes on to trap placement.
        if (lastActionTick - 2 > getTrapTracker().getTickCounter().get())
        {
            if (!Movement.shouldWalk())
            {
                return false;
            }

            Movement.walkTo(spot.getPoint());
            return true;
        }

        // Null means there is no free tile near the spot, so nothing is done on this call.
        WorldPoint trapPoint = getTrapTracker().findFreeTileFromSource(spot);
        if (trapPoint == null)
        {
            return false;
        }

        Player player = Players.getLocal();
        // Returns without acting while the local player is in the first 10 frames of an animation.
        if (player.isAnimating() && player.getAnimationFrame() < 10)
        {
            return false;
        }

        // Pick up a snare lying on the trap tile before laying a new one
        Tile tile = Tiles.getAt(trapPoint);
        if (tile != null && tile.getGroundItems() != null)
        {
            List<TileItem> traps = tile.getGroundItems().stream()
                    .filter(i -> i.getId() == BIRD_SNARE)
                    .collect(Collectors.toList());
            if (!traps.isEmpty())
            {
                traps.get(0).interact(strings[0]);
                // Backdates by half the distance to the tile, rounded down by integer division: at
                // tick 100 with distance 7, it stores 97.
                lastActionTick = getTrapTracker().getTickCounter().get() - player.distanceTo(trapPoint) / 2;
                return true;
            }
        }

        // The snare is laid from the tile the player stands on, so the player steps onto the trap
        // tile first.
        if (!player.getWorldLocation().equals(trapPoint))
        {
            Movement.walkTo(trapPoint);
            return true;
        }

        Item trap = Inventory.getFirst(BIRD_SNARE);
        if (trap == null)
        {
            return false;
        }

        trap.interact(strings[1]);
        lastActionTick = getTrapTracker().getTickCounter().get();
        return true;
    }

    private static String[] strings;

    //<editor-fold defaultstate="collapsed" desc="Generated Constants">
    private static void initStrings() {
        // Sized by the length of a two-space string, so it holds exactly the two option texts.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptString("0zus583JzLU=", "qcjfy");
        strings[constants[1]] = decryptString("KEz1HP1qqpk=", "pfpQJ");
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (53 + 89 - 88 + 79 ^ 66 + 44 - 26 + 68) & (3 + 86 - 83 + 150 ^ 4 + 6 - 4 + 123 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0x6a ^ 0x43 ^ (0x43 ^ 0x60);
        constants[3] = "  ".length();
        constants[4] = ~0x4889 & 0x6f9f;
        constants[5] = 0x6e ^ 0x4f ^ (0x77 ^ 0x5e);
    }

    /**
     * Hashes the key with MD5, keeps the first constants[5] bytes as a DES key, Base64-decodes the
     * input and decrypts it. Any failure prints the stack trace and returns null.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(
                Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] constants;

    static {
        // Constants must be filled first, because initStrings and decryptString both index into
        // them.
        initConstants();
        initStrings();
    }
    //</editor-fold>
}
