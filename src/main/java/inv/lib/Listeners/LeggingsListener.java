/*
 * Empty listener type with no handlers.
 */
package inv.lib.Listeners;

import org.bukkit.event.Listener;

public class LeggingsListener implements Listener {
}
