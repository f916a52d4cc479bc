package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Stand-in: the local player's inventory.
 */
public class Inventory {
    // a list the caller may add to
    public static List<Item> getAll(Predicate<Item> filter)
    {
        return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toCollection(ArrayList::new));
    }

    public static List<Item> getAll(String... names)
    {
        return getAll(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(String... names)
    {
        return getAll(names).stream().findFirst().orElse(null);
    }

    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }
}
