// Stand-in for the host's org.bukkit.configuration.file.YamlConfiguration: snakeyaml reads and
// writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** Empty when the file is missing or unreadable. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				// Malformed YAML throws out of here; Bukkit's loader logs it and returns an empty
				// configuration.
				Object root = new Yaml().load(in);
				if (root instanceof Map) {
					fill(config, (Map<?, ?>) root);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map) {
				fill(section.createSection(key), (Map<?, ?>) e.getValue());
			} else {
				section.set(key, e.getValue());
			}
		}
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			values.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
		}
		return values;
	}

	/** Writes the values as YAML, making the parent folders. */
	@Override
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) {
			Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			// Dumps values as they are; Bukkit writes ConfigurationSerializable values as maps
			// with an == key.
			new Yaml(options).dump(toMap(this), out);
		}
	}
}
