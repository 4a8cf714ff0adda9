/* Stand-in for Bukkit's YamlConfiguration: sections under dotted paths, kept by SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	// A missing or empty file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try(Reader in = new FileReader(file)) {
			// Malformed YAML throws here, while Bukkit's loadConfiguration logs the error and
			// returns an empty configuration.
			Map<String, Object> loaded = new Yaml().load(in);
			if(loaded != null) {
				config.root = loaded;
			}
		} catch(IOException e) {
		}
		return config;
	}

	public void save(File file) throws IOException {
		Files.write(file.toPath(), new Yaml().dump(root).getBytes());
	}

	private Object get(String path) {
		Object node = root;
		for(String key : path.split("\\.")) {
			if(!(node instanceof Map)) {
				return null;
			}
			node = ((Map<String, Object>) node).get(key);
		}
		return node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * The deep flag is ignored: only top-level keys come back, where Bukkit with true also lists
	 * every nested path.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(root.keySet());
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public ItemStack getItemStack(String path) {
		Object value = get(path);
		if(!(value instanceof Map)) {
			return null;
		}
		Map<String, Object> item = (Map<String, Object>) value;
		return new ItemStack(Material.valueOf((String) item.get("type")), (Integer) item.get("amount"));
	}

	// An item is stored as its type and amount; null removes the key.
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if(value instanceof ItemStack) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("type", ((ItemStack) value).getType().name());
			item.put("amount", ((ItemStack) value).getAmount());
			value = item;
		}
		if(value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

}
