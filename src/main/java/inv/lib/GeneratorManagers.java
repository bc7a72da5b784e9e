/*
 * Builds shapes around a given location: a two-strand helix that narrows as it rises, a hollow
 * upright ring, a solid box, a filled cube and a ball. Depending on the overload, a shape's points
 * set blocks to a material, show a particle effect through ParticleEffectManager, or are collected
 * into a map. The methods that return a map clear the shared static map of the same shape, refill
 * it and hand it back, so a later call overwrites what an earlier caller still holds. Every method
 * is static and works out its points from its arguments alone, so no call order is needed.
 */
package inv.lib;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.libs.jline.internal.Log;

public class GeneratorManagers {
	
	/**
	 * Each generator that returns a map clears and fills one of these shared static maps, so every
	 * caller gets the same instance, holding that call's shape only.
	 */
	public static HashMap<Block, Location> genHelix = new HashMap<Block, Location>();
	public static HashMap<Block, Location> genCylinder = new HashMap<Block, Location>();
	public static HashMap<Block, Location> genSquare = new HashMap<Block, Location>();
	public static HashMap<Block, Location> genSphere = new HashMap<Block, Location>();
	
	
	
	/**
	 * Double strand helix parallel to Y-Axis.
	 * @param centerPoint Center of the Helix
	 * @return Hashmap of the helix blocks and their locations.
	 */
	public static HashMap<Block, Location> genHelix (Location centerPoint)
	{
		double radius = 5.0;
		genHelix.clear();
		
		// i runs from 5.0 down towards 0 in steps of 0.007, about 715 samples; y = 5 - i climbs
		// from 0 to 5, while the angle 3i sweeps 15 radians, about 2.4 turns.
		for (double i = 5.0; i >= 0.0; i = i - 0.007)
		{
			// The radius is i/3, so it shrinks from 5/3 at the base to near 0 at the top and the
			// strand tightens as it rises.
			radius = (i/3);
			double x = radius*Math.cos(3 * i);
			double z = radius*Math.sin(3 * i);
			double y = 5.0-i;

			Location loc = new Location (centerPoint.getWorld(), centerPoint.getX()+x, centerPoint.getY()+y, centerPoint.getZ()+z);
			// Several samples fall in the same block; the containsKey check keeps the first
			// sampled location for each block instead of letting later samples replace it.
			if (!genHelix.containsKey(loc.getBlock()))
			{
				genHelix.put(loc.getBlock(), loc);
			}
		}
		
		for (double i = 5.0; i >=0.0; i = i - 0.007)
		{
			radius = (i/3);
			// Negating x and z puts the second strand half a turn from the first at every height.
			double x1 = -(radius*Math.cos(3 * i));
			double z1 = -(radius*Math.sin(3 * i));
			double y = 5.0-i;
			Location loc =  new Location(centerPoint.getWorld(), centerPoint.getX()+x1, centerPoint.getY()+y, centerPoint.getZ()+z1);
			if (!genHelix.containsKey(loc.getBlock()))
			{
				genHelix.put(loc.getBlock(), loc);
			}
		}
		return genHelix;
	}
	
	/**
	 * Traces the same two strands as the map-returning helix, but shows the named effect at every
	 * sample with no merging by block, about 1430 displays per call.
	 */
	public static void genHelix (double radius, Location centerPoint, float offsetX, float offsetY, float offsetZ, float speed, int packetCount, double range, String effectName)
	{
		for (double i = 5.0; i >= 0.0; i = i - 0.007)
		{
			radius = (i/3);
			double x = radius*Math.cos(3 * i);
			double z = radius*Math.sin(3 * i);
			double y = 5.0-i;

			Location loc =  new Location(centerPoint.getWorld(), centerPoint.getX()+x, centerPoint.getY()+y, centerPoint.getZ()+z);
			ParticleEffectManager.fromName(effectName).display(offsetX, offsetY, offsetZ, speed, packetCount, loc, range);

		}
		
		for (double i = 5.0; i >=0.0; i = i - 0.007)
		{
			radius = (i/3);
			double x1 = -(radius*Math.cos(3 * i));
			double z1 = -(radius*Math.sin(3 * i));
			double y = 5.0-i;

			Location loc =  new Location(centerPoint.getWorld(), centerPoint.getX()+x1, centerPoint.getY()+y, centerPoint.getZ()+z1);
			ParticleEffectManager.fromName(effectName).display(offsetX, offsetY, offsetZ, speed, packetCount, loc, range);
			   
		}
	}
	
	
	/**
	 * Sets blockMat along the two helix strands; a block is changed only if it is air, unless
	 * overwriteBlocks is true.
	 */
	public static void genHelix (double radius, Location centerPoint, Material blockMat, boolean overwriteBlocks)
	{
		for (double i = 5.0; i >= 0.0; i = i - 0.007)
		{
			radius = (i/3);
			double x = radius*Math.cos(3 * i);
			double z = radius*Math.sin(3 * i);
			double y = 5.0-i;

			Location loc =  new Location(centerPoint.getWorld(), centerPoint.getX()+x, centerPoint.getY()+y, centerPoint.getZ()+z);
			if (loc.getBlock().getType() == Material.AIR || overwriteBlocks)
			{
				loc.getBlock().setType(blockMat);
			}
		}
		
		for (double i = 5.0; i >=0.0; i = i - 0.007)
		{
			radius = (i/3);
			double x1 = -(radius*Math.cos(3 * i));
			double z1 = -(radius*Math.sin(3 * i));
			double y = 5.0-i;

			// Each coordinate is rounded to the nearest whole number before its block is looked
			// up.
			Location loc =  new Location(centerPoint.getWorld(), Math.round(centerPoint.getX()+x1), Math.round(centerPoint.getY()+y), Math.round(centerPoint.getZ()+z1));
			if (loc.getBlock().getType() == Material.AIR || overwriteBlocks)
			{
				loc.getBlock().setType(blockMat);
			}
		}
	}
	
	
	
	
	/**
	 * Draw a cylinder.
	 * @param loc The center block of the cylinder.
	 * @param radius Radius of the cylinder.
	 * @param type Block type to place.
	 */
	public static void genCylinder(Block loc, int radius, Material type){
		Location center = loc.getLocation();
		//Get center locations
		int centerX = center.getBlockX();
		int centerY = center.getBlockY();
		int centerZ = center.getBlockZ();

		//Get the minimum radius we need to begin gen at, and the max radius:
		int minR = (radius-2) * (radius-2); //Minimum radius
		// A column is used only if its squared horizontal distance lies between (radius-2)² and
		// radius², which gives a wall about two blocks thick; for radius 5 that range is 9 to 25,
		// so offset (3,0) is in and (2,2), at 8, is out.
		int maxR = radius * radius; //Maximum radius

		//Loop through the blocks from -1.5 to 1.5 times the radius.
		for (int x = (int) -(radius * 1.5); x < radius * 1.5; x++)
		{
			// The ring stands radius blocks high, from the centre block up.
			for (int y = 0; y < radius; y++)
			{
				for (int z = (int) -(radius * 1.5); z < radius * 1.5; z++)
				{
					int distSqu = x * x + z * z;
					if (distSqu <= maxR && distSqu >= minR)
					{
						center.getWorld().getBlockAt(centerX+x,centerY+y,centerZ+z).setType(type);
					}
				}
			}
		}
	}
	
	
	/**
	 * Shows the named effect in the same cells where genCylinder places blocks; points use
	 * whole-block coordinates, so they sit on block corners and ignore the fractional part of
	 * center.
	 */
	public static void genCylinder(int radius, Location center, float offsetX, float offsetY, float offsetZ, float speed, int packetCount, double range, String effectName){
		//Get center locations
		int centerX = center.getBlockX();
		int centerY = center.getBlockY();
		int centerZ = center.getBlockZ();

		//Get the minimum radius we need to begin gen at, and the max radius:
		int minR = (radius-2) * (radius-2); //Minimum radius
		int maxR = radius * radius; //Maximum radius

		//Loop through the blocks from -1.5 to 1.5 times the radius.
		for (int x = (int) -(radius * 1.5); x < radius * 1.5; x++)
		{
			for (int y = 0; y < radius; y++)
			{
				for (int z = (int) -(radius * 1.5); z < radius * 1.5; z++)
				{
					int distSqu = x * x + z * z;
					if (distSqu <= maxR && distSqu >= minR)
					{
						Location loc =  new Location(center.getWorld(), centerX+x, centerY+y, centerZ+z);
						ParticleEffectManager.fromName(effectName).display(offsetX, offsetY, offsetZ, speed, packetCount, loc, range);
					}
				}
			}
		}
	}
	
	
	/**
	 * Collects the same ring cells without changing them; each key is a ring block and its value a
	 * new whole-block location at the same coordinates.
	 */
	public static HashMap<Block, Location> genCylinder(Block loc, int radius){
		genCylinder.clear();
		Location center = loc.getLocation();
		//Get center locations
		int centerX = center.getBlockX();
		int centerY = center.getBlockY();
		int centerZ = center.getBlockZ();

		//Get the minimum radius we need to begin gen at, and the max radius:
		int minR = (radius-2) * (radius-2); //Minimum radius
		int maxR = radius * radius; //Maximum radius

		//Loop through the blocks from -1.5 to 1.5 times the radius.
		for (int x = (int) -(radius * 1.5); x < radius * 1.5; x++)
		{
			for (int y = 0; y < radius; y++)
			{
				for (int z = (int) -(radius * 1.5); z < radius * 1.5; z++)
				{
					int distSqu = x * x + z * z;
					if (distSqu <= maxR && distSqu >= minR)
					{
						genCylinder.put(center.getWorld().getBlockAt(centerX+x,centerY+y,centerZ+z), new Location(center.getWorld(), centerX+x, centerY+y, centerZ+z));
					}
				}
			}
		}
		return genCylinder;
	}
	

	public static void genSquare(Location loc1, int size, Material mat)
	{
        World w = loc1.getWorld();

        int x1 = loc1.getBlockX();
        int y1 = loc1.getBlockY();
        int z1 = loc1.getBlockZ();

        for(int x = 0; x < size; x++) 
        {
            for(int z = 0; z < size; z++) 
            {
                int y = 0;
                // y is incremented before it is used, so the layers run from y1+1 to y1+size+1;
                // for size 2, y takes 1, 2 and 3, giving a 2 by 2 footprint three blocks tall that
                // starts one above loc1.
                while (y <= size) 
                {
                    y++;
                    Location loc = new Location(w, x1 + x, y1 + y, z1 + z); 
                    loc.getBlock().setType(mat);
                }
            }
        }
    }
	
	/**
	 * Maps the same box cells as the material overload without changing any block.
	 */
	public static HashMap<Block, Location> genSquare(Location loc1, int size)
	{
        genSquare.clear();
        World w = loc1.getWorld();

        int x1 = loc1.getBlockX();
        int y1 = loc1.getBlockY();
        int z1 = loc1.getBlockZ();

        for(int x = 0; x < size; x++) 
        {
            for(int z = 0; z < size; z++) 
            {
                int y = 0;
                while (y <= size) 
                {
                    y++;
                    Location loc = new Location(w, x1 + x, y1 + y, z1 + z); 
                    genSquare.put(loc.getBlock(), loc);
                }
            }
        }
    return genSquare;
	}
	
	/**
	 * Fills a cube with a radius around a location with a type of block.
	 * @param location Center of the cube.
	 * @param radius Radius of the cube.
	 * @param type Block type to fill the cube with.
	 */
	public static void genSphere(Location location,int radius,Material type){
		Log.info("Trying.");
		int cX = location.getBlockX();
		int cY = location.getBlockY();
		int cZ = location.getBlockZ();

		// Sets every block of the (2r+1)-wide cube with no distance check, so radius 2 sets 125
		// blocks.
		for (int x = cX - radius; x <= cX + radius; x++) {
			for (int y = cY - radius; y <= cY + radius; y++) {
				for (int z = cZ - radius; z <= cZ + radius; z++) {
						location.getWorld().getBlockAt(x,y,z).setType(type);
				}
			}
		}
	}

	/**
	 * Shows the effect over the same box cells as genSquare, with radius as the footprint edge and
	 * radius+1 layers.
	 */
	public static void genSquare(Integer radius, Location loc1, int offX, int offY,
			int offZ, int speed, int packetCount, int range,
			ParticleEffectManager particleEffect) {

		// The passed effect is looked up again by name from its toString text.
		ParticleEffectManager effect = ParticleEffectManager.fromName(particleEffect.toString());
		
		// Nothing is shown when the effect reports itself unsupported; otherwise radius is unboxed
		// in the loop tests, so a null radius throws NullPointerException.
		if(effect.isSupported()){
        World w = loc1.getWorld();
        
        int x1 = loc1.getBlockX();
        int y1 = loc1.getBlockY();
        int z1 = loc1.getBlockZ();

        for(int x = 0; x < radius; x++) 
        {
            for(int z = 0; z < radius; z++) 
            {
                int y = 0;
                while (y <= radius) 
                {
                    y++;
                    Log.info("Working");
                    Location loc = new Location(w, x1 + x, y1 + y, z1 + z); 
                    effect.display(offX, offY, offZ, speed, packetCount, loc, range);
                }
            }
        }
		}
	}

	public static HashMap<Block, Location> genSphere(Location location,
			int radius) {
		genSphere.clear();
		int cX = location.getBlockX();
		int cY = location.getBlockY();
		int cZ = location.getBlockZ();

		for (int x = cX - radius; x <= cX + radius; x++) {
			for (int y = cY - radius; y <= cY + radius; y++) {
				for (int z = cZ - radius; z <= cZ + radius; z++) {
					// Only cells within radius of the centre block by squared distance are kept,
					// so radius 1 maps 7 blocks: the centre and its six face neighbours.
					if ((x-cX) * (x-cX) + (y-cY) * (y-cY) + (z-cZ) * (z-cZ) <= radius * radius)
					{
						genSphere.put(location.getWorld().getBlockAt(x, y, z), new Location(location.getWorld(), x,y,z));
						}
				}
			}
		}
		return genSphere;
	}

	public static void genSphere(int radius, Location location, float offsetX, float offsetY, float offsetZ, float speed, int packetCount, double range, String effectName)
	{


		// The int casts only set the loop bounds; each point is location plus the offset x-cX, so
		// the grid runs from -radius to radius around the exact location and keeps its fractional
		// part.
		int cX = (int) location.getX();
		int cY = (int) location.getY();
		int cZ = (int) location.getZ();

		for (int x = cX - radius; x <= cX + radius; x++) {
			for (int y = cY - radius; y <= cY + radius; y++) {
				for (int z = cZ - radius; z <= cZ + radius; z++) {
					if ((x-cX) * (x-cX) + (y-cY) * (y-cY) + (z-cZ) * (z-cZ) <= radius * radius)
					{
						Location loc =  new Location(location.getWorld(), location.getX()+(x-cX), location.getY()+(y-cY), location.getZ()+(z-cZ));
						ParticleEffectManager.fromName(effectName).display(offsetX, offsetY, offsetZ, speed, packetCount, loc, range);
					}
				}
			}
		}
	}
	
	/**
	 * Unlike the cube fill, this overload applies the squared-distance test, so only the ball is
	 * set.
	 */
	public static void genSphere(Integer radius, Location location, Material blockMat) {
		Log.info("working.");
		World w = location.getWorld();
        
        int x1 = location.getBlockX();
        int y1 = location.getBlockY();
        int z1 = location.getBlockZ();

        // The blocks within radius of the centre block.
        for(int x = -radius; x <= radius; x++) 
        {
            for(int z = -radius; z <= radius; z++) 
            {
                // y starts one below -radius and is incremented before use, so the body sees
                // -radius through radius; for radius 2 that is -2, -1, 0, 1 and 2.
                int y = -radius - 1;
                while (y < radius) 
                {
                    y++;
                    Location loc = new Location(w, x1 + x, y1 + y, z1 + z); 
                    // x, y and z are already offsets from the centre block, so the distance test
                    // needs no subtraction.
                    if (x * x + y * y + z * z <= radius * radius)
                    {
                        loc.getBlock().setType(blockMat);
                    }
                }
            }
        }
	}
}
