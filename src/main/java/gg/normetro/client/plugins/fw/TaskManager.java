/*
 * Keeps the task list sorted by priority, highest first, and runs one round per call to runTasks.
 * A round tries tasks in order and stops early when a task asks to sleep or a blocking task acts.
 * A pending sleep is then spent one call at a time before the next round starts. currentTask
 * records the last task that acted, or the lowest-priority task when none did.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {

    @Getter
    private final List<Task> tasks = new ArrayList<>();

    private Task currentTask;

    private int sleepTicks;

    public void createTasks(Injector injector, Class<?>[] taskClasses)
    {
        for (Class<?> taskClass : taskClasses)
        {
            tasks.add((Task) injector.getInstance(taskClass));
        }
        // a stable sort keeps tasks of equal priority in list order
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    public void clear()
    {
        tasks.clear();
        currentTask = null;
        sleepTicks = 0;
    }

    public void runTasks()
    {
        // A sleep of 2 makes the next two calls return here, so the third call runs a round again.
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }

        boolean acted = false;
        for (Task task : tasks)
        {
            boolean taskActed = task.run();
            // The request is copied and then zeroed, so a sleep lasts only for the round in which
            // it was asked.
            sleepTicks = task.sleepTicks;
            task.sleepTicks = 0;
            if (taskActed)
            {
                currentTask = task;
                acted = true;
            }
            // Tasks that act but are not blocking let later tasks run in the same round. If first
            // and second both act, currentTask ends as second.
            if (sleepTicks > 0 || taskActed && describe(task).blocking())
            {
                break;
            }
        }

        // The last task in priority order stands in as the current task when nothing acted. In the
        // hunter plugin that is IdleTask.
        if (!acted && !tasks.isEmpty())
        {
            currentTask = tasks.get(tasks.size() - 1);
        }
    }

    public String getCurrentTask()
    {
        // This returns null before any round has run, and again after clear.
        return currentTask == null ? null : describe(currentTask).name();
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
