/* Stand-in for Bukkit's Material. */
package org.bukkit;

public enum Material {
	AIR, STAINED_GLASS_PANE, WOOL, DIAMOND_PICKAXE, WOOD_PICKAXE, FURNACE, STICK, DIAMOND, DIAMOND_SWORD, IRON_ORE, IRON_INGOT
}
