/* Stand-in for Bukkit's ShapelessRecipe. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ShapelessRecipe extends Recipe {

	public ShapelessRecipe(ItemStack result) {
		super(result);
	}

	/**
	 * No limit here; Bukkit throws past nine ingredients.
	 */
	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		return this;
	}

}
