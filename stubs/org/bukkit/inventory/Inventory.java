/* Stand-in for Bukkit's Inventory: an empty slot holds null. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	/**
	 * Any size is accepted here, unlike Bukkit, which rejects inventory sizes that are not a
	 * multiple of nine.
	 */
	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

}
