/*
 * Re-clicks a bird snare object once at least one tracked trap is marked empty, reading the same
 * TrapTracker map as CheckSnareTask. Its TaskDesc gives it priority 15 and marks it blocking,
 * where the other snare tasks use priority 1. The static block builds ints before strings, and in
 * execute ints[0] and ints[1] double as false and true.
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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
	name = "Resetting bird snare",
	priority = 15,
	blocking = true
)
public class ResetSnareTask extends TrapTask {
	private static int[] ints;
	private static String[] strings;

	static {
		ResetSnareTask.initInts();
		ResetSnareTask.initStrings();
	}

	@Inject
	public ResetSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
		super(trapTracker, config, TrapType.BIRDS);
	}

	@Override
	public boolean execute() {
		final Map<WorldPoint, TrapSpot> traps = this.getTrapTracker().getTraps();

		if (traps.isEmpty() || Players.getLocal().isAnimating() || Players.getLocal().isMoving()) {
			return ResetSnareTask.ints[0] != 0;
		}

		// Keeps only the last EMPTY spot in iteration order. It is only tested for null; the
		// object clicked is the nearest one with id ints[2], not necessarily at that spot.
		TrapSpot emptySpot = null;
		final Iterator<WorldPoint> iterator = traps.keySet().iterator();
		while (iterator.hasNext()) {
			final WorldPoint trapLocation = iterator.next();
			final TrapSpot trapSpot = traps.get(trapLocation);

			if (ResetSnareTask.isSame(trapSpot.getState(), TrapState.EMPTY)) {
				emptySpot = trapSpot;
			}
		}

		if (ResetSnareTask.isNull(emptySpot)) {
			return ResetSnareTask.ints[0] != 0;
		}

		// Unlike the five-id filter in CheckSnareTask, only a single id is matched here.
		final TileObject trap = TileObjects.getNearest(ResetSnareTask.ints[2]);
		if (ResetSnareTask.isNull(trap)) {
			return ResetSnareTask.ints[0] != 0;
		}

		// Returns true only after the interaction with the sole decrypted action has been issued.
		trap.interact(ResetSnareTask.strings[ResetSnareTask.ints[0]]);
		return ResetSnareTask.ints[1] != 0;
	}

	private static void initInts() {
		ResetSnareTask.ints = new int[5];
		ResetSnareTask.ints[0] = 0;
		ResetSnareTask.ints[1] = 1;
		ResetSnareTask.ints[2] = 9344;
		ResetSnareTask.ints[3] = 8;
		ResetSnareTask.ints[4] = 2;
	}

	private static boolean isNull(Object someObject) {
		return someObject == null;
	}

	private static void initStrings() {
		ResetSnareTask.strings = new String[ResetSnareTask.ints[1]];
		ResetSnareTask.strings[ResetSnareTask.ints[0]] = ResetSnareTask.decryptDes("", "");
	}

	private static boolean isSame(Object o, Object o2) {
		return o == o2;
	}

	/**
	 * Cuts the digest of s2 to ints[3] = 8 bytes for the DES key. It then Base64-decodes s and
	 * decrypts it in mode ints[4] = 2 (Cipher.DECRYPT_MODE). On any exception it prints the trace
	 * and returns null.
	 */
	private static String decryptDes(String s, String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ResetSnareTask.ints[3]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ResetSnareTask.ints[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
