package com.lanretro.itools.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

/**
 * <P>Similar to <CODE>SimpleBeanInfo</CODE> except it includes methods
 * to provide additional class level information as described in:</P>
 * <UL>
 * <LI>      <CODE>BeanDescriptor</CODE></LI>
 * <LI>      <CODE>isContainer</CODE></LI>
 * <LI>      <CODE>TOOLBAR or FOLDER</CODE></LI>
 * <LI>      <CODE>WINHELP</CODE></LI>
 * </UL>
 *
 */
public abstract class HelperBeanInfo extends SimpleBeanInfo {
	/**
	 * Subclasses set these fields, usually in their constructor; getBeanDescriptor and getIcon
	 * read them on every call.
	 */
	protected boolean m_InheritSuperBeanInfo = false;

	protected String m_16x16ColorIcon;
	protected String m_16x16MonoIcon;
	protected String m_32x32ColorIcon;
	protected String m_32x32MonoIcon;
	protected String m_ComponentLibraryFolder;
	protected Boolean m_IsContainer;
	protected String m_ToolbarFolder;
	protected String m_WinHelpKey;

	/* (non-Javadoc)
	 * @see java.beans.SimpleBeanInfo#getAdditionalBeanInfo()
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		if (m_InheritSuperBeanInfo) {
			BeanInfo[] infos = new BeanInfo[1];
			try {
				// The superclass's BeanInfo is offered as additional info so the Introspector also
				// reports inherited features; on failure the stack trace is printed and null is
				// returned.
				infos[0] = Introspector.getBeanInfo(getBeanClass().getSuperclass());
				return infos;
			}
			catch (IntrospectionException e) {
				e.printStackTrace();
			}
		}
		// Null means there is no additional BeanInfo.
		return null;
	}

	/**
	 * Must not return null: the descriptor is built from this class, and the inherited lookup uses
	 * its superclass.
	 */
	protected abstract Class getBeanClass();

	/* (non-Javadoc)
	 * @see java.beans.SimpleBeanInfo#getBeanDescriptor()
	 */
	/**
	 * Gets the <CODE>BeanDescriptor</CODE> relevant to this bean.
	 * <P>
	 * <B>Examples:</B>
	 * <OL>
	 * <IL>&nbsp;&nbsp;&nbsp;</IL>
	 * <LI>	<CODE>public BeanDescriptor getBeanDescriptor()
	 *            {
	 *            BeanDescriptor beanDescriptor = new BeanDescriptor(com.hello.world.HelloWorldComponent.class, null);
	 *            beanDescriptor.setValue("isContainer", Boolean.FALSE);
	 *            beanDescriptor.setValue("FOLDER", "MySample" );
	 *            beanDescriptor.setValue("TOOLBAR","MySampleToolbar");
	 *            beanDescriptor.setValue("WINHELP","HelloWorldComponent.htm");
	 *
	 *            return beanDescriptor;
	 *            }</CODE></LI>
	 * <LI>	<CODE>protected BeanDescriptor getBeanDescriptor()
	 *            {
	 *            BeanDescriptor desc = new BeanDescriptor(com.hello.world.HelloWorldComponent.class, null);
	 *            desc.setValue("TOOLBAR", "HELLO");
	 *            desc.setValue("FOLDER", "HelloPanel");
	 *            desc.setValue("WINHELP","HelloWorldComponent.htm");
	 *            desc.setValue("isContainer", Boolean.FALSE);
	 *            return desc;
	 *            }</CODE></LI>
	 * </OL>
	 *
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = new BeanDescriptor(getBeanClass(), getCustomizerClass());

		// Subclasses that override modifyBeanDescriptor should call it here to keep the FOLDER,
		// TOOLBAR, WINHELP and isContainer values.
		modifyBeanDescriptor(beanDescriptor);

		return beanDescriptor;
	}


	protected String getComponentLibraryFolder() {
		return this.m_ComponentLibraryFolder;
	}


	/**
	 * Null means the bean has no customizer.
	 */
	protected Class getCustomizerClass() {
		return null;
	}


	/* (non-Javadoc)
		 * @see java.beans.SimpleBeanInfo#getIcon(int)
		 */
	public Image getIcon(int iconKind) {
		// Returns null when no name is set for the requested icon kind or the kind is unknown;
		// loadImage resolves the name as a resource relative to this class.
		switch (iconKind) {
			case BeanInfo.ICON_COLOR_16x16 :
				if (m_16x16ColorIcon != null) {
					return this.loadImage(m_16x16ColorIcon);
				}
				break;

			case BeanInfo.ICON_COLOR_32x32 :
				if (m_32x32ColorIcon != null) {
					return this.loadImage(this.m_32x32ColorIcon);
				}
				break;

			case BeanInfo.ICON_MONO_16x16 :
				if (m_16x16MonoIcon != null) {
					return this.loadImage(this.m_16x16MonoIcon);
				}
				break;

			case BeanInfo.ICON_MONO_32x32 :
				if (m_32x32MonoIcon != null) {
					return this.loadImage(m_32x32MonoIcon);
				}
				break;

			default :
				break;
		}
		return null;
	}

	protected Boolean getIsContainer() {
		return m_IsContainer;
	}

	protected String getToolbarFolder() {
		return this.m_ToolbarFolder;
	}

	protected String getWinHelpKey() {
		return this.m_WinHelpKey;
	}
	protected boolean isInheritSuperBeanInfo() {
		return this.m_InheritSuperBeanInfo;
	}

	/**
	 * Only settings that are not null are written, so an unset attribute is absent from the
	 * descriptor instead of being stored as null.
	 */
	protected void modifyBeanDescriptor(final BeanDescriptor beanDescriptor) {
		if (this.m_ComponentLibraryFolder != null) {
			beanDescriptor.setValue("FOLDER", this.m_ComponentLibraryFolder);
		}
		if (this.m_ToolbarFolder != null) {
			beanDescriptor.setValue("TOOLBAR", this.m_ToolbarFolder);
		}
		if (this.m_WinHelpKey != null) {
			beanDescriptor.setValue("WINHELP", this.m_WinHelpKey);
		}
		if (this.m_IsContainer != null) {
			beanDescriptor.setValue("isContainer", this.m_IsContainer);
		}
	}


	protected void set16x16ColorIconName(final String name) {
		m_16x16ColorIcon = name;
	}
	protected void set16x16MonoIconName(final String name) {
		m_16x16MonoIcon = name;
	}
	protected void set32x32ColorIconName(final String name) {
		m_32x32ColorIcon = name;
	}
	protected void set32x32MonoIconName(final String name) {
		m_32x32MonoIcon = name;
	}
	/**
	 * Sets the component library folder for this bean.
	 *
	 */
	protected void setComponentLibraryFolder(final String name) {
		this.m_ComponentLibraryFolder = name;
	}
	/**
	 * Inherit BeanInfo for super class.
	 * <P>
	 * <B>Note:</B> When set to <CODE>true</CODE> the super class's
	 *                        <CODE>BeanInfo</CODE> is returned as additional
	 *                        bean info.</P>
	 *
	 */
	protected void setInheritSuperBeanInfo(final boolean value) {
		this.m_InheritSuperBeanInfo = value;
	}
	/**
	 * Sets the <CODE>isContainer</CODE> value.
	 *
	 */
	protected void setIsContainer(final Boolean value) {
		this.m_IsContainer = value;
	}
	/**
	 * Sets the <CODE>isContainer</CODE> value.
	 *
	 */
	protected void setIsContainer(final boolean value) {
		// The primitive is mapped to the shared Boolean constants.
		this.setIsContainer(value? Boolean.TRUE : Boolean.FALSE);
	}
	/**
	 * Sets the toolbar folder for this bean.
	 *
	 */
	protected void setToolbarFolder(final String name) {
		this.m_ToolbarFolder = name;
	}
	/**
	 * Sets the Windows Help key value for this bean.
	 *
	 */
	protected void setWinHelpKey(final String name) {
		this.m_WinHelpKey = name;
	}
}
