package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in: random numbers.
 */
public class Rand {
    // from min, below max
    public static int nextInt(int min, int max)
    {
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}
