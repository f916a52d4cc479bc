package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Hunting kebbits", register = true)
public class KebbitHuntTask extends TrapTask
{
	private static final RectangularArea HUNT_AREA;
	private static final WorldPoint WALK_POINT;

	static
	{
		initIntConstants();
		initStringConstants();
		HUNT_AREA = new RectangularArea(
			new WorldPoint(KebbitHuntTask.intConstants[16], KebbitHuntTask.intConstants[17], KebbitHuntTask.intConstants[2]),
			new WorldPoint(KebbitHuntTask.intConstants[18], KebbitHuntTask.intConstants[19], KebbitHuntTask.intConstants[2]));
		WALK_POINT = new WorldPoint(KebbitHuntTask.intConstants[20], KebbitHuntTask.intConstants[21], KebbitHuntTask.intConstants[2]);
	}

	private boolean dialogPending;
	private int runEnergyTarget = 20, lootTarget = 2;

	private boolean interactWithKebbit()
	{
		// Handle dialog
		if (nonNull(Dialog.getText()) && Dialog.getText().contains(stringConstants[6]))
		{
			dialogPending = false;
			return true;
		}

		if (Dialog.canContinue())
		{
			Dialog.continueSpace();

			return true;
		}

		if (Dialog.isViewingOptions())
		{
			Dialog.chooseOption(s -> s.contains(stringConstants[11]));

			return true;
		}

		// Attempt to interact
		var npc = NPCs.getNearest(stringConstants[7]);

		if (nonNull(npc))
		{
			npc.interact(stringConstants[8]);

			return true;
		}

		// Not near, walk back
		if (greaterThan(WALK_POINT.distanceTo(Players.getLocal()), 10))
		{
			Movement.walkTo(WALK_POINT);

			return true;
		}

		return true;
	}

	private boolean manageRunEnergy()
	{
		if (!Movement.isRunEnabled() && greaterThan(Movement.getRunEnergy(), runEnergyTarget))
		{
			runEnergyTarget = Rand.nextInt(5, 25);
			Movement.toggleRun();
			return true;
		}

		return false;
	}

	@Inject
	public KebbitHuntTask(TrapTracker trapTracker, SquireHunterConfig config)
	{
		super(trapTracker, config, TrapType.FALCONRY);
	}

	@Override
	protected boolean execute()
	{
		// Ensure this method is selected
		if (notSame(getConfig().method(), TrapType.FALCONRY))
		{
			return false;
		}

		if (dialogPending)
		{
			return interactWithKebbit();
		}

		// Re-enable run once energy is above the current target
		if (manageRunEnergy())
		{
			return true;
		}

		if (getConfig().buryBones())
		{
			var item = Inventory.getFirst(stringConstants[0]);

			if (nonNull(item))
			{
				item.interact(stringConstants[1]);
			}
		}

		// Whether to drop items
		List<Item> toDrop = Inventory.getAll(x -> x.getName().contains(stringConstants[13]));

		if (!getConfig().buryBones())
		{
			toDrop.addAll(Inventory.getAll(stringConstants[2]));
		}

		if (greaterThan(toDrop.size(), lootTarget))
		{
			lootTarget = Rand.nextInt(1, 5);

			toDrop.forEach(x -> x.interact(stringConstants[12]));
		}

		// Interact with the NPC under the hint arrow
		var npc = Static.getClient().getHintArrowNpc();

		if (nonNull(npc))
		{
			if (npc.hasAction(stringConstants[3]))
			{
				npc.interact(stringConstants[4]);

				return true;
			}
		}

		// If not near hunt area, walk
		if (greaterThan(HUNT_AREA.getCenter().distanceTo(Players.getLocal()), 10))
		{
			Movement.setDestination(HUNT_AREA.getCenter());

			return true;
		}

		var kebbit = NpcLocator.findTarget();

		if (nonNull(kebbit))
		{
			kebbit.interact(stringConstants[5]);

			return true;
		}

		return true;
	}

	@Subscribe
	public void onChatMessage(ChatMessage msg)
	{
		// Either of these messages puts the task into dialog handling
		if (notSame(msg.getType(), ChatMessageType.PUBLICCHAT) && msg.getMessage().contains(stringConstants[9]))
		{
			dialogPending = true;
		}

		if (notSame(msg.getType(), ChatMessageType.PUBLICCHAT) && msg.getMessage().contains(stringConstants[10]))
		{
			dialogPending = true;
		}
	}

	private static int[] intConstants;

	private static String xorDecode(final String encoded, final String key)
	{
		String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[2];
		char[] chars = decoded.toCharArray();
		int length = chars.length;
		int i = intConstants[2];
		while (lessThan(i, length))
		{
			char c = chars[i];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(builder);
	}

	private static String decryptString(final String encoded, final String key)
	{
		try
		{
			final byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(digest, "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[1], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static void initIntConstants()
	{
		intConstants = new int[23];
		intConstants[0] = 20;
		intConstants[1] = 2;
		intConstants[2] = 0;
		intConstants[3] = 1;
		intConstants[4] = 5;
		intConstants[5] = 3;
		intConstants[6] = 4;
		intConstants[7] = 10;
		intConstants[8] = 25;
		intConstants[9] = 6;
		intConstants[10] = 7;
		intConstants[11] = 8;
		intConstants[12] = 9;
		intConstants[13] = 11;
		intConstants[14] = 12;
		intConstants[15] = 13;
		intConstants[16] = 2366; // first corner x
		intConstants[17] = 3594; // first corner y
		intConstants[18] = 2374; // second corner x
		intConstants[19] = 3585; // second corner y
		intConstants[20] = 2373; // walk point x
		intConstants[21] = 3602; // walk point y
		intConstants[22] = 14;
	}

	private static boolean greaterThan(int first, int second)
	{
		return first > second;
	}

	private static String decryptDesString(final String encoded, final String key)
	{
		try
		{
			final byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[11]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[1], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String[] stringConstants;

	private static boolean nonNull(Object value)
	{
		return value != null;
	}

	private static boolean notSame(Object first, Object second)
	{
		return first != second;
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[22]];
		stringConstants[0] = decryptString("", "");
		stringConstants[1] = decryptDesString("", "");
		stringConstants[2] = xorDecode("", "");
		stringConstants[3] = decryptDesString("", "");
		stringConstants[4] = decryptString("", "");
		stringConstants[5] = xorDecode("", "");
		stringConstants[6] = decryptDesString("",
			"");
		stringConstants[7] = decryptString("", "");
		stringConstants[8] = decryptDesString("", "");
		stringConstants[9] = decryptString("", "");
		stringConstants[10] = decryptDesString("",
			"");
		stringConstants[11] = decryptDesString("", "");
		stringConstants[12] = decryptString("", "");
		stringConstants[13] = decryptDesString("", "");
	}

	private static boolean lessThan(int first, int second)
	{
		return first < second;
	}
}
