/*
 * Maps salutation titles to string codes; fromValueStr matches case-sensitively, so "mrAndMs"
 * resolves to MrAndMs but "mrandms" yields null, as does null input.
 */
package com.beltavia.module.domain.np.enumeration;

public enum Titles {

	MrAndMs("mrAndMs"),
	Mr("mr"),
	Ms("ms"),
	Mrs("mrs"),
	Mss("mss");

	private final String m_value;

	private Titles(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	public static Titles fromValueStr(String value)
	{
		if(value==null) return null;
		for(Titles title : Titles.values())
		{
			if(value.equals(title.getValue()))
			{
				return title;
			}
		}
		return null;
	}
}
