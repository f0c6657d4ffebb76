package com.ibm.OS4690.ui.xml;

/**
 * The screen document's vocabulary. XMLScreenCreator implements it and reads the tags as
 * literals: ResourceBundle (id), ScreenType (Menu, Category or DataAction), Title, Help,
 * ScreenInitializer, ToolBar and DataActionScreenActions with their Action elements, MenuElements,
 * Data (id) and SelectionAction. Objects are described by Object (class) and String elements, see
 * XMLObjectCreator; a text element with a bundle attribute is a key of that resource bundle, see
 * XMLUtilities.getElementText.
 */
public interface XMLScreenTags
{
}
