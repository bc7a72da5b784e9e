// Stand-in for the host's org.bukkit.plugin.PluginManager: keeps listeners and calls their
// event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	/** What the handlers threw, as a server logs it. */
	public final List<Throwable> failures = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public List<Listener> getListeners() {
		return listeners;
	}

	/** Calls each registered handler whose parameter takes the event; a handler's failure is printed, as a server logs it. */
	public void callEvent(Event event) {
		// Handlers run in registration order; there is no priority or ignoreCancelled here, unlike
		// Bukkit.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace();
						failures.add(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
