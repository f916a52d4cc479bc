/*
 * Picks up a ground item near the player. It lists the items around the player's tile, filtered
 * with ints[0] and ints[3], and interacts with the first one using the single decrypted action.
 * Its decision rests only on those ground items and on whether the player is animating; it never
 * reads the trap tracker.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(
	name = "Looting bird snare",
	priority = 1
)
public class LootSnareTask extends TrapTask {
	private static String[] strings;
	private static int[] ints;

	static {
		LootSnareTask.initInts();
		LootSnareTask.initStrings();
	}

	private static void initStrings() {
		// The array is sized by ints[1] = 1 and filled at ints[2] = 0, so initInts must already
		// have run.
		LootSnareTask.strings = new String[LootSnareTask.ints[1]];
		LootSnareTask.strings[LootSnareTask.ints[2]] = LootSnareTask.decryptXor("", "");
	}

	private static String decryptXor(String s, String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		// The key position starts at ints[2] = 0 and wraps with n % length, so a 3-char key is
		// reused every 3 chars.
		int n = LootSnareTask.ints[2];
		for (final char c : s.toCharArray()) {
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	@Inject
	public LootSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
		super(trapTracker, config, TrapType.BIRDS);
	}

	@Override
	public boolean execute() {
		final WorldPoint playerLocation = Players.getLocal().getWorldLocation();
		final List<TileItem> droppedBirds = TileItems.getSurrounding(playerLocation, LootSnareTask.ints[0], LootSnareTask.ints[3]);
		// A null or empty list returns false before the animation check is reached.
		if (!LootSnareTask.isNotNull(droppedBirds) || droppedBirds.isEmpty()) {
			return LootSnareTask.ints[2] != 0;
		}

		if (Players.getLocal().isAnimating()) {
			return LootSnareTask.ints[2] != 0;
		}

		// Only the first item of the list is clicked per call, and true is returned even if the
		// list held more.
		droppedBirds.stream().findFirst().ifPresent(x -> {
			x.interact(LootSnareTask.strings[LootSnareTask.ints[2]]);
		});
		return LootSnareTask.ints[1] != 0;
	}

	private static void initInts() {
		LootSnareTask.ints = new int[4];
		LootSnareTask.ints[0] = 3;
		LootSnareTask.ints[1] = 1;
		LootSnareTask.ints[2] = 0;
		LootSnareTask.ints[3] = 10006;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}
}
