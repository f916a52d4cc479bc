package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import lombok.Getter;

import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

/**
 * Part of the client stand-in, not a client type: what the world's NPCs, objects and items share. Made
 * from "NAME|ACTION,ACTION"; the actions fill the client's five menu slots, unused slots null as in the
 * client. Interacting only writes to the action log.
 */
@Getter
public abstract class Interactable {
    private final int id;
    private final String name;
    private final String[] actions = new String[5];

    protected Interactable(int id, String nameAndActions)
    {
        this.id = id;
        int bar = nameAndActions.indexOf('|');
        this.name = bar < 0 ? nameAndActions : nameAndActions.substring(0, bar);
        if (bar >= 0)
        {
            String[] given = nameAndActions.substring(bar + 1).split(",", -1);
            System.arraycopy(given, 0, actions, 0, Math.min(given.length, actions.length));
        }
    }

    public boolean hasAction(String action)
    {
        return Arrays.asList(actions).contains(action);
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return Arrays.stream(actions).anyMatch(filter);
    }

    public void interact(String action)
    {
        Static.getClient().log("interact " + (action == null ? "null" : '"' + action + '"') + " on " + this);
    }

    @Override
    public String toString()
    {
        return name + " (" + id + ")" + (this instanceof Locatable ? " at " + ((Locatable) this).getWorldLocation() : "");
    }
}
