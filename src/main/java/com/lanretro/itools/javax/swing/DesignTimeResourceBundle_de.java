/*
 * Supplies display texts for design-time folder, category-group and property names through the
 * standard ListResourceBundle lookup. The public constants are the lookup keys, and contents pairs
 * each key with its text. ResourceBundle.getBundle picks this class for the
 * DesignTimeResourceBundle family when the requested or default locale is German. Keys it lacks
 * fall back to the parent bundle. For example, under a German default locale, the bean infos'
 * getString("SwingAdditions") reaches the SWING_ADDITIONS_FOLDER_TOOLBAR_KEY row and returns Swing
 * Additions.
 */
package com.lanretro.itools.javax.swing;

import java.util.ListResourceBundle;

/**
 * Resource bundle strings for JCL design time that can be translated.
 */
public class DesignTimeResourceBundle_de extends ListResourceBundle {


	// Folder display names    
	public static final String SWING_FOLDER_TOOLBAR_KEY     = "Swing";    
	public static final String SWING_CONTAINERS_FOLDER_TOOLBAR_KEY     = "SwingContainers";     
	public static final String SWING_ADDITIONS_FOLDER_TOOLBAR_KEY     = "SwingAdditions";
	public static final String MODELS_FOLDER_KEY                      = "Models";
	public static final String BORDERS_FOLDER_KEY                     = "Borders";
	/**
	 * Shares the key string Icons with ICONS_GROUP_KEY, so both constants look up one entry; the
	 * folder and the group can only get different texts if their key strings differ.
	 */
	public static final String ICONS_FOLDER_KEY                       = "Icons";
	public static final String MENU_AND_MENU_ITEMS_FOLDER_KEY         = "MenusAndMenuItems";
	public static final String FORMS_FOLDER_KEY                       = "Forms";
	public static final String ACTIONS_FOLDER_KEY                       = "Actions";
	
	public static final String SWING11_FOLDER_TOOLBAR_KEY     = "Swing11";    
	public static final String SWING11_CONTAINERS_FOLDER_TOOLBAR_KEY     = "SwingContainers11";     
	public static final String SWING11_ADDITIONS_FOLDER_TOOLBAR_KEY     = "SwingAdditions11";

	// Category groups    
	public static final String ICONS_GROUP_KEY              = "Icons";    
	public static final String ALIGNMENT_POSITION_GROUP_KEY = "AlignmentPosition";    
	public static final String SELECTION_GROUP_KEY          = "Selection";
	public static final String TABS_GROUP_KEY               = "Tabs";   
	/**
	 * Lookup matches the whole key exactly, so this key must be passed with its space, as Splitter
	 * Components.
	 */
	public static final String SPLITTER_COMPONENTS_GROUP_KEY = "Splitter Components";
	public static final String SCROLL_BAR_POLICY_GROUP_KEY = "Scrollbar Policy";

	// Property Display Names
	public static final String JTABBEDPANE_TITLES_DISPLAYNAME_KEY = "Titles";

	/**
	 * Each row is a key followed by its text. ListResourceBundle reads this array through
	 * getContents on the first lookup and answers later lookups from its own map.
	 */
	private final Object[][] contents = {
						   // Folders
						   {DesignTimeResourceBundle_de.SWING_FOLDER_TOOLBAR_KEY , "Swing"},
						   {DesignTimeResourceBundle_de.SWING_CONTAINERS_FOLDER_TOOLBAR_KEY  , "Swing Containers"},
						   {DesignTimeResourceBundle_de.SWING_ADDITIONS_FOLDER_TOOLBAR_KEY  , "Swing Additions"},
						   {DesignTimeResourceBundle_de.MODELS_FOLDER_KEY  , "Models"},
						   {DesignTimeResourceBundle_de.BORDERS_FOLDER_KEY  , "Borders"},
						   {DesignTimeResourceBundle_de.ICONS_FOLDER_KEY  , "Icons"},
						   {DesignTimeResourceBundle_de.MENU_AND_MENU_ITEMS_FOLDER_KEY  , "Menus & Menu Items"},
						   {DesignTimeResourceBundle_de.FORMS_FOLDER_KEY, "Forms"},
						   {DesignTimeResourceBundle_de.ACTIONS_FOLDER_KEY, "Actions"},
						   // Category groups
						   {DesignTimeResourceBundle_de.ICONS_GROUP_KEY, "Icons"},
						   {DesignTimeResourceBundle_de.ALIGNMENT_POSITION_GROUP_KEY, "Alignment/Position"},
						   {DesignTimeResourceBundle_de.SELECTION_GROUP_KEY, "Selection"},
						   {DesignTimeResourceBundle_de.TABS_GROUP_KEY, "Tabs"},
						   {DesignTimeResourceBundle_de.SPLITTER_COMPONENTS_GROUP_KEY,"Splitter Components"},
						   {DesignTimeResourceBundle_de.SCROLL_BAR_POLICY_GROUP_KEY, "ScrollBar Policies"},

						   // Property display names
						   {DesignTimeResourceBundle_de.JTABBEDPANE_TITLES_DISPLAYNAME_KEY, "Titles"}
						  };

	/**
	 * Returns the array itself, not a copy.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
