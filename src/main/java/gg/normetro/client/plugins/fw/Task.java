/*
 * A unit of plugin work that the manager polls each round. run reports whether the task acted, and
 * may call sleep to pause the manager.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {

    // ticks the manager pauses after this task's run
    int sleepTicks;

    /**
     * @return true when the task acted
     */
    public abstract boolean run();

    /**
     * TaskManager reads this value and zeroes it right after run, so only the last call made
     * during one run counts.
     */
    protected void sleep(int ticks)
    {
        sleepTicks = ticks;
    }
}
