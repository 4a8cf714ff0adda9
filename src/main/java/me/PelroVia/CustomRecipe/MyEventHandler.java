/*
 * Lets a player build a recipe in an inventory named "Editor" and store it in customrecipes.yml.
 * Clicks on glass panes are blocked. Clicks on named control items either switch the recipe kind
 * or, for an item named "save", copy the grid and product slots into the config under the player's
 * entry in CustomRecipe.currentFile. After saving, the plugin is disabled and re-enabled so the
 * new entry is loaded.
 */
package me.PelroVia.CustomRecipe;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MyEventHandler implements Listener {
	/**
	 * Plugin instance used to open config files, build editor GUIs and reload itself.
	 */
	private CustomRecipe plugin;
	public MyEventHandler(CustomRecipe plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Only clicks in an inventory whose name is "Editor", in any case, are handled; all other
		// clicks pass through untouched.
		Inventory editor = e.getInventory();
			if (editor.getTitle() != null) {
				if (editor.getName().equalsIgnoreCase("Editor")) {
					ItemStack clicked = e.getCurrentItem();
					if (clicked == null) {
						return;
					}
					// Pane clicks are cancelled so the panes stay in place. Clicks on other items
					// with no display name return uncancelled, which lets ingredients be placed or
					// taken freely.
					if (clicked.getType() == Material.STAINED_GLASS_PANE) {
						e.setCancelled(true);
						return;
					}
					if (!clicked.hasItemMeta()) {
						return;
					}
					if (!clicked.getItemMeta().hasDisplayName()) {
						return;
					}
					// "save" matches in any case, unlike the three mode names below, which must
					// match exactly.
					if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase("save")) {
						// Every value is written under the path this player holds in
						// CustomRecipe.currentFile, so that map needs an entry for the player
						// before saving.
						ConfigAccessor ca = new ConfigAccessor(plugin, "customrecipes.yml");
						Player p = (Player)e.getWhoClicked();
						// Slot 41 holds the mode item, whose material picks the recipe kind, and
						// slot 25 holds the result; with no result the click is cancelled and
						// nothing is saved.
						ItemStack sort = editor.getItem(41);
						ItemStack product = editor.getItem(25);
						if (product == null) {
							e.setCancelled(true);
							return;
						}
						if (sort.getType() == Material.DIAMOND_PICKAXE) {
							// In a nine-wide inventory, slots 12-14, 21-23 and 30-32 form a 3x3
							// grid, read left to right and top to bottom as Slot1 to Slot9. An
							// empty slot yields null, and setting null removes that key.
							ItemStack m1 = editor.getItem(12);
							ItemStack m2 = editor.getItem(13);
							ItemStack m3 = editor.getItem(14);
							ItemStack m4 = editor.getItem(21);
							ItemStack m5 = editor.getItem(22);
							ItemStack m6 = editor.getItem(23);
							ItemStack m7 = editor.getItem(30);
							ItemStack m8 = editor.getItem(31);
							ItemStack m9 = editor.getItem(32);
							// Save items into customrecipes.yml to serialize the items for persistence.
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot1", m1);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot2", m2);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot3", m3);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot4", m4);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot5", m5);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot6", m6);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot7", m7);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot8", m8);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot9", m9);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Product", product);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Enabled", true);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Type", "Shaped");
						} else if (sort.getType() == Material.WOOD_PICKAXE) {
							ItemStack m1 = editor.getItem(12);
							ItemStack m2 = editor.getItem(13);
							ItemStack m3 = editor.getItem(14);
							ItemStack m4 = editor.getItem(21);
							ItemStack m5 = editor.getItem(22);
							ItemStack m6 = editor.getItem(23);
							ItemStack m7 = editor.getItem(30);
							ItemStack m8 = editor.getItem(31);
							ItemStack m9 = editor.getItem(32);
							// Save items into customrecipes.yml to serialize the items for persistence.
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot1", m1);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot2", m2);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot3", m3);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot4", m4);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot5", m5);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot6", m6);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot7", m7);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot8", m8);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Slot9", m9);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Product", product);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Enabled", true);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Type", "Shapeless");
						} else if (sort.getType() == Material.FURNACE) {
							// Furnace recipes use only the centre slot 22 as the input.
							ItemStack input = editor.getItem(22);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Input", input);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Product", product);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Enabled", true);
							ca.getConfig().set(CustomRecipe.currentFile.get(p)+".Type", "Furnace");
						}
						// If slot 41 holds none of the three materials, nothing was set, but the
						// file is still saved and the plugin reloaded.
						ca.saveConfig();
						e.setCancelled(true);
						p.closeInventory();
						// Disabling and then enabling the plugin reloads the recipes from the file
						// just saved.
						plugin.onDisable();
						plugin.onEnable();
						p.sendMessage(ChatColor.GREEN+"The recipes have been reloaded.");
						return;
					}
					// The mode items cycle. Shapeless becomes Shaped by replacing slot 41 in
					// place, Shaped opens the furnace GUI, and Furnace opens the shapeless GUI.
					// Each branch cancels the click so the clicked item isn't picked up.
					if (clicked.getItemMeta().getDisplayName().equals("Shapeless Recipe")) {
						ItemStack sort = new ItemStack(Material.DIAMOND_PICKAXE);
						ItemMeta sortMeta = sort.getItemMeta();
						sortMeta.setDisplayName("Shaped Recipe");
						sort.setItemMeta(sortMeta);
						editor.setItem(41, sort);
						e.setCancelled(true);
					} else if (clicked.getItemMeta().getDisplayName().equals("Shaped Recipe")) {
						e.getWhoClicked().closeInventory();
						e.getWhoClicked().openInventory(plugin.createGUI(CustomRecipe.RecipeType.FURNACE));
						e.setCancelled(true);
					} else if (clicked.getItemMeta().getDisplayName().equals("Furnace Recipe")) {
						e.getWhoClicked().closeInventory();
						e.getWhoClicked().openInventory(plugin.createGUI(CustomRecipe.RecipeType.SHAPELESS));
						e.setCancelled(true);
					}
				}
			}
	}
}
