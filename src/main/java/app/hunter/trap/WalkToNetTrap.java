/*
 * Walks the player toward a tracked trap that is in the TRANSITION state, as a low-priority task
 * with priority -1. execute gives up and returns false if the tracker's trap map is empty, if
 * Movement.shouldWalk is false, or if any trap is FULL. Otherwise it takes a transitioning trap,
 * finds the nearest tile object to that trap whose lowercased name contains the decoded string,
 * and sets that object's scene coordinates as the movement destination. The int table must be
 * built before the string table, because decrypt itself reads numbers[2].
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking to net trap that is changing",
        priority = -1
)
public class WalkToNetTrap extends TrapTask {
    private static String[] strings;
    private static int[] numbers;

    static {
        initIntConstants();
        initStringConstants();
    }

    /**
     * Compares by reference identity, not by equals, and is used here for the TrapState constants.
     */
    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    // Decodes a Base64 DES string keyed by the first bytes of the MD5 digest of the given key
    private static String decrypt(String encrypted, String key) {
        try {
            // The 16-byte MD5 digest is cut down to numbers[2] = 8 bytes, which is the key length
            // DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest
                            .getInstance("MD5")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    numbers[2])
                    , "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE,keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted
                            .getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // Any failure prints the trace and yields null for the string slot.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, TrapSpot> traps = getTrapTracker().getTraps();

        if (traps.isEmpty()) {
            return numbers[0] != 0;
        }

        if (!Movement.shouldWalk()) {
            return numbers[0] != 0;
        }

        // When several traps are in TRANSITION, the last one reached in the map's key iteration
        // order is the one kept.
        TrapSpot changingTrap = null;
        Iterator<WorldPoint> iterator = traps.keySet().iterator();
        while (iterator.hasNext()) {
            TrapSpot trap = traps.get(iterator.next());

            if (isSame(trap.getState(), TrapState.TRANSITION)) {
                changingTrap = trap;
                continue;
            }

            // A full trap takes precedence, so this task does nothing
            if (isSame(trap.getState(), TrapState.FULL)) {
                // This return happens even if a transitioning trap was already found earlier in
                // the loop.
                return numbers[0] != 0;
            }
        }

        if (isNull(changingTrap)) {
            return numbers[0] != 0;
        }

        // Searches from the changing trap's location rather than from the player, matching
        // lowercased object names against strings[0].
        TileObject nearest = TileObjects
                .getNearest(
                        changingTrap.getLocation(),
                        object -> object
                                .getName()
                                .toLowerCase()
                                .contains(strings[numbers[0]])
                );

        if (isNull(nearest)) {
            return numbers[0] != 0;
        }

        // The object's local point is converted to scene coordinates, and those coordinates are
        // what Movement.setDestination receives.
        LocalPoint localLocation = nearest.getLocalLocation();
        Movement.setDestination(localLocation.getSceneX(), localLocation.getSceneY());
        // numbers[1] is 1, so a destination that was set reports true; each exit before this
        // returns numbers[0] = 0, which is false.
        return numbers[1] != 0;
    }

    private static void initStringConstants() {
        // numbers[1] is 1, which gives a single slot at index numbers[0] = 0.
        strings
                = new String[numbers[1]];
        strings[numbers[0]]
                = decrypt("F2WiMRzAPZc=", "swnjL");
    }

    private static void initIntConstants() {
        numbers = new int[4];
        numbers[0] = 0;
        numbers[1] = 1 + 0;
        // This is the DES key length used by decrypt, so it must be set before initStringConstants
        // runs.
        numbers[2] = 8;
        numbers[3] = 0 + 1 + 0 + 1;
    }

    /**
     * Injected; it registers under TrapType.SALLIES through TrapTask.
     */
    @Inject
    public WalkToNetTrap(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.SALLIES);
    }
}
