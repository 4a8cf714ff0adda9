/* Stand-in for Bukkit's Recipe. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public abstract class Recipe {

	private final ItemStack result;
	protected final List<Material> ingredients = new ArrayList<Material>();

	protected Recipe(ItemStack result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Bukkit's recipes have no such text; this format is what the tests match.
		return getClass().getSimpleName() + " " + ingredients + " -> " + result;
	}

}
