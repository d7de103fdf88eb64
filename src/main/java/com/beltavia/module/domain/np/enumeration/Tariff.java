/*
 * Pairs each tariff with a string code readable through getValue; unlike the other enums here, it
 * offers no reverse lookup.
 */
package com.beltavia.module.domain.np.enumeration;

/**
 * Parameter für das Tarifsplitting
 */
public enum Tariff {

	Single("t-single"),
	Family("t-family"),
	Splitting("t-splitting"),
	SingleWithChildren("t-single-children");

	private final String m_value;

	private Tariff(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}
}
