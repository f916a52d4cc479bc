package net.runelite.client.ui.overlay;

/**
 * Stand-in for where an overlay is placed on the game view.
 */
public enum OverlayPosition {
    BOTTOM_LEFT
}
