/*
 * Supplies display texts for design-time folder, category-group and property names, picked by
 * ResourceBundle.getBundle for the DesignTimeResourceBundle family when the requested or default
 * locale is French. The public constants are the lookup keys, and contents pairs each key with its
 * text. Any key missing here falls back to the parent bundle. For example, a lookup of
 * JTABBEDPANE_TITLES_DISPLAYNAME_KEY, whose key string is Titles, returns Titres.
 */
package com.lanretro.itools.javax.swing;

import java.util.ListResourceBundle;

/**
 * Resource bundle strings for JCL design time that can be translated.
 */
public class DesignTimeResourceBundle_fr extends ListResourceBundle {


	// Folder display names    
	public static final String SWING_FOLDER_TOOLBAR_KEY     = "Swing";    
	public static final String SWING_CONTAINERS_FOLDER_TOOLBAR_KEY     = "SwingContainers";     
	public static final String SWING_ADDITIONS_FOLDER_TOOLBAR_KEY     = "SwingAdditions";
	public static final String MODELS_FOLDER_KEY                      = "Models";
	public static final String BORDERS_FOLDER_KEY                     = "Borders";
	/**
	 * Holds the same key string, Icons, as ICONS_GROUP_KEY, so both look up a single entry, and
	 * changing the text for one changes it for both.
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
	 * The key contains a space and must be matched exactly, space included.
	 */
	public static final String SPLITTER_COMPONENTS_GROUP_KEY = "Splitter Components";
	public static final String SCROLL_BAR_POLICY_GROUP_KEY = "Scrollbar Policy";

	// Property Display Names
	public static final String JTABBEDPANE_TITLES_DISPLAYNAME_KEY = "Titles";

	/**
	 * Rows must stay two elements long, key first and text second; ListResourceBundle loads them
	 * into its own map on the first lookup.
	 */
	private final Object[][] contents = {
						   // Folders
						   {DesignTimeResourceBundle_fr.SWING_FOLDER_TOOLBAR_KEY , "Swing"},
						   {DesignTimeResourceBundle_fr.SWING_CONTAINERS_FOLDER_TOOLBAR_KEY  , "Swing Containers"},
						   {DesignTimeResourceBundle_fr.SWING_ADDITIONS_FOLDER_TOOLBAR_KEY  , "Swing Additions"},
						   {DesignTimeResourceBundle_fr.MODELS_FOLDER_KEY  , "Models"},
						   {DesignTimeResourceBundle_fr.BORDERS_FOLDER_KEY  , "Borders"},
						   {DesignTimeResourceBundle_fr.ICONS_FOLDER_KEY  , "Icons"},
						   {DesignTimeResourceBundle_fr.MENU_AND_MENU_ITEMS_FOLDER_KEY  , "Menus & Menu Items"},
						   {DesignTimeResourceBundle_fr.FORMS_FOLDER_KEY, "Forms"},
						   {DesignTimeResourceBundle_fr.ACTIONS_FOLDER_KEY, "Actions"},
						   // Category groups
						   {DesignTimeResourceBundle_fr.ICONS_GROUP_KEY, "Icons"},
						   {DesignTimeResourceBundle_fr.ALIGNMENT_POSITION_GROUP_KEY, "Alignment/Position"},
						   {DesignTimeResourceBundle_fr.SELECTION_GROUP_KEY, "Selection"},
						   {DesignTimeResourceBundle_fr.TABS_GROUP_KEY, "Tabs"},
						   {DesignTimeResourceBundle_fr.SPLITTER_COMPONENTS_GROUP_KEY,"Splitter Components"},
						   {DesignTimeResourceBundle_fr.SCROLL_BAR_POLICY_GROUP_KEY, "ScrollBar Policies"},

						   // Property display names
						   {DesignTimeResourceBundle_fr.JTABBEDPANE_TITLES_DISPLAYNAME_KEY, "Titres"}
						  };

	/**
	 * Returns this bundle's own array, not a copy.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
