/*
 * Finds a tile object through the inherited findTileObject lookups and interacts with it using a
 * decoded action string, but only while the inventory holds item id 1511. The static initializer
 * fills the int table before the string table, because the string table's size and slot index are
 * read from the int table. execute reads both tables for item ids, the delay and its boolean
 * results, and returns true only when it has sent that interaction.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Dismantling Pitfall Trap",
        priority = 30,
        blocking = true
)
public class DismantlePitfallTrap extends AbstractPitfallTask {
    /**
     * One slot, filled by initStringConstants with the decoded action passed to interact.
     */
    private static String[] strings;
    /**
     * Entries 0 and 1 hold 1 and 0; comparing them with != 0 gives the true and false results.
     */
    private static int[] numbers;

    static {
        // The int table must be built first, since initStringConstants sizes and indexes the
        // string table with it.
        initIntConstants();
        initStringConstants();
    }

    private static void initStringConstants() {
        // numbers[0] is 1, so the table has a single slot at index numbers[1], which is 0.
        strings
                = new String[numbers[0]];
        strings[numbers[1]]
                = decrypt("22xnImRyLmosZt0iYSR3nQ==", "XVOnW");
    }

    // Decodes a Base64 Blowfish string keyed by the MD5 digest of the given key
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest
                            .getInstance("MD5")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE,keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted
                            .getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // On any failure, such as a bad Base64 input, key or padding, the trace is printed and
            // null is returned, so the string slot ends up null.
            e.printStackTrace();
        }

        return null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @Override
    protected boolean execute() {
        // Without item 1511 the task does nothing and reports false, because numbers[1] is 0.
        if (!Inventory.contains(numbers[2])) {
            return numbers[1] != 0;
        }

        if (isNotNull(findTileObject(numbers[1] != 0))
                && !Inventory.contains(numbers[2])) {
            sleep(numbers[3]);
            return numbers[1] != 0;
        }

        // This lookup passes true, where the earlier lookup passed false.
        TileObject trapObject = findTileObject(numbers[0] != 0);

        if (isNull(trapObject)) {
            return numbers[1] != 0;
        }

        trapObject
                .interact(strings[numbers[1]]);
        // numbers[0] is 1, so a sent interaction reports true.
        return numbers[0] != 0;
    }

    private static void initIntConstants() {
        numbers = new int[5];
        numbers[0] = 0 + 1;
        numbers[1] = 0;
        numbers[2] = 1511;
        numbers[3] = 4;
        numbers[4] = 2;
    }

    /**
     * Injected; the tracker and config are handed unchanged to AbstractPitfallTask.
     */
    @Inject
    public DismantlePitfallTrap(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config);
    }

}
