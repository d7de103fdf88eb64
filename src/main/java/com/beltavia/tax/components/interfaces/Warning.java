/*
 * An abstract warning holding a source and an id, both final and set once by the constructor.
 * Subclasses supply the warning text, the suggested action and the kind name. Only getWarningName
 * is protected, so outside code reads the kind only through what subclasses expose.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A warning raised by a calculation: where it comes from (source) and what it is (id).
 */
public abstract class Warning {

	private final String m_source;
	private final String m_id;

	/**
	 * @param source Where the warning was raised, e.g. class and method name.
	 * @param id The id of the warning (resource key).
	 */
	public Warning(String source, String id) {
		m_source = source;
		m_id = id;
	}

	public String getSource() {
		return m_source;
	}

	public String getId() {
		return m_id;
	}

	/**
	 * @return The text that describes the warning.
	 */
	public abstract String getWarningText();

	/**
	 * @return The text of the action the user should take, or an empty string.
	 */
	public abstract String getStandardAction();

	/**
	 * @return The kind of warning, e.g. "MissingDataWarning".
	 */
	protected abstract String getWarningName();
}
