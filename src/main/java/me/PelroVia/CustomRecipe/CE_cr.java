/*
 * Handles the cr command, which has four subcommands. create and edit open a 45-slot editor
 * inventory, remove deletes a recipe's section from customrecipes.yml, and list sends each recipe
 * name to the player. The editor starts with every slot holding a glass pane. It then clears or
 * refills a 3x3 grid at slots 12-14, 21-23 and 30-32 and a product slot at 25, and puts green wool
 * at slot 43 as the save button. After opening the editor, the recipe name is recorded in
 * CustomRecipe.currentFile under the player. The click listener reads that entry to decide which
 * section it writes when the wool is clicked.
 */
package me.PelroVia.CustomRecipe;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class CE_cr implements CommandExecutor {

	private JavaPlugin plugin;
	
	public CE_cr(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-player senders such as the console are turned away, because the editor has to be
		// opened as a player's inventory.
		if(!(sender instanceof Player)) {
			System.out.println("Only Players can use this command.");
			return true;
		}
		
		Player p = (Player) sender;
		
		if(args.length == 0) {
			// Returning false lets Bukkit show the command's usage text; every branch with a wrong
			// argument count or an unknown subcommand does the same.
			return false;
		}
		
		// Lowercasing here makes create and edit match regardless of case, so "Create" and
		// "CREATE" both reach the create branch.
		String subcmd = args[0].toLowerCase();
		
		if(subcmd.equals("create")) {
			if(args.length != 2) {
				return false;
			}
			
			if(!p.hasPermission("customrecipe.create")) {
				p.sendMessage("Sorry, it seems like you do not have the permission to do this.");
				return true;
			}
			
			ConfigAccessor ca = new ConfigAccessor(plugin, "customrecipes.yml");
			
			String name = args[1];
			
			// A top-level key with this name means the recipe already exists, so create refuses it
			// and points the player to edit instead.
			if(ca.getConfig().contains(name)) {
				p.sendMessage("Sorry, but this recipe already exists, use /cr edit " + name + " to edit it");
				return true;
			}
			
			ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE);
			
			Inventory editor = Bukkit.createInventory(p, 45, "Editor");
			
			// Every slot starts as a glass pane, and the listener cancels clicks on panes, so they
			// act as a fixed border around the editable slots.
			for(int i = 0; i <= 44; i++) {
				editor.setItem(i, empty);
			}
			
			// With nine slots per row, 12-14, 21-23 and 30-32 are columns 3-5 of rows 1-3, in the
			// same order as Slot1 to Slot9; slot 25 sits right of the grid as the product.
			editor.setItem(12, new ItemStack(Material.AIR));
			editor.setItem(13, new ItemStack(Material.AIR));
			editor.setItem(14, new ItemStack(Material.AIR));
			
			editor.setItem(21, new ItemStack(Material.AIR));
			editor.setItem(22, new ItemStack(Material.AIR));
			editor.setItem(23, new ItemStack(Material.AIR));
			
			editor.setItem(25, new ItemStack(Material.AIR));
			
			editor.setItem(30, new ItemStack(Material.AIR));
			editor.setItem(31, new ItemStack(Material.AIR));
			editor.setItem(32, new ItemStack(Material.AIR));
			
			CustomRecipe.setControls(editor, CustomRecipe.RecipeType.SHAPED);
			
			p.openInventory(editor);
			
			// The save click in the listener looks up this entry to learn which recipe section to
			// write.
			CustomRecipe.currentFile.put(p, name);
		} else if(subcmd.equals("edit")) {
			if(args.length != 2) {
				return false;
			}
			
			if(!p.hasPermission("customrecipe.edit")) {
				p.sendMessage("Sorry, it seems like you do not have the permission to do this.");
				return true;
			}
			
			ConfigAccessor ca = new ConfigAccessor(plugin, "customrecipes.yml");
			
			String name = args[1];
			
			if(!ca.getConfig().contains(name)) {
				p.sendMessage("Sorry, but this recipe does not exist, use /cr create " + name + " to create it");
				return true;
			}
			
			ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE);
			
			Inventory editor = Bukkit.createInventory(p, 45, "Editor");
			
			for(int i = 0; i <= 44; i++) {
				editor.setItem(i, empty);
			}
			
			// Each grid slot is refilled from its stored SlotN item; a key that was never stored
			// gives null, which leaves the slot empty.
			editor.setItem(12, ca.getConfig().getItemStack(name + ".Slot1"));
			editor.setItem(13, ca.getConfig().getItemStack(name + ".Slot2"));
			editor.setItem(14, ca.getConfig().getItemStack(name + ".Slot3"));
			
			editor.setItem(21, ca.getConfig().getItemStack(name + ".Slot4"));
			editor.setItem(22, ca.getConfig().getItemStack(name + ".Slot5"));
			editor.setItem(23, ca.getConfig().getItemStack(name + ".Slot6"));
			
			editor.setItem(30, ca.getConfig().getItemStack(name + ".Slot7"));
			editor.setItem(31, ca.getConfig().getItemStack(name + ".Slot8"));
			editor.setItem(32, ca.getConfig().getItemStack(name + ".Slot9"));
			
			editor.setItem(25, ca.getConfig().getItemStack(name + ".Product"));
			
			// The type item shows the stored Type, Shaped where none is stored, and a furnace recipe
			// gets its stored Input back at slot 22.
			CustomRecipe.RecipeType type = CustomRecipe.RecipeType.valueOf(ca.getConfig().getString(name + ".Type", "Shaped").toUpperCase());
			
			if(type == CustomRecipe.RecipeType.FURNACE) {
				editor.setItem(22, ca.getConfig().getItemStack(name + ".Input"));
			}
			
			CustomRecipe.setControls(editor, type);
			
			p.openInventory(editor);
			
			CustomRecipe.currentFile.put(p, name);
		} else if(subcmd.equalsIgnoreCase("remove")) {
			if(args.length != 2) {
				return false;
			}
			
			if(!p.hasPermission("customrecipe.remove")) {
				p.sendMessage("Sorry, it seems like you do not have the permission to do this.");
				return true;
			}
			
			ConfigAccessor ca = new ConfigAccessor(plugin, "customrecipes.yml");
			
			String name = args[1];
			
			if(!ca.getConfig().contains(name)) {
				p.sendMessage("Sorry, but this recipe does not exist, so there is no need to delete it anyway.");
				return true;
			}
			
			// Setting the top-level key to null drops the whole section, slots and product
			// together, before the file is saved.
			ca.getConfig().set(name, null);
			ca.saveConfig();
			
			p.sendMessage("The recipe was removed successfully.");
		} else if(subcmd.equalsIgnoreCase("list")) {
			if(args.length != 1) {
				return false;
			}
			
			if(!p.hasPermission("customrecipe.list")) {
				p.sendMessage("Sorry, it seems like you do not have the permission to do this.");
				return true;
			}
			
			ConfigAccessor ca = new ConfigAccessor(plugin, "customrecipes.yml");
			
			// getKeys(false) returns only the top-level keys, which are the recipe names, and
			// skips their Slot and Product children.
			for(String cs : ca.getConfig().getKeys(false)) {
				p.sendMessage(cs);
			}
		} else {
			return false;
		}
		
		return true;
	}

}
