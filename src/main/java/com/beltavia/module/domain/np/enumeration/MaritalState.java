/*
 * Maps marital states, including the registered-partnership variants, to short string codes;
 * fromValueStr scans values() in declaration order and returns the first exact, case-sensitive
 * match, or null when the input is null or matches no code.
 */
package com.beltavia.module.domain.np.enumeration;

public enum MaritalState {

	Single("single"),
	Married("married"),
	Divorced("divorced"),
	Separated("separated"),
	Widowed("widowed"),
	RegisteredPartnership("reg-ps"),
	RP_Widowed("rp-widowed"),
	RP_Divorced("rp-divorced"),
	RP_Separated("rp-separated");

	private final String m_value;

	private MaritalState(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	public static MaritalState fromValueStr(String value)
	{
		if(value==null) return null;
		for (MaritalState m : MaritalState.values())
		{
			if (value.equals(m.getValue()))
			{
			   return m;
			}
		}
		return null;
	}
}
