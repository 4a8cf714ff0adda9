/* Stand-in for Bukkit's ShapedRecipe. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe extends Recipe {

	private String[] shape;
	private final Map<Character, Material> keys = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) {
		super(result);
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}

	/**
	 * Unlike Bukkit, a key not in the shape is accepted instead of throwing.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		keys.put(key, ingredient);
		return this;
	}

	@Override
	public String toString() {
		ingredients.clear();
		for(String row : shape) {
			for(char key : row.toCharArray()) {
				if(keys.containsKey(key)) {
					ingredients.add(keys.get(key));
				}
			}
		}
		return super.toString();
	}

}
