/* Stand-in for the Bukkit server: loads the plug-in from plugin.yml and runs the lines of standard input (see README). */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final Player player = new Player("Steve", true);

	@SuppressWarnings("unchecked")
	public Server(File root) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(root, "plugins/" + description.get("name"));
		// Only each command's usage is read; Bukkit also takes aliases and a permission it checks
		// before the executor runs.
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		for(Map.Entry<String, Map<String, String>> command : commands.entrySet()) {
			plugin.commands.put(command.getKey(), new Command(command.getValue().get("usage")));
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's addRecipe registers the recipe and returns whether it was added; this stub only
	 * prints it.
	 */
	public void addRecipe(Recipe recipe) {
		System.out.println("Recipe added: " + recipe);
	}

	public void dispatch(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Inventory open = player.open;
		if(words[0].equals("op") || words[0].equals("deop")) {
			player.op = words[0].equals("op");
		} else if(words[0].equals("look") || words[0].equals("put") || words[0].equals("click")) {
			if(open == null) {
				System.out.println("No inventory is open.");
			} else if(words[0].equals("look")) {
				System.out.println(open.getTitle() + ":");
				for(int i = 0; i < open.getSize(); i++) {
					if(open.getItem(i) != null) {
						System.out.println("  slot " + i + ": " + open.getItem(i));
					}
				}
			} else {
				// A put is a click on the slot first; the item goes in only if no listener cancelled it.
				int slot = Integer.parseInt(words[1]);
				InventoryClickEvent event = new InventoryClickEvent(player, slot);
				pluginManager.callEvent(event);
				if(event.isCancelled()) {
					System.out.println("Click on slot " + slot + " was cancelled.");
				} else if(words[0].equals("put")) {
					open.setItem(slot, new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
				}
			}
		} else if(!words[0].isEmpty()) {
			CommandSender sender = line.trim().startsWith("/") ? player : console;
			String label = words[0].replace("/", "");
			Command command = plugin.getCommand(label);
			if(command == null) {
				sender.sendMessage("Unknown command");
			} else if(!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.usage.replace("<command>", label));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			try {
				server.dispatch(in.nextLine());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

}
