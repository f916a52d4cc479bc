/*
 * Clicks a caught bird snare once at least one tracked trap is marked full, reading the trap map
 * that TrapTracker keeps, which ResetSnareTask also reads. The static block fills ints and then
 * strings, and execute reads both. ints[0] and ints[1] serve as the false and true results, and
 * the other entries hold object ids and a cipher mode.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
	name = "Checking Snare",
	priority = 1
)
public class CheckSnareTask extends TrapTask {
	private static String[] strings;
	private static int[] ints;

	static {
		// initInts must run first, because initStrings sizes its array with ints[1] and indexes it
		// with ints[0].
		CheckSnareTask.initInts();
		CheckSnareTask.initStrings();
	}

	@Inject
	public CheckSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
		super(trapTracker, config, TrapType.BIRDS);
	}

	@Override
	public boolean execute() {
		final Map<WorldPoint, TrapSpot> traps = this.getTrapTracker().getTraps();

		// While the player is animating or moving no click is issued, and the method returns
		// false, since ints[0] is 0.
		if (traps.isEmpty() || Players.getLocal().isAnimating() || Players.getLocal().isMoving()) {
			return CheckSnareTask.ints[0] != 0;
		}

		TrapSpot fullSpot = null;
		final Iterator<WorldPoint> iterator = traps.keySet().iterator();
		// The loop keeps the last FULL spot it meets in map iteration order. That spot is only
		// tested for null below; the object clicked is found separately by id, so it need not sit
		// at that spot.
		while (iterator.hasNext()) {
			final WorldPoint trapLocation = iterator.next();
			final TrapSpot trapSpot = traps.get(trapLocation);

			// isSame compares by reference, so only the identical TrapState.FULL instance matches.
			if (CheckSnareTask.isSame(trapSpot.getState(), TrapState.FULL)) {
				fullSpot = trapSpot;
			}
		}

		if (CheckSnareTask.isNull(fullSpot)) {
			return CheckSnareTask.ints[0] != 0;
		}

		// accepts only objects whose id is one of the five caught snare ids that the tracker knows
		final TileObject trap = TileObjects.getNearest(x -> {
			if (!CheckSnareTask.isEqual(x.getId(), CheckSnareTask.ints[2]) && !CheckSnareTask.isEqual(x.getId(), CheckSnareTask.ints[3]) && !CheckSnareTask.isEqual(x.getId(), CheckSnareTask.ints[4])
					&& !CheckSnareTask.isEqual(x.getId(), CheckSnareTask.ints[6]) && !CheckSnareTask.isEqual(x.getId(), CheckSnareTask.ints[7])) {
				return CheckSnareTask.ints[0] != 0;
			} else {
				return CheckSnareTask.ints[1] != 0;
			}
		});

		if (CheckSnareTask.isNull(trap)) {
			return CheckSnareTask.ints[0] != 0;
		}

		// strings has one entry, at index ints[0] = 0, which holds the decrypted action name. The
		// method returns true only after this interaction is issued.
		trap.interact(CheckSnareTask.strings[CheckSnareTask.ints[0]]);
		return CheckSnareTask.ints[1] != 0;
	}

	private static boolean isSame(Object o, Object o2) {
		return o == o2;
	}

	private static void initStrings() {
		CheckSnareTask.strings = new String[CheckSnareTask.ints[1]];
		CheckSnareTask.strings[CheckSnareTask.ints[0]] = CheckSnareTask.decryptBlowfish("", "");
	}

	private static boolean isEqual(int o, int o2) {
		return o == o2;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * Hashes s2 with MessageDigest and uses the whole digest as the Blowfish key. It
	 * Base64-decodes s, decrypts it in mode ints[5] = 2 (Cipher.DECRYPT_MODE) and reads the result
	 * as UTF-8. Any exception prints its trace and yields null.
	 */
	private static String decryptBlowfish(String s, String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(CheckSnareTask.ints[5], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * ints[0] = 0 and ints[1] = 1 act as false and true and also as array index and size. ints[5]
	 * is the cipher mode, not an object id.
	 */
	private static void initInts() {
		CheckSnareTask.ints = new int[8];
		CheckSnareTask.ints[0] = 0;
		CheckSnareTask.ints[1] = 1;
		CheckSnareTask.ints[2] = 9348;
		CheckSnareTask.ints[3] = 9373;
		CheckSnareTask.ints[4] = 9379;
		CheckSnareTask.ints[5] = 2;
		CheckSnareTask.ints[6] = 9375;
		CheckSnareTask.ints[7] = 9377;
	}
}
