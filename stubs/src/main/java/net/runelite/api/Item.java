package net.runelite.api;

import net.unethicalite.client.Static;

/**
 * Stand-in for an inventory item; using it on another only writes to the action log.
 */
public class Item extends Interactable {

    public Item(int id, String nameAndActions)
    {
        super(id, nameAndActions);
    }

    public void useOn(Item other)
    {
        Static.getClient().log("use " + this + " on " + other);
    }
}
