// Stand-in for the host's org.bukkit.configuration.ConfigurationSection: values on dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				map.put(path, value);
			}
			return;
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		if (child == null) {
			if (value == null) {
				return;
			}
			child = createSection(path.substring(0, dot));
		}
		child.set(path.substring(dot + 1), value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** Null when the path holds no section. */
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	/** The keys of this section; deep listing is not kept. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}
}
