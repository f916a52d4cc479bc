package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.ChatMessageType;

/**
 * Stand-in for the event posted for a chat message.
 */
@Value
public class ChatMessage {
    /**
     * The client's event also carries sender, name, timestamp and message node.
     */
    ChatMessageType type;
    String message;
}
