/*
 * Clears inventory items one per call. An item with id ints[2] gets one action; otherwise an item
 * with id ints[3] gets one of two actions, chosen by the buryBones config. Unlike the other tasks,
 * here ints[0] is 1 and ints[1] is 0, so ints[0] != 0 means true. The static block builds ints
 * before strings, and decryptDes and decryptXor fill strings.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Dropping Items",
	priority = 1
)
public class DropItemsTask extends TrapTask {
	private static String[] strings;
	private static int[] ints;

	static {
		DropItemsTask.initInts();
		DropItemsTask.initStrings();
	}

	@Inject
	public DropItemsTask(TrapTracker trapTracker, SquireHunterConfig config) {
		super(trapTracker, config, TrapType.BIRDS);
	}

	@Override
	protected boolean execute() {
		// Only the first matching item is handled. Returning true after one interaction leaves any
		// further copies for later calls.
		if (Inventory.contains(DropItemsTask.ints[2])) {
			Inventory.getFirst(DropItemsTask.ints[2]).interact(DropItemsTask.strings[DropItemsTask.ints[1]]);
			return DropItemsTask.ints[0] != 0;
		}

		if (Inventory.contains(DropItemsTask.ints[3])) {
			// the configured bone option picks which action is used
			if (this.getConfig().buryBones()) {
				Inventory.getFirst(DropItemsTask.ints[3]).interact(DropItemsTask.strings[DropItemsTask.ints[0]]);
			} else {
				Inventory.getFirst(DropItemsTask.ints[3]).interact(DropItemsTask.strings[DropItemsTask.ints[4]]);
			}
			return DropItemsTask.ints[0] != 0;
		}

		// Returns false only when neither id is left in the inventory.
		return DropItemsTask.ints[1] != 0;
	}

	private static void initInts() {
		DropItemsTask.ints = new int[7];
		DropItemsTask.ints[0] = 1;
		DropItemsTask.ints[1] = 0;
		DropItemsTask.ints[2] = 9978;
		DropItemsTask.ints[3] = 526;
		DropItemsTask.ints[4] = 2;
		DropItemsTask.ints[5] = 3;
		DropItemsTask.ints[6] = 8;
	}

	/**
	 * Arrays.copyOf cuts the digest to ints[6] = 8 bytes, the DES key length. Mode ints[4] = 2 is
	 * Cipher.DECRYPT_MODE. Errors print a trace and return null.
	 */
	private static String decryptDes(String s, String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DropItemsTask.ints[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(DropItemsTask.ints[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes s, then XORs each char with a char of s2, starting at key index ints[1] = 0
	 * and wrapping with n % length. For a two-char key, chars 0, 1 and 2 use key chars 0, 1 and 0.
	 */
	private static String decryptXor(String s, String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = DropItemsTask.ints[1];
		for (final char c : s.toCharArray()) {
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	private static void initStrings() {
		// The array has three slots (ints[5] = 3). Indices 0 and 1 come from DES and index 2 from
		// XOR, matching the three interactions in execute.
		DropItemsTask.strings = new String[DropItemsTask.ints[5]];
		DropItemsTask.strings[DropItemsTask.ints[1]] = DropItemsTask.decryptDes("", "");
		DropItemsTask.strings[DropItemsTask.ints[0]] = DropItemsTask.decryptDes("", "");
		DropItemsTask.strings[DropItemsTask.ints[4]] = DropItemsTask.decryptXor("", "");
	}
}
