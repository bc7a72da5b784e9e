/*
 * Empty class with no members.
 */
package inv.rpg;

public class Boss {
}
