/* Stand-in for Bukkit's Wool material data. */
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Wool {

	public Wool(DyeColor color) {
	}

	public ItemStack toItemStack() {
		return new ItemStack(Material.WOOL);
	}

}
