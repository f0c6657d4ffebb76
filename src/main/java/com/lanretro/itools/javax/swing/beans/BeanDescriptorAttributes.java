package com.lanretro.itools.javax.swing.beans;

/**
 * This class contains public Strings representing BeanDescriptorAttributes.
 * Any component that attaches descriptor attributes to a BeanDescriptor
 * can use them by referencing this class.
 */
public final class BeanDescriptorAttributes {
	/** 
	 * Attribute String representing this bean descriptor corresponds to a bean
	 * that is capable of holding another bean.
	 */
	public static final String IS_CONTAINER_ATTRIBUTE = "isContainer";

	/** 
	 * Attribute String representing this bean descriptor is a
	 * component.
	 */
	public static final String IS_COMPONENT_ATTRIBUTE = "isComponent";

	/** 
	 * Attribute String used to name the path of the getter of the
	 * JComponent to use as the container delegate (so subcomponents get
	 * added to that component in the container)
	 */
	public static final String CONTAINER_DELEGATE_ATTRIBUTE = "containerDelegate";
	
	/** 
	 * Attribute String for an enumeration object [Integer[]].  The array must be of 
	 * length three and contain the following values:
	 * <OL>
	 * <LI>min enum value index</LI>
	 * <LI>max enum value index</LI>
	 * <LI>unsigned Integer mask for values above max enum value index</LI>
	 * </OL>
	 */
	public static final String ENUMERATION_VALUES_ATTRIBUTE = "enumerationValues";
}
