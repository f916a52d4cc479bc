package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the client's config store: values by "group.key", and config proxies that answer the
 * stored value, else the setting's default.
 */
public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, String value)
    {
        // Posts no ConfigChanged event and saves nothing, unlike the client's manager.
        values.put(group + "." + key, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            if (value == null)
            {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Class<?> returnType = method.getReturnType();
            if (returnType.isEnum())
            {
                return Enum.valueOf((Class) returnType, value);
            }
            // Only enums and booleans are converted; the client parses more types.
            return returnType == boolean.class ? Boolean.parseBoolean(value) : value;
        });
    }
}
