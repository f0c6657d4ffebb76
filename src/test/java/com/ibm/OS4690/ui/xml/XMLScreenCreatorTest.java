/*
 * Runs in gui mode. The first test drives the example's menu, category and data-action screens by
 * clicking buttons and reading values through DataNode ids, then returns to the menu and reopens
 * the cached price screen. The second test parses small screen documents, each wrapped in a Screen
 * element by document, and checks the titles they produce and the messages they fail with. The
 * screen helper passes runtime exceptions through unchanged so that assertThrows can match them.
 */
package com.ibm.OS4690.ui.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.screen.CategoryScreen;
import com.ibm.OS4690.ui.screen.DataActionScreen;
import com.ibm.OS4690.ui.screen.MenuScreen;
import com.ibm.OS4690.ui.screen.Screen;
import com.ibm.OS4690.ui.screen.ScreenManager;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import screens.XMLScreenExample;
import testutil.Console;

/** Screens from XML: the example's menu, category and data-action screens (run under Xvfb). */
class XMLScreenCreatorTest {

	@BeforeAll
	static void windowMode() {
		System.setProperty("com.ibm.OS4690.ui.mode", "gui");
	}

	@Test
	void exampleMenuOpensTheCategoryScreenWhoseLeafOpensTheDataActionScreen() throws Exception {
		// main activates the menu screen and returns, so the active screen can be read straight
		// away.
		XMLScreenExample.main(new String[] {"examples/screens/menu.xml"});
		MenuScreen menu = assertInstanceOf(MenuScreen.class, ScreenManager.getActiveScreen());
		assertEquals("Store maintenance", menu.getTitle());

		click("Store settings");
		CategoryScreen store = assertInstanceOf(CategoryScreen.class, ScreenManager.getActiveScreen());
		assertEquals(List.of("Terminal", "Receipt"), List.of(store.getRootCategory().getSubcategories()[0].getCategoryText(),
				store.getRootCategory().getSubcategories()[1].getCategoryText()));
		find(JTree.class).setSelectionRow(1);
		// Selecting the tree row and clicking Price change opens the data-action screen.
		click("Price change");

		DataActionScreen prices = assertInstanceOf(DataActionScreen.class, ScreenManager.getActiveScreen());
		assertEquals("Price change", prices.getTitle());
		// The price field starts at the Integer 0.
		assertEquals(0, prices.getData().getDataNode().getNodeByID("price").getValue());
		prices.getData().getDataNode().getNodeByID("item").setValue("7701234567890");
		prices.getData().getDataNode().getNodeByID("price").setValue("2500");
		// Save prints the data tree, which Console captures.
		String saved = Console.run(() -> click("Save")).out;
		assertTrue(saved.contains("(id=item, value=7701234567890)\n  com.ibm.OS4690.ui.DataNode(id=price, value=2500)\n"), saved);

		click("Back");
		assertSame(menu, ScreenManager.getActiveScreen());
		click("Price change");
		// the cached screen comes back, and its initializer runs again
		assertSame(prices, ScreenManager.getActiveScreen());
		// The initializer sets the price back to 0 but leaves the item code as it was entered.
		assertEquals(0, prices.getData().getDataNode().getNodeByID("price").getValue());
		assertEquals("7701234567890", prices.getData().getDataNode().getNodeByID("item").getValue());
	}

	@Test
	void badDocumentsFailWithTheirReason() {
		// Declares the bundle class under the id "ex"; Title bundle='ex' then reads menu.title as
		// a key in it.
		String bundle = "<ResourceBundle id='ex'>screens.ScreensBundle</ResourceBundle>";
		assertEquals("Store maintenance", screen(bundle + "<ScreenType>Menu</ScreenType><Title bundle='ex'>menu.title</Title>").getTitle());
		// Without the ResourceBundle declaration, the bundle reference throws.
		assertThrows(RuntimeException.class, () -> screen("<ScreenType>Menu</ScreenType><Title bundle='ex'>menu.title</Title>"));
		assertEquals("\"Form\" is not a valid ScreenType",
				assertThrows(RuntimeException.class, () -> screen("<ScreenType>Form</ScreenType>")).getMessage());
		assertEquals("No FAction specified for action Exit", assertThrows(RuntimeException.class,
				() -> screen("<ScreenType>Menu</ScreenType><ToolBar><Action><Label>Exit</Label></Action></ToolBar>")).getMessage());
		// Called directly, not through screen, because screen would wrap this checked exception in
		// an AssertionError.
		assertThrows(NoSuchMethodException.class, () -> XMLScreenCreator.createScreen(document("<ScreenType>Menu</ScreenType>"
				+ "<ToolBar><Action><Label>Exit</Label><FAction><Object class='screens.Exit'><String>now</String></Object></FAction></Action></ToolBar>")));
	}

	private static Screen screen(String body) {
		try {
			return XMLScreenCreator.createScreen(document(body));
		}
		catch (RuntimeException e) {
			// Rethrown as is, so callers can check its type and message; checked exceptions become
			// AssertionError instead.
			throw e;
		}
		catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static org.w3c.dom.Document document(String body) throws Exception {
		// Wraps the body in a Screen root and parses it from its UTF-8 bytes.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(("<Screen>" + body + "</Screen>").getBytes("UTF-8")));
	}

	private static List<Component> all(Container c) {
		List<Component> list = new ArrayList<>();
		for (Component child : c.getComponents()) {
			list.add(child);
			if (child instanceof Container)
				list.addAll(all((Container) child));
		}
		return list;
	}

	private static <T> T find(Class<T> type) {
		// Searches the root JFrame's content pane depth-first and returns the first match.
		for (Component c : all(((JFrame) FToolkit.getFToolkit().getFRootContainer()).getContentPane()))
			if (type.isInstance(c))
				return type.cast(c);
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static void click(String text) {
		// Clicks only the first button whose trimmed text matches, and fails the test if there is
		// none.
		for (Component c : all(((JFrame) FToolkit.getFToolkit().getFRootContainer()).getContentPane()))
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().trim().equals(text)) {
				((AbstractButton) c).doClick();
				return;
			}
		throw new AssertionError("no button " + text + " shown");
	}
}
