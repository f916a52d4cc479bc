package net.runelite.client.config;

/**
 * Stand-in for the client's config interface type: a plugin's settings, one default method a setting.
 */
public interface Config {
}
