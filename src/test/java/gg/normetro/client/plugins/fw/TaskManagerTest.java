package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives TaskManager with four small tasks whose run records its name and reports acting from
 * shared static sets. It checks the priority order, that a blocking task ends the round, which
 * task is reported as current, and that a sleep pauses the manager.
 */
class TaskManagerTest {
    /**
     * These are static because Guice builds the tasks, so each test steers them through shared
     * fields instead of constructors.
     */
    static final List<String> ran = new ArrayList<>();
    static Set<String> acting = Set.of();
    static int nap;

    @TaskDesc(name = "first")
    public static class First extends Task {
        public boolean run()
        {
            return record("first");
        }
    }

    @TaskDesc(name = "second")
    public static class Second extends Task {
        public boolean run()
        {
            return record("second");
        }
    }

    @TaskDesc(name = "urgent", priority = 5, blocking = true)
    public static class Urgent extends Task {
        public boolean run()
        {
            return record("urgent");
        }
    }

    @TaskDesc(name = "napper", priority = 9)
    public static class Napper extends Task {
        public boolean run()
        {
            sleep(nap);
            return record("napper");
        }
    }

    static boolean record(String name)
    {
        ran.add(name);
        return acting.contains(name);
    }

    private final TaskManager manager = new TaskManager();

    @BeforeEach
    void reset()
    {
        ran.clear();
        nap = 0;
    }

    @Test
    void triesByPriorityThenListOrderAndBlockingTaskEndsRound()
    {
        manager.createTasks(Guice.createInjector(), new Class<?>[]{First.class, Second.class, Urgent.class});

        acting = Set.of("first", "second");
        manager.runTasks();
        // urgent, at priority 5, is tried first but does not act. first and second both act
        // without blocking, so all three run.
        assertEquals(List.of("urgent", "first", "second"), ran);
        assertEquals("second", manager.getCurrentTask());

        ran.clear();
        acting = Set.of("urgent", "first");
        manager.runTasks();
        // urgent acts and is blocking, so the round stops before first.
        assertEquals(List.of("urgent"), ran);
        assertEquals("urgent", manager.getCurrentTask());

        acting = Set.of();
        manager.runTasks();
        // When nothing acts, the last task in order, second, is reported.
        assertEquals("second", manager.getCurrentTask());
    }

    @Test
    void sleepEndsRoundAndPausesManagerForItsTicks()
    {
        manager.createTasks(Guice.createInjector(), new Class<?>[]{First.class, Napper.class});
        acting = Set.of("napper", "first");

        nap = 2;
        // napper, at priority 9, asks for a sleep of 2, so first does not run this round.
        manager.runTasks();
        nap = 0;
        manager.runTasks();
        manager.runTasks();
        // Calls two and three are spent sleeping, so napper has run only once.
        assertEquals(List.of("napper"), ran);
        assertEquals("napper", manager.getCurrentTask());

        manager.runTasks();
        // The fourth call runs a full round: napper, with no nap now, then first.
        assertEquals(List.of("napper", "napper", "first"), ran);
    }
}
