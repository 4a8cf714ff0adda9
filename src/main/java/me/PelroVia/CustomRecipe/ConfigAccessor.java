/*
 * Gives access to one YAML file in the plugin's data folder. The file is read once, when the
 * accessor is made, and saveConfig writes the configuration back, creating the folder if needed.
 */
package me.PelroVia.CustomRecipe;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigAccessor {

	private File file;
	private YamlConfiguration config;
	
	public ConfigAccessor(JavaPlugin plugin, String fileName) {
		file = new File(plugin.getDataFolder(), fileName);
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public YamlConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() {
		file.getParentFile().mkdirs();
		try {
			config.save(file);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

}
