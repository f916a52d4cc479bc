package app.hunter.trap;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Idling", priority = Integer.MIN_VALUE)
public class IdleTask extends Task {
    @Override
    public boolean run() {
        return runFlags[0] != 0;
    }

    private static int[] runFlags;

    private static void initRunFlags() {
        runFlags = new int[1];
        runFlags[0] = 0;
    }

    static {
        initRunFlags();
    }
}
