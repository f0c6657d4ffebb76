/*
 * Sets the UI mode to gui before any test so that FToolkit supplies the window toolkit. The tests
 * build fields with ContentCreator, show them on category and data-action screens through
 * ScreenManager, and drive them through the Swing components under the root JFrame's content pane.
 * The all, find and click helpers search that content pane depth-first. Other tests use fields on
 * their own: the layout of stacked fields, the packing of IP addresses, and the value modes of
 * lists and toggles.
 */
package com.ibm.OS4690.ui.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.ContentCreator;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FToggle;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.FValueDataAction;
import com.ibm.OS4690.ui.IntegerOutOfRangeException;
import com.ibm.OS4690.ui.NoTextNumberFormatException;
import com.ibm.OS4690.ui.screen.CategoryScreen;
import com.ibm.OS4690.ui.screen.DataActionScreen;
import com.ibm.OS4690.ui.screen.ScreenManager;
import com.ibm.OS4690.ui.screen.ToolBarAction;
import com.ibm.OS4690.ui.screen.ToolBarActionImpl;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The window toolkit's screens and fields (run under Xvfb). */
class GUIScreensTest {

	@BeforeAll
	static void windowMode() {
		// A JVM-wide property, set before any test in this class first asks FToolkit for its
		// toolkit.
		System.setProperty("com.ibm.OS4690.ui.mode", "gui");
	}

	@Test
	void categoryAndDataActionScreensWithEveryFieldRespondToClicks() {
		List<String> events = new ArrayList<>();
		FContentPanel panel = FToolkit.getFToolkit().createFContentPanel();
		ContentCreator creator = new ContentCreator(panel);
		creator.addTextInput("Store name", 20, false);
		creator.addIntegerInput("Terminal", 4);
		creator.addIPAddress("Controller");
		creator.addTextArea("Footer", 3, 30, false);
		creator.addText("Notes", true);
		creator.addText("Lane 4", false);
		FToggle training = creator.addToggle("Training", s -> events.add("training on"), s -> events.add("training off"));
		// Each actions array parallels the items; a null entry means choosing that item runs
		// nothing.
		creator.addList("Printer", new Object[] {"A", "B"}, new FAction[] {null, s -> events.add("printer B")}, 1, false);
		creator.addList("Drawer", new Object[] {"Left", "Right"}, new FAction[] {s -> events.add("drawer left"), null}, 0, false);
		// A null actions array, and the last argument true, which gives Language a drop-down, as
		// checked below.
		FList language = creator.addList("Language", new Object[] {"en", "fr"}, null, 0, true);
		Category terminal = new Category("Terminal", null, null, panel, null, null, null);
		Category tax = new Category("Tax", null, null, FToolkit.getFToolkit().createFContentPanel(), null, null, null);
		// Store has no content panel of its own, only the two subcategories.
		Category store = new Category("Store", null, null, null, null, new Category[] {terminal, tax}, null);

		CategoryScreen categories = ScreenManager.createCategoryScreen();
		categories.setRootCategory(store);
		categories.setSelectionAction(s -> events.add("category " + ((CategoryScreen) s).getSelectedCategory().getCategoryText()));
		ScreenManager.activateScreen(categories);
		// Selecting the first tree row runs the selection action and shows Terminal's panel; its
		// first label is "Lane 4".
		find(JTree.class).setSelectionRow(0);
		assertEquals("Lane 4", find(GUIFLabel.class).getText());
		click("Training");
		click("Left");
		((GUIListList) find(GUIListList.class)).setSelectedIndex(1);
		// Language has no actions, so selecting index 1 here adds no event.
		language.setFValue("1");
		assertEquals(1, all((Container) language).stream().filter(c -> c instanceof JComboBox).count(), "a drop-down list");
		// Events arrive in the order the controls were used.
		assertEquals(List.of("category Terminal", "training on", "drawer left", "printer B"), events);
		assertEquals(Boolean.TRUE, training.getFValue());

		DataActionScreen actions = ScreenManager.createDataActionScreen();
		actions.setData(terminal);
		actions.setActions(new ToolBarAction[] {new ToolBarActionImpl(1, "Apply", s -> events.add("apply " + ((DataActionScreen) s).getData().getCategoryText()), 2)});
		ScreenManager.activateScreen(actions);
		click("Training");
		click("Apply");
		// subList(4) skips the four events from the category screen; the toggle now switches off.
		assertEquals(List.of("training off", "apply Terminal"), events.subList(4, events.size()));
	}

	@Test
	void aFieldStackedInANarrowPanelPushesTheNextOneDown() {
		FContentPanel panel = FToolkit.getFToolkit().createFContentPanel();
		ContentCreator creator = new ContentCreator(panel);
		creator.addTextInput("Store name", 20, false);
		creator.addTextInput("Lane", 4, false);
		Container container = (Container) panel;
		// A 100-pixel-wide panel is too narrow to put the two fields side by side.
		container.setSize(100, 400);
		// the panel is laid out first, then each field, as validating a window does
		container.doLayout();
		for (Component field : container.getComponents())
			field.doLayout();
		Component name = container.getComponent(0), lane = container.getComponent(1);
		// The second field must begin at or below the bottom of the first one.
		assertTrue(lane.getY() >= name.getY() + name.getHeight(), name.getBounds() + " above " + lane.getBounds());
	}

	@Test
	void ipAddressPacksItsFieldsAndRefusesBlankOrLargeParts() {
		FIPAddress ip = FToolkit.getFToolkit().createFIPAddress();
		ip.setFValue(String.valueOf((192 << 24) | (168 << 16) | (1 << 8) | 20));
		JTextField[] parts = textFields((Container) ip);
		assertEquals("192", parts[0].getText());
		assertEquals("20", parts[3].getText());
		assertEquals((192 << 24) | (168 << 16) | (1 << 8) | 20, ip.getIntegerValue());
		// The third octet must stay within 0 to 255; 256 is rejected, and an empty part throws a
		// different exception.
		parts[2].setText("256");
		assertThrows(IntegerOutOfRangeException.class, ip::getIntegerValue);
		parts[2].setText("");
		assertThrows(NoTextNumberFormatException.class, ip::getIntegerValue);
		// A new integer field has no text, so reading its value throws in the same way.
		assertThrows(NoTextNumberFormatException.class, () -> FToolkit.getFToolkit().createFIntegerField().getFValue());
	}

	@Test
	void listValueIsTheIndexOrTheItemAndADataActionValueReplacesTheItems() {
		FList list = FToolkit.getFToolkit().createFList(0);
		List<Object> sources = new ArrayList<>();
		// The action for item "b" receives the list itself as its source.
		list.setData(new Object[] {"a", "b"}, new FAction[] {null, sources::add});
		// In the default mode the string "1" selects by index and the value reads back as the
		// Integer 1.
		list.setFValue("1");
		assertEquals(1, list.getFValue());
		assertSame(list, sources.get(0));
		// In mode 2 the value is the item itself, and a FValueDataAction replaces the items and
		// their actions.
		list.setFValueMode(2);
		list.setFValue(new FValueDataAction(new Object[] {"x", "y", "z"}, new FAction[3]));
		list.setFValue("z");
		assertEquals("z", list.getFValue());
		FToggle toggle = FToolkit.getFToolkit().createFToggle();
		// In mode 1, setting the toggle to "0" reads back as the Integer 0.
		toggle.setFValueMode(1);
		toggle.setFValue("0");
		assertEquals(0, toggle.getFValue());
	}

	/**
	 * Returns a new depth-first list with each parent placed before its children.
	 */
	private static List<Component> all(Container c) {
		List<Component> list = new ArrayList<>();
		for (Component child : c.getComponents()) {
			list.add(child);
			if (child instanceof Container)
				list.addAll(all((Container) child));
		}
		return list;
	}

	private static Container window() {
		// The cast to JFrame holds because the gui mode is set for this class.
		return ((JFrame) FToolkit.getFToolkit().getFRootContainer()).getContentPane();
	}

	/**
	 * Returns the first match in depth-first order, and fails the test if nothing on screen
	 * matches.
	 */
	private static <T> T find(Class<T> type) {
		for (Component c : all(window()))
			if (type.isInstance(c))
				return type.cast(c);
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static void click(String text) {
		// Compares trimmed text and clicks only the first match.
		for (Component c : all(window()))
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().trim().equals(text)) {
				((AbstractButton) c).doClick();
				return;
			}
		throw new AssertionError("no button " + text + " shown");
	}

	private static JTextField[] textFields(Container c) {
		return all(c).stream().filter(x -> x instanceof JTextField).toArray(JTextField[]::new);
	}
}
