/*
 * Runs the plug-in as a user's run does: the stand-in server loads it from plugin.yml, with its data
 * folder under a temporary folder, and each test feeds it console lines and reads what it prints.
 */
package me.PelroVia.CustomRecipe;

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

	private static final String SWORD = "sword:\n  Slot1: {type: STICK, amount: 1}\n  Slot2: {type: DIAMOND, amount: 1}\n  Product: {type: DIAMOND_SWORD, amount: 1}\n";
	private static final String AXE = "axe:\n  Slot5: {type: STICK, amount: 1}\n  Product: {type: DIAMOND_PICKAXE, amount: 1}\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;

	// Starts the server on first use, runs the lines, and returns all that was printed meanwhile.
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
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

	@Test
	public void enableTurnsEachSectionIntoShapedRecipe() throws Exception {
		write(SWORD + AXE);
		String out = run();
		assertTrue(out, out.contains("Recipe added: ShapedRecipe [STICK, DIAMOND] -> 1 DIAMOND_SWORD"));
		assertTrue(out, out.contains("Recipe added: ShapedRecipe [STICK] -> 1 DIAMOND_PICKAXE"));
	}

	@Test
	public void createOpensEmptyEditorAndRefusesExistingName() throws Exception {
		write(SWORD);
		String out = run("/cr create axe", "look");
		assertTrue(out, out.contains("Steve opened Editor (45 slots)"));
		assertTrue(out, out.contains("slot 0: 1 STAINED_GLASS_PANE"));
		for(int slot : new int[] {12, 13, 14, 21, 22, 23, 30, 31, 32, 25}) {
			assertFalse(out, out.contains("slot " + slot + ":"));
		}
		out = run("/cr create sword");
		assertTrue(out, out.contains("this recipe already exists"));
		assertFalse(out, out.contains("opened"));
	}

	@Test
	public void editRefillsEditorAndRefusesMissingName() throws Exception {
		write(SWORD);
		String out = run("/cr edit sword", "look");
		assertTrue(out, out.contains("slot 12: 1 STICK\n"));
		assertTrue(out, out.contains("slot 13: 1 DIAMOND\n"));
		assertTrue(out, out.contains("slot 25: 1 DIAMOND_SWORD\n"));
		assertFalse(out, out.contains("slot 14:"));
		out = run("/cr edit axe");
		assertTrue(out, out.contains("this recipe does not exist"));
	}

	@Test
	public void removeDropsSectionAndRefusesMissingName() throws Exception {
		write(SWORD + AXE);
		String out = run("/cr remove sword");
		assertTrue(out, out.contains("The recipe was removed successfully."));
		assertFalse(stored().contains("sword"));
		assertTrue(stored().contains("axe:"));
		out = run("/cr remove sword");
		assertTrue(out, out.contains("no need to delete it"));
	}

	@Test
	public void listSendsEachName() throws Exception {
		write(SWORD + AXE);
		String out = run("/cr list");
		assertTrue(out, out.endsWith("to Steve: sword\nto Steve: axe\n"));
	}

	@Test
	public void refusesConsoleNonOpAndWrongArguments() throws Exception {
		assertTrue(run("cr list").contains("Only Players can use this command."));
		assertTrue(run("/cr create").contains("to Steve: /cr <create|edit|remove> <name> or /cr list"));
		assertTrue(run("/cr list all").contains("to Steve: /cr <create|edit|remove> <name> or /cr list"));
		assertTrue(run("deop", "/cr list").contains("do not have the permission"));
	}

}
