package com.ibm.OS4690.ui;

/**
 * A component holding other components, placed by its FLayoutManager (FVerticalLayout unless
 * another is set).
 */
public interface FContainer extends FComponent
{
	public void add(FComponent comp);

	public void remove(FComponent comp);

	public FComponent[] getFComponents();

	public void setFLayout(FLayoutManager layout);

	public FLayoutManager getFLayout();
}
