/*
 * Plugin entry point. On enable it registers the click listener and the cr command, then turns
 * every section of customrecipes.yml into a shaped recipe and adds it to the server. The static
 * currentFile map carries which recipe each player is editing between the command and the
 * listener.
 */
package me.PelroVia.CustomRecipe;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomRecipe extends JavaPlugin {

	public static HashMap<Player, String> currentFile = new HashMap<Player, String>();
	
	// The kinds of recipe the editor saves, each shown by the item that the listener reads at slot 41.
	public enum RecipeType {
		SHAPED(Material.DIAMOND_PICKAXE, "Shaped Recipe"),
		SHAPELESS(Material.WOOD_PICKAXE, "Shapeless Recipe"),
		FURNACE(Material.FURNACE, "Furnace Recipe");
		
		private Material item;
		private String title;
		
		RecipeType(Material item, String title) {
			this.item = item;
			this.title = title;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new MyEventHandler(this), this);
		
		getCommand("cr").setExecutor(new CE_cr(this));
		
		ConfigAccessor crs = new ConfigAccessor(this, "customrecipes.yml");
		
		for(String cs : crs.getConfig().getKeys(false)) {
			String type = crs.getConfig().getString(cs + ".Type", "Shaped");
			
			// A furnace section smelts its Input into its Product; without an Input it adds nothing.
			if(type.equals("Furnace")) {
				ItemStack input = crs.getConfig().getItemStack(cs + ".Input");
				if(input != null) {
					getServer().addRecipe(new FurnaceRecipe(crs.getConfig().getItemStack(cs + ".Product"), input.getType()));
				}
				continue;
			}
			
			// A shapeless section takes the material of each stored slot, wherever it lies.
			if(type.equals("Shapeless")) {
				ShapelessRecipe recipe = new ShapelessRecipe(crs.getConfig().getItemStack(cs + ".Product"));
				for(int i = 1; i <= 9; i++) {
					ItemStack slot = crs.getConfig().getItemStack(cs + ".Slot" + i);
					if(slot != null) {
						recipe.addIngredient(slot.getType());
					}
				}
				getServer().addRecipe(recipe);
				continue;
			}
			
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
		// The save reloads by onDisable and onEnable, and onEnable registers a new listener.
		HandlerList.unregisterAll(this);
	}
	
	// Builds an empty editor laid out as the cr command's: the grid at 12-14, 21-23 and 30-32 (slot 22
	// alone, the input, for a furnace recipe) and the product at 25, among glass panes.
	public Inventory createGUI(RecipeType type) {
		Inventory editor = Bukkit.createInventory(null, 45, "Editor");
		
		for(int i = 0; i <= 44; i++) {
			editor.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE));
		}
		
		for(int i : new int[] {12, 13, 14, 21, 22, 23, 30, 31, 32, 25}) {
			if(type != RecipeType.FURNACE || i == 22 || i == 25) {
				editor.setItem(i, null);
			}
		}
		
		setControls(editor, type);
		return editor;
	}
	
	// Puts the type item at 41 and the green wool at 43, named as the listener looks for them.
	@SuppressWarnings("deprecation")
	public static void setControls(Inventory editor, RecipeType type) {
		editor.setItem(41, named(new ItemStack(type.item), type.title));
		editor.setItem(43, named(new Wool(DyeColor.GREEN).toItemStack(), "Save"));
	}
	
	private static ItemStack named(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

}
