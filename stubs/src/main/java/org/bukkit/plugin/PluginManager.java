package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server: hands each event to every handler whose parameter type takes
 * it, from LOWEST to MONITOR priority, passing over handlers that ignore cancelled events once it
 * is cancelled.
 */
public class PluginManager {

    private final List<Entry<Method, Listener>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new SimpleEntry<>(method, listener));
            }
        }
    }

    public void callEvent(Event event) {
        List<Entry<Method, Listener>> called = new ArrayList<>(handlers);
        called.sort(Comparator.comparing(handler -> annotation(handler).priority()));
        for (Entry<Method, Listener> handler : called) {
            boolean skipped = annotation(handler).ignoreCancelled() && event instanceof Cancellable
                    && event.isCancelled();
            if (!skipped && handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException e) {
                    // A failing handler ends the whole call with this exception, while Bukkit logs
                    // the error and passes the event on to the next handler.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                }
            }
        }
    }

    private static EventHandler annotation(Entry<Method, Listener> handler) {
        return handler.getKey().getAnnotation(EventHandler.class);
    }
}
