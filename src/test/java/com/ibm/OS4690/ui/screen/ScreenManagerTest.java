/*
 * Runs in gui mode and drives screens through ScreenManager. The tests cover selecting categories
 * and reaching fields through DataNode ids, toolbar actions filtered by render mode, menu item
 * actions, messages, which need an active screen, DataNode search order, and how a category's
 * enabled state and help text pass between levels. The toolbar helpers read the screen's FToolBar
 * container, assuming each of its children is a JButton.
 */
package com.ibm.OS4690.ui.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.ContentCreator;
import com.ibm.OS4690.ui.DataNode;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FToggle;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testutil.Console;

/** The screen toolkit through ScreenManager and the window toolkit (run under Xvfb). */
class ScreenManagerTest {

	@BeforeAll
	static void windowMode() {
		// Set before any test in this class first uses FToolkit.
		System.setProperty("com.ibm.OS4690.ui.mode", "gui");
	}

	@Test
	void categoryScreenSelectsCategoriesAndDataNodesReachTheirFields() throws Exception {
		FContentPanel panel = FToolkit.getFToolkit().createFContentPanel();
		ContentCreator creator = new ContentCreator(panel);
		FInputField name = creator.addTextInput("Store name", 10, false);
		FToggle training = creator.addToggle("Training", null, null);
		Category terminal = new Category("Terminal", null, null, panel, null, null, null);
		Category store = new Category("Store", null, null, null, null, new Category[] {terminal}, null);
		// The DataNode tree ties the ids "name" and "training" to the two fields, so values can be
		// set through the tree.
		DataNode node = new DataNode("store");
		node.addChild(new DataNode("name", name));
		node.addChild(new DataNode("training", training));

		List<String> selected = new ArrayList<>();
		CategoryScreen screen = ScreenManager.createCategoryScreen();
		screen.setRootCategory(store);
		screen.setSelectionAction(s -> selected.add(((CategoryScreen) s).getSelectedCategory().getCategoryText()));
		ScreenManager.activateScreen(screen);
		// Both this call and selectParent run the selection action, which gives "Terminal" and
		// then "Store".
		screen.setSelectedCategory(terminal);
		node.getNodeByID("name").setValue("Main street");
		// The string "true" reads back through the node as Boolean.TRUE.
		node.getNodeByID("training").setValue("true");
		screen.selectParent();

		assertSame(screen, ScreenManager.getActiveScreen());
		assertEquals("Main street", name.getText());
		assertEquals(Boolean.TRUE, node.getNodeByID("training").getValue());
		assertEquals(List.of("Terminal", "Store"), selected);
		String tree = Console.run(node::showTree).out;
		// In the tree printed by showTree, a child line is indented two spaces under its parent.
		assertTrue(tree.contains("\n  com.ibm.OS4690.ui.DataNode(id=name, value=Main street)\n"), tree);
	}

	@Test
	void toolBarShowsTheActionsOfThisRenderModeAndRunsThemForTheScreen() {
		List<Object> sources = new ArrayList<>();
		ScreenImpl screen = (ScreenImpl) ScreenManager.createDataActionScreen();
		// The last argument chooses render modes: in this mode Save, with 3, and Undo, with 2,
		// show, while Keys, with 1, does not.
		screen.setToolBarActions(new ToolBarAction[] {
				new ToolBarActionImpl(1, "Save", sources::add, 3), new ToolBarActionImpl(2, "Keys", sources::add, 1)});
		assertEquals(List.of("Save"), buttons(screen));
		click(screen, "Save");
		// The action receives the screen as its source.
		assertEquals(List.of(screen), sources);

		screen.setToolBarActions(new ToolBarAction[] {new ToolBarActionImpl(1, "Undo", sources::add, 2)});
		// A second call replaces the earlier buttons rather than adding to them.
		assertEquals(List.of("Undo"), buttons(screen));
	}

	@Test
	void menuItemActionsGetTheScreenWithItsSelectedItem() {
		List<String> chosen = new ArrayList<>();
		MenuScreenItem open = () -> "Open store", close = () -> "Close store";
		MenuScreen menu = ScreenManager.createMenuScreen();
		menu.setData(new MenuScreenItem[] {open, close}, new com.ibm.OS4690.ui.FAction[] {null,
				s -> chosen.add(((MenuScreen) s).getSelectedMenuScreenItem().getMenuItemText())});
		ScreenManager.activateScreen(menu);
		// Selecting open runs its null action, which adds nothing; selecting close adds its text.
		menu.setSelectedMenuScreenItem(open);
		menu.setSelectedMenuScreenItem(close);
		assertEquals(List.of("Close store"), chosen);
	}

	@Test
	void messagesNeedTheScreenToBeActive() {
		Screen screen = ScreenManager.createMenuScreen();
		// A message on a screen that is not active throws, both before activation and after
		// another screen takes its place.
		assertThrows(RuntimeException.class, () -> screen.showInfoMessage("hello"));
		ScreenManager.activateScreen(screen);
		screen.showInfoMessage("hello");
		ScreenManager.activateScreen(ScreenManager.createMenuScreen());
		assertThrows(RuntimeException.class, () -> screen.showErrorMessage("gone"));
	}

	@Test
	void dataNodeSearchIsDepthFirstAndAMissingIdGivesNull() throws Exception {
		DataNode root = new DataNode("root"), a = new DataNode("a"), deep = new DataNode("x"), late = new DataNode("x");
		a.addChild(deep);
		root.addChild(a);
		root.addChild(late);
		// The search is depth-first, so the "x" under "a" is found before the later sibling with
		// the same id.
		assertSame(deep, root.getNodeByID("x"));
		// A missing id gives null and prints the id between > and < on standard error.
		Console missing = Console.run(() -> assertNull(root.getNodeByID("nope")));
		assertTrue(missing.err.contains(">nope<"));
	}

	@Test
	void disablingACategoryReachesTheLeafContentAndHelpComesFromAncestors() {
		FContentPanel panel = FToolkit.getFToolkit().createFContentPanel();
		Category leaf = new Category("Tax", null, null, panel, null, null, null);
		Category group = new Category("Money", null, null, null, null, new Category[] {leaf}, null);
		group.setHelpString("Prices and taxes");
		// Disabling the parent reaches the leaf's content panel, and the leaf, which has no help
		// of its own, returns its ancestor's.
		group.setEnabled(false);
		assertFalse(((Component) panel).isEnabled());
		assertFalse(leaf.isEnabled());
		assertEquals("Prices and taxes", leaf.getHelpString());
	}

	private static List<String> buttons(ScreenImpl screen) {
		List<String> texts = new ArrayList<>();
		for (Component c : ((java.awt.Container) screen.getFToolBar()).getComponents())
			texts.add(((JButton) c).getText().trim());
		return texts;
	}

	private static void click(ScreenImpl screen, String text) {
		// Clicks every button whose trimmed text matches, not just the first.
		for (Component c : ((java.awt.Container) screen.getFToolBar()).getComponents())
			if (((JButton) c).getText().trim().equals(text))
				((JButton) c).doClick();
	}
}
