// Stand-in for Bukkit's PluginManager: ProtocolLib comes with this server; events go to @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Only ProtocolLib counts as enabled; Bukkit checks the loaded plug-ins.
     */
    public boolean isPluginEnabled(String name) {
        return name.equals("ProtocolLib");
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plug-in argument is ignored here.
        listeners.add(listener);
    }

    public void callEvent(PlayerBedEnterEvent event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
