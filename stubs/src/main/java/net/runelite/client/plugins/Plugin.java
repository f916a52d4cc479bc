package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import lombok.Setter;

/**
 * Stand-in for the client's plugin base: a Guice module (its @Provides methods apply to its injector),
 * started and stopped by the client, which hands it its injector.
 */
public abstract class Plugin implements Module {
    @Setter
    protected Injector injector;

    @Override
    public void configure(Binder binder)
    {
    }

    public void startUp() throws Exception
    {
    }

    public void shutDown() throws Exception
    {
    }
}
