package net.runelite.api;

/**
 * Stand-in for the client's skills, those the plugin and its scenarios name.
 */
public enum Skill {
    HUNTER,
    PRAYER
}
