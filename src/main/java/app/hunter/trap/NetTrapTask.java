package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Checking net trap", priority = 20, blocking = true)
public class NetTrapTask extends TrapTask
{
	@Inject
	public NetTrapTask(TrapTracker trapTracker,
					   SquireHunterConfig config)
	{
		super(trapTracker, config, TrapType.SALLIES);
	}

	@Override
	public boolean execute()
	{
		Map<WorldPoint, TrapSpot> traps = getTrapTracker().getTraps();

		// No tracked traps and no walk pending, nothing to do
		if (traps.isEmpty() && !Movement.shouldWalk())
		{
			return false;
		}

		// Skip while the trap tracker reports a nearby object
		if (getTrapTracker().isNearbyObjectAvailable())
		{
			return false;
		}

		TrapSpot fullTrap = null;

		for (WorldPoint trapPos : traps.keySet())
		{
			TrapSpot trapSpot = traps.get(trapPos);

			// Pick a trap that is full
			if (isSame(trapSpot.getState(), TrapState.FULL))
			{
				fullTrap = trapSpot;
			}
		}

		if (isNull(fullTrap))
		{
			return false;
		}

		TileObject trapObject = TileObjects.getNearest(9004, 8986, 8734, 8996, 50717);

		if (isNull(trapObject))
		{
			return false;
		}

		trapObject.interact(stringConstants[0]);

		sleep(1);

		return true;
	}

	private static String[] stringConstants;
	private static int[] intConstants;

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static String decryptBlowfishString(final String encoded, final String key)
	{
		try
		{
			final byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[5], keySpec);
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
		intConstants = new int[11];
		intConstants[0] = 0;
		intConstants[1] = 5;
		intConstants[2] = 9004;
		intConstants[3] = 1;
		intConstants[4] = 8986;
		intConstants[5] = 2;
		intConstants[6] = 8734;
		intConstants[7] = 3;
		intConstants[8] = 8996;
		intConstants[9] = 4;
		intConstants[10] = 50717;
	}

	private static boolean isSame(Object first, Object second)
	{
		return first == second;
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[3]];
		stringConstants[0] = decryptBlowfishString("", "TlutJ");
	}

	static
	{
		initIntConstants();
		initStringConstants();
	}
}
