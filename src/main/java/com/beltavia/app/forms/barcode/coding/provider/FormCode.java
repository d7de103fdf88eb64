/*
 * Maps each form to its numeric code string, and encoders put the default code at the start of a
 * barcode. fromName resolves a constant from its exact name.
 */
package com.beltavia.app.forms.barcode.coding.provider;

public enum FormCode {
	/**
	 * Some codes repeat across constants: NP_GH, NP_D3 and NP_KM all use "110", for example. A
	 * code therefore does not identify a single constant.
	 */
	NP_GH("110"), NP_WH("160"), NP_D1("163"), NP_D3("110"), NP_BA_P1("130"), NP_BA_P2("131"), NP_HC("185"),
	NP_AF("139"), NP_AW("134"), NP_BC("199"), NP_KI("135"), NP_BK("190"), NP_KK("191"), NP_QB("138"), NP_SV("184"),

	NP_ZW("192"), NP_VP("137"), NP_ER("156"), NP_FM("140"), NP_FL("151"), NP_FZ("142"), NP_FA("143"), NP_FI("145"), NP_ZUSATZ_WH("161"), NP_ZUSATZ_D1("163"), NP_GS("200"), NP_VM("550"), NP_OTHER("198"), NP_KM("110"),

	JP_GH("310"), JP_VJ("311"), JP_E0("410"), JP_E1("411"), JP_E2("412"), JP_E3("413"), JP_E4("414"), JP_AB("415"), JP_SA("416"), JP_E7("417"), JP_GL("418"), JP_NG("419"), JP_E20("420"), JP_E21("421"), JP_E22("422"), JP_E23("423"), JP_E24("424"), JP_E25("425"), JP_E26("426"), JP_E27("427"), JP_E28("428"), JP_E29("429"),

	JP_BC_KG("699"), JP_BC_VS("698"),

	JP_D3_KG("310"), JP_D3_VS("311");

	private final String[] m_formCodes;

	private FormCode(String... formCodes) {
		m_formCodes = formCodes;
	}

	public String getDefaultCode() {
		return getCode(0);
	}

	/**
	 * A negative or too-large index falls back to the last code. Every constant here has a single
	 * code, so any index returns that code.
	 */
	public String getCode(final int index) {
		if (index >= 0 && index < m_formCodes.length) {
			return m_formCodes[index];
		} else {
			return m_formCodes[m_formCodes.length - 1];
		}
	}

	/**
	 * This is a case-sensitive linear search. An unknown or null name returns null, whereas
	 * valueOf would throw.
	 */
	public static FormCode fromName(String name) {
		for (final FormCode value : values()) {
			if (value.name().equals(name))
				return value;
		}

		return null;
	}

	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		for (String code : m_formCodes) {
			if (buffer.length() > 0) {
				buffer.append("; ");
			}
			buffer.append(code);
		}
		return buffer.toString();
	}
}
