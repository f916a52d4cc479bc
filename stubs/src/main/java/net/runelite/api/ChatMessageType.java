package net.runelite.api;

/**
 * Stand-in for the client's chat message types.
 */
public enum ChatMessageType {
    /**
     * Only two of the client's many message types.
     */
    PUBLICCHAT,
    GAMEMESSAGE
}
