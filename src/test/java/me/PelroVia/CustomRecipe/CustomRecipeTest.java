/*
 * Runs the plug-in as a user's run does: the stand-in server loads it from plugin.yml, with its data
 * folder under a temporary folder, and each test feeds it console lines and reads what it prints.
 */
package me.PelroVia.CustomRecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomRecipeTest {

	/**
	 * Ingredients sit in Slot1 and Slot2, the result in Product; enabling must list them as STICK
	 * then DIAMOND.
	 */
	private static final String SWORD = "sword:\n  Slot1: {type: STICK, amount: 1}\n  Slot2: {type: DIAMOND, amount: 1}\n  Product: {type: DIAMOND_SWORD, amount: 1}\n";
	private static final String AXE = "axe:\n  Slot5: {type: STICK, amount: 1}\n  Product: {type: DIAMOND_PICKAXE, amount: 1}\n";

	/**
	 * JUnit makes a new instance per test, so each test starts with an empty folder and no server.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Built by the first run call, after write, so onEnable reads the file; later calls keep the
	 * player's op flag and open inventory.
	 */
	private Server server;

	// Starts the server on first use, runs the lines, and returns all that was printed meanwhile.
	private String run(String... lines) throws Exception {
		// Restored in finally so a failing line leaves System.out uncaptured.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// Starting inside the capture puts what onEnable prints, such as each added recipe,
			// into the result.
			if(server == null) {
				server = new Server(folder.getRoot());
			}
			for(String line : lines) {
				server.dispatch(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private File recipes() {
		return new File(folder.getRoot(), "plugins/CustomRecipe/customrecipes.yml");
	}

	private void write(String yaml) throws Exception {
		recipes().getParentFile().mkdirs();
		Files.write(recipes().toPath(), yaml.getBytes());
	}

	private String stored() throws Exception {
		return new String(Files.readAllBytes(recipes().toPath()));
	}

	/**
	 * The text is a regular expression; limit -1 keeps trailing empty pieces, so "aXbX" split on X
	 * gives three pieces, count two.
	 */
	private int count(String out, String text) {
		return out.split(text, -1).length - 1;
	}

	@Test
	public void enableTurnsEachSectionIntoShapedRecipe() throws Exception {
		write(SWORD + AXE);
		String out = run();
		assertTrue(out.contains("Recipe added: ShapedRecipe [STICK, DIAMOND] -> 1 DIAMOND_SWORD"));
		assertTrue(out.contains("Recipe added: ShapedRecipe [STICK] -> 1 DIAMOND_PICKAXE"));
	}

	@Test
	public void createOpensEmptyEditorAndRefusesExistingName() throws Exception {
		write(SWORD);
		String out = run("/cr create axe", "look");
		assertTrue(out.contains("Steve opened Editor (45 slots)\nEditor:\n  slot 0: 1 STAINED_GLASS_PANE"));
		// The nine grid slots and the product slot 25 start empty.
		for(int slot : new int[] {12, 13, 14, 21, 22, 23, 30, 31, 32, 25}) {
			assertFalse(out.contains("slot " + slot + ":"));
		}
		// Same server: a name already in the file is refused and nothing opens.
		out = run("/cr create sword");
		assertTrue(out.contains("this recipe already exists") && !out.contains("opened"));
	}

	@Test
	public void editRefillsEditorAndRefusesMissingName() throws Exception {
		write(SWORD);
		String out = run("/cr edit sword", "look");
		// Slot1 and Slot2 return in slots 12 and 13; the next printed slot, 15, shows that 14 is
		// empty.
		assertTrue(out.contains("slot 12: 1 STICK\n  slot 13: 1 DIAMOND\n  slot 15"));
		assertTrue(out.contains("slot 25: 1 DIAMOND_SWORD\n"));
		assertTrue(run("/cr edit axe").contains("this recipe does not exist"));
	}

	@Test
	public void removeDropsSectionAndRefusesMissingName() throws Exception {
		write(SWORD + AXE);
		assertTrue(run("/cr remove sword").contains("The recipe was removed successfully."));
		assertTrue(stored().startsWith("axe:") && !stored().contains("sword"));
		assertTrue(run("/cr remove sword").contains("no need to delete it"));
	}

	@Test
	public void listSendsEachName() throws Exception {
		write(SWORD + AXE);
		assertTrue(run("/cr list").endsWith("to Steve: sword\nto Steve: axe\n"));
	}

	@Test
	public void refusesConsoleNonOpAndWrongArguments() throws Exception {
		// No leading slash, so the console sends it.
		assertTrue(run("cr list").contains("Only Players can use this command."));
		// onCommand returning false prints the usage, for a missing name and for an extra argument
		// alike.
		assertTrue(run("/cr create").contains("to Steve: /cr <create|edit|remove> <name> or /cr list"));
		assertTrue(run("/cr list all").contains("to Steve: /cr <create|edit|remove> <name> or /cr list"));
		assertTrue(run("deop", "/cr list").contains("do not have the permission"));
	}

	@Test
	public void saveWritesRecipeOnlyWithProductAndReloadsOnce() throws Exception {
		// Slot 0 holds a filler pane, so its click is cancelled; saving with 43 before a product
		// is set writes no file.
		assertTrue(run("/cr create sword", "click 0", "put 12 STICK", "click 43").contains("Click on slot 0 was cancelled."));
		assertFalse(recipes().exists());
		String out = run("put 13 DIAMOND", "put 25 DIAMOND_SWORD", "click 43", "/cr edit sword", "click 43", "/cr edit sword", "click 43");
		assertTrue(out.contains("Recipe added: ShapedRecipe [STICK, DIAMOND] -> 1 DIAMOND_SWORD"));
		// Three saves with a product, three reloads.
		assertEquals(3, count(out, "The recipes have been reloaded."));
		assertTrue(stored().contains("Slot2: {type: DIAMOND, amount: 1}") && stored().contains("Type: Shaped"));
	}

	@Test
	public void typeItemSwitchesEditorsAndEachKindLoads() throws Exception {
		// Clicking 41 makes the shaped editor a furnace one: a pane covers slot 12 and slot 22
		// takes the input.
		String out = run("/cr create ore", "click 41", "look", "put 22 IRON_ORE", "put 25 IRON_INGOT", "click 43");
		assertTrue(out.contains("slot 12: 1 STAINED_GLASS_PANE") && out.contains("slot 41: 1 FURNACE \"Furnace Recipe\""));
		// Two clicks on 41 go shaped, furnace, shapeless; the trailing 4 is the product's amount.
		out = run("/cr create mix", "click 41", "click 41", "put 12 STICK", "put 25 STICK 4", "click 43");
		assertTrue(out.contains("Recipe added: ShapelessRecipe [STICK] -> 4 STICK"));
		assertTrue(run("/cr edit ore", "click 43").contains("Recipe added: FurnaceRecipe [IRON_ORE] -> 1 IRON_INGOT"));
		out = run("/cr edit mix", "look", "click 41", "look");
		assertTrue(out.contains("slot 41: 1 WOOD_PICKAXE \"Shapeless Recipe\""));
		// A single "opened" shows the switch back to shaped reuses the open editor.
		assertTrue(out.contains("slot 41: 1 DIAMOND_PICKAXE \"Shaped Recipe\"") && count(out, "opened") == 1);
	}

}
