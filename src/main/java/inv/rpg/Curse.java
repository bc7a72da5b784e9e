/*
 * Six named curses with display descriptions.
 */
package inv.rpg;

import java.util.ArrayList;

/**
 * Items that have effects that are turned on restricting certain actions of the player
 *
 * 
 */
public enum Curse {
    THROW("CURSE OF THROWING."),
    SWIPERSCURSE("SWIPER'S CURSE"),
    BEHOMOTHSCURSE("BEHOMOTH'S WRAITH"),
    ALCHEMISTSREVENGE("ALCHEMIST'S TANTRUM"),
    TRAPHOLE("TRAPHOLE"),
    CREEPERSREVENGE("CREEPER'S REVENGE");
    
    String description;

    public static ArrayList<Curse> curses = new ArrayList<>();
    
    private Curse(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
    
    /**
     * Matches on the constant's name, because toString is not overridden, and returns null when
     * nothing matches.
     */
    public Curse getCurse(String s) {
    	for(Curse c : Curse.values()) {
    		if(c.toString().equals(s)) {
    			return c;
    		}
    	}
    	return null;
    }
    
    /**
     * Each call appends all six constants again, so repeated calls add repeats.
     */
    public static ArrayList<Curse> getAllCurses() {
   	 for(Curse c : Curse.values()) {
   		 curses.add(c);
   	 }
   	return curses;
   }
   
   /**
    * Call getAllCurses first; while the list is empty, get(0) throws. The index falls between 0
    * and size minus 1.
    */
   public static Curse getRandomCurse() {
   	 int i = (int) (Math.random()*curses.size());
   	 return curses.get(i);
   }
}
