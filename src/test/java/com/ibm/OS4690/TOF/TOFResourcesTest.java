package com.ibm.OS4690.TOF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class TOFResourcesTest {

	static final String[] BUNDLES = { "ExtensionFilter", "HelpText", "JDialogHelp", "JDialogNewPropFile",
			"JDialogPrompt", "JDialogRenamePropFile", "JTreeCellRenderer", "PropertyFile", "PropertyFileConst",
			"PropertyFileList", "TOFConfigChange", "TOFConfigConst", "TOFConfigException", "TOFEdit", "TOFTreeModel" };

	/** A bundle whose base is missing, or a key only one language has, fails the class that loads it. */
	@Test
	void everyFrenchBundleHasAnEnglishBaseWithTheSameKeys() throws Exception {
		ResourceBundle.Control noFallback = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);
		for (String name : BUNDLES) {
			String base = "com.ibm.OS4690.TOF." + name + "Bundle";
			ListResourceBundle fr = (ListResourceBundle) Class.forName(base + "_fr").getDeclaredConstructor().newInstance();
			ResourceBundle en = ResourceBundle.getBundle(base, Locale.ROOT, noFallback);
			assertEquals(fr.keySet(), en.keySet(), name);
		}
		// The interfaces build their constants from the bundles when first used.
		assertNotNull(HelpText.MAIN_HELP_TEXT);
		assertEquals(2, TOFConfigConst.DIALOG_YES_NO.length);
	}

	@Test
	void extensionFilterMatchesTheSuffixInAnyCase() {
		ExtensionFilter filter = new ExtensionFilter(".pro");
		assertTrue(filter.accept(null, "STORE.PRO"));
		assertFalse(filter.accept(null, "store.pro.new"));
		// setExtension adds the dot the constructor takes as given.
		filter.setExtension("jar");
		assertTrue(filter.accept(null, "lib.Jar"));
		assertFalse(filter.accept(null, "myjar"));
	}
}
