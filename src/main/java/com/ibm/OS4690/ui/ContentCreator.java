package com.ibm.OS4690.ui;

/**
 * Makes the labelled fields of a category's content panel with the current toolkit and adds each
 * to the panel, in the order made.
 */
public class ContentCreator
{
	private FContentPanel content;

	public ContentCreator(FContentPanel content)
	{
		this.content = content;
	}

	/**
	 * A label showing text, or a scroll label when scroll is true.
	 */
	public FLabel addText(String text, boolean scroll)
	{
		FLabel label = (scroll ? FToolkit.getFToolkit().createFScrollLabel() : FToolkit.getFToolkit().createFLabel());
		label.setLabel(text);
		content.add(label);
		return label;
	}

	/**
	 * A drop list, or else a list in selectionMode (1 a list, 0 a list of buttons).
	 */
	public FList addList(String label, Object[] elements, FAction[] actions, int selectionMode, boolean dropList)
	{
		FList list = (dropList ? FToolkit.getFToolkit().createFDropList() : FToolkit.getFToolkit().createFList(selectionMode));
		list.setLabel(label);
		list.setData(elements, actions);
		content.add(list);
		return list;
	}

	/**
	 * trueAction runs when the toggle is switched on, falseAction when it is switched off.
	 */
	public FToggle addToggle(String label, FAction trueAction, FAction falseAction)
	{
		FToggle toggle = FToolkit.getFToolkit().createFToggle();
		toggle.setLabel(label);
		toggle.setSelectionAction(0, trueAction);
		toggle.setSelectionAction(1, falseAction);
		content.add(toggle);
		return toggle;
	}

	public FInputField addTextInput(String label, int columns, boolean expand)
	{
		FInputField field = FToolkit.getFToolkit().createFInputField();
		field.setLabel(label);
		field.setColumns(columns);
		field.setExpandable(expand);
		content.add(field);
		return field;
	}

	public FInputArea addTextArea(String label, int rows, int columns, boolean expand)
	{
		FInputArea area = FToolkit.getFToolkit().createFInputArea();
		area.setLabel(label);
		area.setRows(rows);
		area.setColumns(columns);
		area.setExpandable(expand);
		content.add(area);
		return area;
	}

	public FIntegerField addIntegerInput(String label, int columns)
	{
		FIntegerField field = FToolkit.getFToolkit().createFIntegerField();
		field.setLabel(label);
		field.setColumns(columns);
		content.add(field);
		return field;
	}

	public FIPAddress addIPAddress(String label)
	{
		FIPAddress address = FToolkit.getFToolkit().createFIPAddress();
		address.setLabel(label);
		content.add(address);
		return address;
	}
}
