/*
 * Sets a net trap for the sallies trap type after a chain of guards, each of which returns false
 * when it fails. The guards require a nearby object to be reported available, Movement.shouldWalk
 * to be true, both item 303 and item 954 in the inventory, and a nearest trap object within 12
 * tiles of the tracker's last location. When all of these pass, the task turns run on if energy
 * allows, tells the tracker to use a special item when the inventory holds an item with the second
 * decoded action, and interacts with the trap using the first decoded action. It returns true
 * after that interaction.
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

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Setting up net trap",
        priority = 30,
        blocking = true
)
public class SetUpNetTrap extends TrapTask {
    private static String[] strings;
    private static int[] numbers;

    static {
        initIntConstants();
        initStringConstants();
    }

    /**
     * A strict comparison, so equal values give false.
     */
    private static boolean isGreaterThan(int first, int second) {
        return first > second;
    }

    private static void initStringConstants() {
        // numbers[5] is 2, which gives slot 0 for the trap action and slot 1 for the special-item
        // action.
        strings = new String[numbers[5]];
        strings[numbers[0]]
                = decrypt("QRGnFf+7aaGs32JDo9+J5A==", "jHzcc")
        ;
        strings[numbers[1]]
                = decrypt("+Vf9VE0fcMY=", "XXjWu")
        ;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initIntConstants() {
        numbers = new int[6];
        // 10 ^ 29 is 23 and 28 ^ 11 is also 23, so 23 & ~23 gives 0, which is used as both index 0
        // and the false result.
        numbers[0] = (10 ^ 29) & ~(28 ^ 11);
        numbers[1] = 1 + 0;
        numbers[2] = 303;
        numbers[3] = 954;
        numbers[4] = 15;
        numbers[5] = 1 + 1;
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
            // A decoding failure leaves null in the string slot after printing the trace.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean execute() {
        if (!getTrapTracker().isNearbyObjectAvailable()
                || !Movement.shouldWalk()) {
            return numbers[0] != 0;
        }

        // Both items are required; if either id is missing, the trap is not set up.
        if (!Inventory.contains(numbers[2])
                || !Inventory.contains(numbers[3])) {
            return numbers[0] != 0;
        }

        TileObject trapObject = getTrapTracker().getNearestTrapObject();

        // Only set up traps within 12 tiles of the last location
        if (!isNotNull(trapObject)
                || trapObject.getWorldLocation().distanceToHypotenuse(getTrapTracker().getLastLocation()) > 12.0f) {
            return numbers[0] != 0;
        }

        // Run is turned on only when it is off and energy is above 15, so an energy of exactly 15
        // leaves it off.
        if (!Movement.isRunEnabled()
                && isGreaterThan(Movement.getRunEnergy(), numbers[4])) {
            Movement.toggleRun();
        }

        // Matches the first inventory item that offers the action stored in slot 1.
        Item specialItem = Inventory
                .getFirst(item -> item.hasAction(strings[numbers[1]]));

        if (isNotNull(specialItem)) {
            // Only the tracker is told; the matched item itself is not passed on.
            this.getTrapTracker().useSpecialItem();
        }

        trapObject.interact(strings[numbers[0]]);
        // numbers[1] is 1, so reaching the interaction reports true.
        return numbers[1] != 0;
    }

    @Inject
    public SetUpNetTrap(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.SALLIES);
    }
}
