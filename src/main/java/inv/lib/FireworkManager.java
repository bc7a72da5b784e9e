/*
 * A class whose constructor takes the plugin and keeps nothing from it.
 */
package inv.lib;

public class FireworkManager {

	public FireworkManager(Main plugin) {
	}
}
