package com.lanretro.itools.frameworks.application.commandline;

/**
 * Objects which cannot be instantiated but can be derived from
 * must not be allowed to do any actions other then those meaningful
 * for all subclasses
 * In this case protected constructors are declared and abstract methods
 * which do not make sense for the base class.
 * The base class defines the functionality for subclasses including
 * methods for accessing the info stored in the member variables.
 */
public abstract class Option {

	protected boolean hasDefault;
	protected String[] flags;
	protected String[] defaultValues;
	protected boolean called;
	protected boolean isMandatory;

	protected String shortDesc;
	protected String longDesc;
	protected String help;


	protected Option() {
		flags = new String[0];
		defaultValues = new String[0];
	}

	/**
	 * This constructor leaves defaultValues null until a default is set.
	 */
	protected Option(String[] flags) {
		this.flags = flags;
	}

	/**
	 * Abstract method
	 * @return number of used arguments after the flag
	 */
	abstract protected int getConsumedCount();

	public String[] getDefaultValue() {
		return defaultValues;
	}

	public String[] getFlags() {
		return flags;
	}

	public String getHelp() {
		return help;
	}

	public String getLongDesc() {
		return longDesc;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public boolean hasDefault() {
		return hasDefault;
	}

	public boolean isMandatory() {
		return isMandatory;
	}

	/**
	 * Abstract method
	 */
	abstract public void parseArg(String[] argv, int arg)
		throws InvalidArgumentException;

	public void parseDefault() throws InvalidArgumentException {
		// The option is marked called before parsing, so it stays called even if parsing throws.
		setCalled(true);

		// Slot 0 of defaultValues stays empty and stands in for the flag; setDefaultValue("x")
		// stores {null, "x"}, so parseArg reads "x" at index 1 as if it followed a flag.
		parseArg(defaultValues, 0);
	}

	public void setCalled(boolean called) {
		this.called = called;
	}

	public void setDefaultValue(String defaultValue) {
		// A null default leaves hasDefault unchanged.
		if (defaultValue == null) {
			return;
		}

		hasDefault = true;

		defaultValues = new String[2];
		defaultValues[1] = defaultValue;
	}

	public void setDefaultValue(String[] defaultValues) {
		// An empty array is ignored; a null array throws NullPointerException.
		if (defaultValues.length == 0) {
			return;
		}

		hasDefault = true;

		this.defaultValues = new String[defaultValues.length + 1];
		System.arraycopy(defaultValues, 0, this.defaultValues, 1, defaultValues.length);
	}

	public void setFlags(String[] flags) {
		this.flags = flags;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public void setLongDesc(String longDesc) {
		this.longDesc = longDesc;
	}

	public void setMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public String toString() {
		return shortDesc;
	}

	public boolean wasCalled() {
		return called;
	}
}
