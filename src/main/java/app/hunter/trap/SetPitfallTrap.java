/*
 * Sets a pitfall trap: when the inventory holds item 1511, it finds the nearest object whose name
 * matches strings[1] and that offers the action strings[2], then interacts with it using
 * strings[0]. It returns true only after issuing that interaction and false when the item or the
 * object is missing.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting Pitfall Trap")
public class SetPitfallTrap extends TrapTask {

    private static int[] ints;

    private static String[] strings;

    static {
        // initInts must come first, since initStrings sizes the table from ints[4] (3) and both
        // decoders read ints.
        initInts();
        initStrings();
    }

    @Inject
	public SetPitfallTrap(TrapTracker trapTracker, SquireHunterConfig config)
	{
		super(trapTracker, config, TrapType.PITFALL);
	}
	
	@Override
	protected boolean execute()
	{
        if (!Inventory.contains(ints[2])) {
            return ints[1] != 0;
        }

        TileObject trapObject = TileObjects.getNearest(obj -> {
            // The ternary maps a matching object to ints[0] (1), so true, and every other object
            // to false.
            return strings[ints[0]].equalsIgnoreCase(obj.getName()) && obj.hasAction(strings[ints[3]]) ? ints[0] != 0 : ints[1] != 0;
        });

        if (isNull(trapObject)) {
            return ints[1] != 0;
        }

        trapObject.interact(strings[ints[1]]);

		return ints[0] != 0;
	}

    private static void initInts() {
        ints = new int[6];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 1511;
        ints[3] = 2;
        ints[4] = 3;
        ints[5] = 8;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[1]] = decodeXor("", "");
        strings[ints[0]] = decryptDes("", "");
        strings[ints[3]] = decodeXor("", "");
    }

    private static String decryptDes(String encrypted, String safePhrase) {
        try {
            // The digest is cut to 8 bytes (ints[5]) by Arrays.copyOf, the key length DES uses,
            // and ints[3] (2) is Cipher.DECRYPT_MODE; failures print the trace and return null.
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(safePhrase.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ints[5]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String input, String key) {
        input = new String(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        // Key cycling starts at ints[1], which is 0, so the first input character pairs with the
        // first key character.
        int keyIndex = ints[1];

        char[] keyChars = key.toCharArray();
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }

    private static boolean isNull(Object first) {
        return first == null;
    }
}
