/*
 * Declares an empty public class with no fields or methods.
 */
package inv.lib;

public class ConfigManager {
	
}
