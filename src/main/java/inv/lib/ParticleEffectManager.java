package inv.lib;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * A particle effect, looked up by name, shown to the players near a location.
 */
public class ParticleEffectManager {

	private final Particle particle;

	private ParticleEffectManager(Particle particle) {
		this.particle = particle;
	}

	/**
	 * The effect of that name in any case, or null.
	 */
	public static ParticleEffectManager fromName(String name) {
		// A linear scan over every particle. A null name equals nothing, so it gives null.
		for (Particle p : Particle.values()) {
			if (p.name().equalsIgnoreCase(name)) {
				return new ParticleEffectManager(p);
			}
		}
		return null;
	}

	/**
	 * Only particles that need no extra data can be displayed.
	 */
	public boolean isSupported() {
		// Particles that take data, such as ITEM_CRACK, report a data class and are refused.
		return particle.getDataType() == Void.class;
	}

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		// Reaches only players in the centre's world, within range blocks of it, edge included.
		// Each is sent the particles on their own.
		for (Player p : center.getWorld().getPlayers()) {
			if (p.getLocation().distance(center) <= range) {
				p.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}

	@Override
	public String toString() {
		return particle.name();
	}
}
