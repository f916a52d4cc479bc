/*
 * Shared lookups for pitfall tasks: finding the nearest pitfall-related scene object and the
 * nearest NPC of the configured animal, filtered by interaction state. Object searches match a
 * name and an action from a static string table built once at class load. NPC searches start from
 * the trap's location, or the player's when no trap is found, and keep only NPCs inside the
 * animal's area. Subclasses call these finders from their own execute logic.
 */
package app.hunter.trap;

import gg.normetro.hunter.SquireHunterConfig;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class AbstractPitfallTask extends TrapTask {

    protected static String[] lookupStrings;
    private static int[] lookupInts;
    static {
        initInts();
        initStrings();
    }
	protected TargetAnimal getAnimal()
	{
		return getConfig().pitfallAnimal();
	}
	
	public AbstractPitfallTask(TrapTracker trapTracker, SquireHunterConfig config)
	{
		super(trapTracker, config, TrapType.PITFALL);
	}

	/**
	 * Base64-decodes the input as UTF-8, then XORs each character with the key character at the
	 * same position, cycling through the key from index lookupInts[0] (0).
	 */
	private static String decodeXor(String input, String key) {
        input = new String(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        int keyIndex = lookupInts[0];

        char[] keyChars = key.toCharArray();
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }

	protected NPC findNpc(Predicate<NPC> condition)
	{
		var trap = findTrap();

		// A found trap anchors the nearest-NPC search at the trap, so the animal chosen is the one
		// closest to it.
		var worldLocation = trap == null ? Players.getLocal().getWorldLocation() : trap.getWorldLocation();
		return NPCs.getNearest(worldLocation, condition.and(n -> {
            // The ternary yields true only when the name matches case-insensitively and
            // isInPitfallArea passes; the caller's condition is joined to this with and.
            return getAnimal().getNpcName().equalsIgnoreCase(n.getName()) && isInPitfallArea(n) ? lookupInts[1] != 0 : lookupInts[0] != 0;
        }));
	}
	
	protected NPC findInteractingNpc()
	{
		return findNpc((npc) -> {
            return npc.getInteracting() == null ? lookupInts[1] != 0 : lookupInts[0] != 0;
        });
	}
	
	protected NPC findNpcTargetingPlayer()
	{
		return findNpc((npc) -> {
            return npc.getInteracting() == Players.getLocal() ? lookupInts[1] != 0 : lookupInts[0] != 0;
        });
	}
	
	protected TileObject findTileObject(boolean action)
	{
        return TileObjects.getNearest(tile -> {
            // The action test is compared against the flag, so false selects matching objects
            // lacking the strings[1] action and true selects those having it.
            return lookupStrings[0].equalsIgnoreCase(tile.getName()) && tile.hasAction(lookupStrings[1]) == action ? lookupInts[1] != 0 : lookupInts[0] != 0;
        });
	}

	private static String decryptDes(String encryptedText, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE and the key bytes are the digest of the key string; on
            // any exception the trace is printed and null returned, leaving that table entry null.
            cipher.init(lookupInts[2], secretKey);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedText.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	protected TileObject findTrap()
	{
        // Falls back from the pitfall object to the objects without, then with, the action
        TileObject obj = findPitfallObject();
        if (obj != null) {
            return obj;
        }
        TileObject withoutAction = findTileObject(lookupInts[0] != 0);
        if (withoutAction != null) {
            return withoutAction;
        }
        return findTileObject(lookupInts[1] != 0);
	}
	
	protected TileObject findPitfallObject()
	{
        return TileObjects.getNearest(t -> {
            // Uses table entries 2 and 3 for name and action, where findTileObject uses entries 0
            // and 1.
            return lookupStrings[lookupInts[2]].equalsIgnoreCase(t.getName()) && t.hasAction(lookupStrings[lookupInts[3]]) ? lookupInts[1] != 0 : lookupInts[0] != 0;
        });
	}

	private boolean isInPitfallArea(NPC n) {
        RectangularArea area = getAnimal().getArea();
        if (area == null) {
            // With no area configured every location counts as inside, so only the name filter
            // applies.
            return lookupInts[1] != 0;
        }
        return area.contains(n.getWorldLocation());

    }
	private static void initInts() {
        lookupInts = new int[5];
        lookupInts[0] = 0;
        lookupInts[1] = 1;
        lookupInts[2] = 2;
        lookupInts[3] = 3;
        lookupInts[4] = 4;
    }

    private static void initStrings() {
        lookupStrings = new String[lookupInts[4]];
        lookupStrings[lookupInts[0]] = decodeXor("", "");
        lookupStrings[lookupInts[1]] = decodeXor("", "");
        lookupStrings[lookupInts[2]] = decodeXor("", "");
        lookupStrings[lookupInts[3]] = decryptDes("", "");
    }
}
