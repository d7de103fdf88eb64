package com.beltavia.jtax.barcode;

public enum Edition {
	ALL("Every version"),
	PV("Professional version"),
	KV("Canton version");

	private String m_description;

	private Edition(String description) {
		m_description = description;
	}

	public String getDescription() {
		return m_description;
	}

	/**
	 * find the value for the String
	 *
	 * @param value
	 *            the name to be looked for, ignoring case
	 * @return the matching value, or ALL if it can't be found
	 */
	public static Edition parse(String value) {
		for (Edition edition : values()) {
			if (edition.name().equalsIgnoreCase(value)) {
				return edition;
			}
		}
		return ALL;
	}
}
