package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

/**
 * Stand-in: where the API reaches the client; the launcher sets it.
 */
public class Static {
    @Getter
    @Setter
    private static Client client;
}
