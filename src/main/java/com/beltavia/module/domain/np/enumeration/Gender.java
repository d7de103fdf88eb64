/*
 * Maps each gender to a lowercase string code; fromValueStr does the reverse lookup
 * case-sensitively and returns null for null or unknown codes.
 */
package com.beltavia.module.domain.np.enumeration;

public enum Gender {
	Male("male"),
	Female("female");

	private final String m_value;

	private Gender(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	public static Gender fromValueStr(String value)
	{
		if(value==null) return null;
		for(Gender g : Gender.values())
		{
			if(value.equals(g.getValue()))
			{
				return g;
			}
		}
		return null;
	}
}
