package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Stand-in for walking and running. There is no game server: a walk only writes to the action log, and
 * the scenario moves the player.
 */
public class Movement {
    // a new walk is due once the player stands still
    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }

    public static void walkTo(WorldPoint point)
    {
        Static.getClient().log("walk to " + point);
    }

    public static void walkTo(WorldPoint point, boolean flag)
    {
        walkTo(point);
    }

    public static void setDestination(WorldPoint point)
    {
        Static.getClient().log("set destination " + point);
    }

    public static void setDestination(int sceneX, int sceneY)
    {
        WorldPoint base = Static.getClient().getSceneBase();
        setDestination(new WorldPoint(base.getX() + sceneX, base.getY() + sceneY, base.getPlane()));
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().isRunEnabled();
    }

    public static int getRunEnergy()
    {
        return Static.getClient().getRunEnergy();
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        // Run flips at once in this stub and reads back the new state; the real client clicks the
        // run orb, and the game only changes the run state after it handles that click.
        client.setRunEnabled(!client.isRunEnabled());
        client.log("run " + (client.isRunEnabled() ? "on" : "off"));
    }
}
