package net.runelite.api.events;

/**
 * Stand-in for the event posted on each game tick.
 */
public class GameTick {
}
