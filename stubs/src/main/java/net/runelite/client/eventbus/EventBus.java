package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's event bus: handlers are found on the class and its superclasses and called
 * in registration order; a handler's exception is printed and passed over.
 */
public class EventBus {
    private final List<Object> targets = new ArrayList<>();
    /**
     * No priorities: the client's bus orders handlers by Subscribe priority.
     */
    private final List<Method> handlers = new ArrayList<>();

    public void register(Object target)
    {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
        {
            for (Method method : type.getDeclaredMethods())
            {
                if (method.isAnnotationPresent(Subscribe.class))
                {
                    method.setAccessible(true);
                    targets.add(target);
                    handlers.add(method);
                }
            }
        }
    }

    public void unregister(Object target)
    {
        for (int i = targets.size() - 1; i >= 0; i--)
        {
            if (targets.get(i) == target)
            {
                targets.remove(i);
                handlers.remove(i);
            }
        }
    }

    public void post(Object event)
    {
        List<Object> postTo = new ArrayList<>(targets);
        List<Method> postWith = new ArrayList<>(handlers);
        for (int i = 0; i < postTo.size(); i++)
        {
            // isInstance lets supertype handlers get the event too; the client's bus matches the
            // exact event class.
            if (!postWith.get(i).getParameterTypes()[0].isInstance(event))
            {
                continue;
            }
            try
            {
                postWith.get(i).invoke(postTo.get(i), event);
            }
            catch (InvocationTargetException e)
            {
                e.getCause().printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}
