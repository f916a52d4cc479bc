/*
 * Picks up ground loot near the local player for the sallies trap type. It takes the player's
 * world location, asks TileItems for nearby items with ids 954 or 303 inside a computed radius,
 * and interacts with the first one using a decoded action string. It returns true when an item was
 * acted on, and false when the lookup gave null or nothing. The int table is built before the
 * string table because the string table's size and index come from it.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(
        name = "Looting items from a failed trap",
        priority = 50,
        blocking = true
)
public class LootFailedTrap extends TrapTask {
    /**
     * Sized numbers[4], which is 1; its only slot, index numbers[2] = 0, holds the decoded item
     * action.
     */
    private static String[] strings;
    private static int[] numbers;

    static {
        initIntConstants();
        initStringConstants();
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
            // Any decoding failure prints the trace and falls through to return null.
            e.printStackTrace();
        }

        return null;
    }

    private static void initStringConstants() {
        // numbers[4] is 4 - 3 = 1, so the array has exactly one slot.
        strings = new String[numbers[4]];
        strings[numbers[2]]
                = decrypt("Evl6eFQSr0s=", "rMLwU")
        ;
    }

    private static void initIntConstants() {
        numbers = new int[6];
        // 71 ^ 73 is 14, and 2 ^ 14 is 12, which becomes the search radius passed to
        // getSurrounding.
        numbers[0] = 2 ^ (71 ^ 73);
        numbers[1] = 1 + 1;
        numbers[2] = 0;
        numbers[3] = 954;
        // Value 1; it doubles as the true result after looting.
        numbers[4] = 4 - 3;
        numbers[5] = 303;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @Override
    public boolean execute() {
        WorldPoint location = Players.getLocal().getWorldLocation();
        // Ground items with either of the two item ids within the radius
        List<TileItem> items = TileItems.getSurrounding(
                location,
                numbers[0],
                numbers[3],
                numbers[5]
        );

        // A null list and an empty list are both treated as nothing to loot, and give false
        // through numbers[2] = 0.
        if (isNotNull(items) && !items.isEmpty()) {
            // Only the first item is acted on in each call; any remaining items are left for later
            // executions.
            items
                    .stream()
                    .findFirst()
                    .ifPresent(item -> item
                            .interact(strings[numbers[2]]));
            return numbers[4] != 0;
        }

        return numbers[2] != 0;
    }

    @Inject
    public LootFailedTrap(TrapTracker trapTracker, SquireHunterConfig config) {
        // Registers this task under TrapType.SALLIES through the TrapTask constructor.
        super(trapTracker, config, TrapType.SALLIES);
    }
}
