/*
 * Plugin entry point. On enable it registers the click listener and the cr command, then turns
 * every section of customrecipes.yml into a shaped recipe and adds it to the server. The static
 * currentFile map carries which recipe each player is editing between the command and the
 * listener.
 */
package me.PelroVia.CustomRecipe;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomRecipe extends JavaPlugin {

	public static HashMap<Player, String> currentFile = new HashMap<Player, String>();
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new MyEventHandler(this), this);
		
		getCommand("cr").setExecutor(new CE_cr(this));
		
		ConfigAccessor crs = new ConfigAccessor(this, "customrecipes.yml");
		
		for(String cs : crs.getConfig().getKeys(false)) {
			ShapedRecipe recipe = new ShapedRecipe(crs.getConfig().getItemStack(cs + ".Product"));
			
			recipe.shape("123", "456", "789");
			
			// Each digit 1-9 in the shape maps to that SlotN. An empty slot gives null, getType
			// throws, the catch prints the slot number, and that position gets no ingredient.
			for(Integer i = 1; i <= 9; i++) {
				try {
					recipe.setIngredient(i.toString().toCharArray()[0], crs.getConfig().getItemStack(cs + ".Slot" + i).getType());
				} catch(NullPointerException npe) {
					System.out.println(i);
				}
			}
			
			getServer().addRecipe(recipe);
		}
	}
	
	@Override
	public void onDisable() {
		
	}

}
