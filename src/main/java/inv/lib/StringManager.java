package inv.lib;

/**
 * This class is used to modify strings.
 * 
 */
public class StringManager {

}
