/* Stand-in for Bukkit's Player. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	public Inventory open;

	public Player(String name, boolean op) {
		super(name, op);
	}

	/**
	 * Unlike Bukkit, the previous inventory is replaced without a close event.
	 */
	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " opened " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
	}

	public void closeInventory() {
		if(open != null) {
			System.out.println(name + " closed " + open.getTitle());
		}
		open = null;
	}

}
