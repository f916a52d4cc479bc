/*
 * Teases the configured animal toward a pitfall. It waits while the player plays the tease
 * animation. Otherwise it picks the nearest animal with no interaction target, provided a pitfall
 * object exists and no animal already targets the player, and interacts with it using strings[0].
 * Each early exit returns false and only the interaction returns true.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Teasing Animal", priority = 10, blocking = true)
public class TeaseAnimal extends AbstractPitfallTask {

    private static String[] strings;

    public static final int TEASE_ANIMATION_ID;

    private static int[] ints;
    static {
        initInts();
        initStrings();
        // Assigned here rather than at declaration because ints is only filled by initInts earlier
        // in this block.
        TEASE_ANIMATION_ID = ints[0];
    }
	@Inject
	public TeaseAnimal(TrapTracker trapTracker, SquireHunterConfig config)
	{
		super(trapTracker, config);
	}
	
	@Override
	protected boolean execute()
	{
		if (isEqual(Players.getLocal().getAnimation(), TEASE_ANIMATION_ID))
		{
			// Sleeps for ints[1] (4) and reports false while the animation is still playing.
			sleep(ints[1]);
			return ints[2] != 0;
		}
		
		var gameObject = findPitfallObject();
		if (isNull(gameObject))
		{
			return ints[2] != 0;
		}

		if (isNotNull(findNpcTargetingPlayer()))
		{
			return ints[2] != 0;
		}
		
		NPC npc = findInteractingNpc();

		if (isNull(npc))
		{
			return ints[2] != 0;
		}
		
		
		// Wait until animal moves away from object before teasing
		if (((GameObject) gameObject).getWorldArea().contains(npc.getWorldLocation()))
		{
			return ints[2] != 0;
		}
		
		npc.interact(strings[ints[2]]);
		return ints[3] != 0;
	}

	
	private static String decodeXor2(String input, String key) {
        input = new String(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        int keyIndex = ints[2];

        char[] keyChars = key.toCharArray();
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initInts() {
        ints = new int[4];
        ints[0] = 3067;
        ints[1] = 4;
        ints[2] = 0;
        ints[3] = 1;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        // The table size comes from ints[3] (1), so its single entry sits at index ints[2] (0).
        strings[ints[2]] = decodeXor2("", "");
    }

}
