/*
 * Four named constants with no fields or behaviour.
 */
package inv.lib.enums;

public enum Abilities {
    
    Blaze(),
    Illumination(),
    AirBlast(),
    Tornado();

    private Abilities() {

    }
    
    
}
