package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

/**
 * Stand-in for the open dialog. Continuing or choosing only writes to the action log.
 */
public class Dialog {
    public static String getText()
    {
        return Static.getClient().getDialogText();
    }

    public static boolean canContinue()
    {
        return Static.getClient().isDialogContinue();
    }

    public static void continueSpace()
    {
        Static.getClient().log("continue dialog");
    }

    public static boolean isViewingOptions()
    {
        return !Static.getClient().getDialogOptions().isEmpty();
    }

    public static void chooseOption(Predicate<String> filter)
    {
        Static.getClient().getDialogOptions().stream().filter(filter).findFirst()
                .ifPresent(option -> Static.getClient().log("choose option " + option));
    }
}
