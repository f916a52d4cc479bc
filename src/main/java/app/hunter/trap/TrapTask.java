package app.hunter.trap;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class TrapTask extends Task {
    private final SquireHunterConfig config;
    private final TrapTracker trapTracker;
    private TrapType target;

    public TrapTask(TrapTracker trapTracker, SquireHunterConfig config, TrapType trapType) {
        this.trapTracker = trapTracker;
        this.config = config;
        this.target = trapType;
    }

    public SquireHunterConfig getConfig() {
        return config;
    }

    public TrapTracker getTrapTracker() {
        return trapTracker;
    }

    public boolean run() {
        if (notSame(config.method(), target)) {
            return defaultFlags[0] != 0;
        }

        return execute();
    }

    protected abstract boolean execute();

    private static boolean notSame(Object obj1, Object obj2) {
        return obj1 != obj2;
    }

    private static int[] defaultFlags;
    private static void initDefaultFlags() {
        defaultFlags = new int[1];
        defaultFlags[0] = 0;
    }

    static {
        initDefaultFlags();
    }
}
