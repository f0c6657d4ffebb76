/*
 * Property editor for an int property that maps a fixed set of values to display tags and to Java
 * source strings. getAsText and getJavaInitializationString both search the tag array for the
 * current value, and setAsText searches it by tag text.
 */
package com.lanretro.itools.beans;

import java.beans.PropertyEditorSupport;

public class TaggedIntPropertyEditor extends PropertyEditorSupport {

	public static class TaggedInt {
		public TaggedInt(String tag, int value, String initializationString) {
			m_Tag = tag;
			m_Value = value;
			m_InitializationString = initializationString;
		}

		public String getInitializationString() {
			return m_InitializationString;
		}
		public String getTag() {
			return m_Tag;
		}
		public int getValue() {
			return m_Value;
		}

		protected String m_Tag;
		protected int m_Value;
		protected String m_InitializationString;
	}

	protected TaggedInt[] m_Tags;

	private TaggedIntPropertyEditor() {}

	public TaggedIntPropertyEditor(TaggedInt[] tags) {
		m_Tags = tags;
	}

	public String getAsText() {
		return this.getValueAsString(true);
	}

	public String getJavaInitializationString() {
		return this.getValueAsString(false);
	}

	public String[] getTags() {
		String[] tags = new String[m_Tags.length];

		for (int i = 0; i < m_Tags.length; i++) {
			tags[i] = m_Tags[i].getTag();
		}

		return tags;
	}

	protected Integer getValueAsInteger() {
		return (Integer) this.getValue();
	}

	/**
	 * Returns the first entry whose value matches. An unmatched or null value gives an empty
	 * string; for example, value 5 with no entry for 5 yields "".
	 */
	protected String getValueAsString(boolean asTag) {
		Integer i = this.getValueAsInteger();

		if (i != null) {
			int value = i.intValue();

			for (int j = 0; j < m_Tags.length; j++) {
				TaggedInt tint = m_Tags[j];
				if (tint.getValue() == value) {
					if (asTag) {
						return tint.getTag();
					} else {
						return tint.getInitializationString();
					}
				}
			}
		}

		return "";
	}

	public void setAsText(String text) throws IllegalArgumentException {
		for (int i = 0; i < m_Tags.length; i++) {
			TaggedInt tint = m_Tags[i];

			if (tint.getTag().equals(text)) {
				this.setValueAsInteger(new Integer(tint.getValue()));
				return;
			}
		}

		// Text that matches no tag goes to PropertyEditorSupport.setAsText, which throws
		// IllegalArgumentException unless the current value is a String.
		super.setAsText(text);
	}

	protected void setValueAsInteger(Integer value) {
		this.setValue(value);
	}
}
