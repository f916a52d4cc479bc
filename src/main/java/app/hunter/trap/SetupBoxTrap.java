/*
 * Runs one step of setting box traps at the configured chinchompa spot each time execute is
 * called, and returns whether the task acted. Each step checks trap capacity on the shared
 * TrapTracker and the player's animation, then a tick throttle, then interacts with a box trap
 * lying on a free tile, uses one from the inventory when standing on that tile, or walks toward
 * it. The static block builds the menu-action strings that both interactions pass.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Box Trap", priority = 20, blocking = true)
public class SetupBoxTrap extends TrapTask {
    private static final int TRAP_ANIM = 5212;
    private static final int CATCH_ANIM = 5208;
    private static final int BOX_TRAP = 10008;
    private static final int KNIFE = 946;
    private static final int SWAMP_TAR = 1939;

    static {
        initIntConstants();
        initStringConstants();
    }


    /**
     * Read once when the task is built, so the spot stays fixed for this instance.
     */
    private final ChinSpot chinSpot = getConfig().chinLocation();
    private final int[] herbIds = new int[]{249, 251, 253, 255};
    private final int[] logIds = new int[]{6333, 6332};
    /**
     * Tick of the last interaction, zero until the first one, compared against the tracker's tick
     * counter below.
     */
    private long lastInteractTick = 0;

    @Inject
    public SetupBoxTrap(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.CHINS);
    }

    @Override
    public boolean execute() {

        var local = Players.getLocal();
        // Returns false when the tracker allows no more traps, unless the setup animation is still
        // playing.
        if (!getTrapTracker().canLayTrap() && local.getAnimation() != TRAP_ANIM) {
            return false;
        }

        // While either animation plays the task reports true, so this blocking task keeps its turn
        // without starting a new interaction.
        if (local.getAnimation() == TRAP_ANIM || local.getAnimation() == CATCH_ANIM) {
            if (getConfig().tickManipulation()) {
                tickManipulation();
            }
            return true;
        }

        // Example: with lastInteractTick 10 and the counter at 7, 8 > 7 holds and the player walks
        // back to the spot's point.
        if ((lastInteractTick - 2) > getTrapTracker().getTickCounter().get()) {
            Movement.walkTo(chinSpot.getPoint());
            return true;
        }

        if (getConfig().method() == TrapType.CHINS) {
            var trapPoint = getTrapTracker().findFreeTile(chinSpot);
            if (trapPoint == null) {
                return false;
            }

            // interact with the first box trap lying on the spot
            var tile = Tiles.getAt(trapPoint);
            if (tile != null && tile.getGroundItems() != null) {
                var boxTraps = tile.getGroundItems().stream().filter(i -> i.getId() == BOX_TRAP).collect(Collectors.toList());
                if (!boxTraps.isEmpty()) {
                    boxTraps.get(0).interact(stringConstants[0]);
                    // Backdates the tick by half the walking distance (integer division), so at
                    // tick 50 and distance 5 the stored value is 48.
                    lastInteractTick = getTrapTracker().getTickCounter().get() - (local.distanceTo(trapPoint) / 2);
                    return true;
                }
            }

            // on the spot with no box trap on the ground: use one from the inventory
            if (local.getWorldLocation().equals(trapPoint)) {
                var boxTrap = Inventory.getFirst(BOX_TRAP);
                if (boxTrap == null) {
                    return false;
                }
                boxTrap.interact(stringConstants[1]);
                lastInteractTick = getTrapTracker().getTickCounter().get();
                return true;
            }
            Movement.walkTo(trapPoint, false);
            return true;
        }
        // For any other configured method the task reports true without acting.
        return true;
    }

    /**
     * The knife and logs pair is tried before the herb and swamp tar pair; execute ignores the
     * returned value.
     */
    private boolean tickManipulation() {
        // Uses one inventory item on another; returns false when neither pair is held
        var knife = Inventory.getFirst(KNIFE);
        var logs = Inventory.getFirst(logIds);
        if (logs != null && knife != null) {
            knife.useOn(logs);
        } else {
            var herb = Inventory.getFirst(herbIds);
            var swampTar = Inventory.getFirst(SWAMP_TAR);
            if (herb != null && swampTar != null) {
                herb.useOn(swampTar);
            } else {
                return false;
            }
        }
        return true;
    }

    // region: Generated
    private static int[] intConstants;
    private static void initIntConstants() {
        // Eighteen values; initStringConstants reads indices 5 (array size two), 1 and 3 (slots
        // zero and one).
        intConstants = new int[18];
        intConstants[0] = 4;
        intConstants[1] = 0;
        intConstants[2] = 249;
        intConstants[3] = 1;
        intConstants[4] = 251;
        intConstants[5] = 2;
        intConstants[6] = 253;
        intConstants[7] = 3;
        intConstants[8] = 255;
        intConstants[9] = 6333;
        intConstants[10] = 6332;
        intConstants[11] = 5212;
        intConstants[12] = 5208;
        intConstants[13] = 10008;
        intConstants[14] = 946;
        intConstants[15] = 1939;
        intConstants[16] = 5249;
        intConstants[17] = 1248;
    }
    /**
     * True only for the two animation ids listed here.
     */
    private boolean isAnimating() {
        int animation = Players.getLocal().getAnimation();
        return animation == 5249 || animation == 1248;
    }

    private static String[] stringConstants;
    private static void initStringConstants() {
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[1]] = decodeXorString("", "");
        stringConstants[intConstants[3]] = decryptAes("", "");
    }
    /**
     * Base64-decodes the input, then XORs each character with the key character at the same index,
     * cycling by modulo; with a three-character key, character 4 uses key character 1.
     */
    private static String decodeXorString(String shuffled, String origin) {
        shuffled = new String(Base64.getDecoder().decode(shuffled.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] originKey = origin.toCharArray();
        // i and j start at the same value and advance together, so they stay equal for the whole
        // loop.
        for (int i = intConstants[1], j = intConstants[1]; (j < shuffled.toCharArray().length); ++j, ++i) {
            char encryptedChar = shuffled.toCharArray()[j];
            char k = originKey[(i % originKey.length)];
            char decryptedChar = (char) (encryptedChar ^ k);
            decrypted.append(decryptedChar);
        }

        return String.valueOf(decrypted);
    }
    /**
     * Digests the UTF-8 key to form the key bytes, then decrypts the Base64-decoded data as UTF-8
     * text.
     */
    private static String decryptAes(String data, String key) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("");
            byte[] keyBytes = sha256.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedData);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    // endregion
}
