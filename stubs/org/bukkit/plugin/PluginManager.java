/* Stand-in for Bukkit's PluginManager. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	// A listener registered meanwhile does not get the event.
	public void callEvent(Object event) throws Exception {
		for(Listener listener : new ArrayList<Listener>(listeners.keySet())) {
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					// Handler exceptions propagate, wrapped by reflection; Bukkit logs them and
					// continues.
					method.invoke(listener, event);
				}
			}
		}
	}

}
