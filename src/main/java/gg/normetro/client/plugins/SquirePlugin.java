/*
 * Base for plugins that run as a prioritised list of tasks. startUp builds the subclass's tasks
 * through the injector and puts those whose TaskDesc asks for it on the event bus. Then onStart
 * runs. Every game tick drives one TaskManager round. shutDown takes the same tasks off the bus,
 * empties the manager and then calls onStop. Every task class must carry TaskDesc, because the
 * annotation is read here without a null check.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {

    @Inject
    private EventBus eventBus;

    // exists before Guice builds anything that reads it
    @Getter
    private final TaskManager manager = new TaskManager();

    @Getter
    private Instant started;

    @Getter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp()
    {
        started = Instant.now();
        // The injector is the one inherited from Plugin, so tasks receive the plugin's bindings,
        // such as its config.
        manager.createTasks(injector, tasks());
        for (Task task : manager.getTasks())
        {
            if (task.getClass().getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
            }
        }
        onStart();
    }

    @Override
    public void shutDown()
    {
        // Unregistering must come before clear, since once the list is emptied the registered
        // tasks can no longer be reached.
        for (Task task : manager.getTasks())
        {
            if (task.getClass().getAnnotation(TaskDesc.class).register())
            {
                eventBus.unregister(task);
            }
        }
        // Clearing also drops any pending pause and the current task, so a restart begins with a
        // fresh round.
        manager.clear();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick gameTick)
    {
        manager.runTasks();
    }
}
