/*
 * Pairs each religion option with a short string code; fromValueStr returns the constant whose
 * code equals the input exactly, or null for null input or any unmatched text, including a
 * different letter case.
 */
package com.beltavia.module.domain.np.enumeration;

public enum Religion {

	RomanCatholic("rom-cath"),
	EvangelicReformed("ev-ref"),
	ChristianCatholic("christcath"),
	Other("other"),
	None("none"),
	NotAvailable("n/a"),
	Israelic("israelic");

	private final String m_value;

	private Religion(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	public static Religion fromValueStr(String value)
	{
		if(value==null) return null;
		for(Religion r: Religion.values())
		{
			if(value.equals(r.getValue()))
			{
				return r;
			}
		}
		return null;
	}
}
