/*
 * Maps each form to one or two code strings, and the first of them is the primary code used in
 * barcodes. A lookup by position falls back to the first code, and a lookup by name returns null
 * instead of throwing. toString joins all of a constant's codes.
 */
package com.beltavia.barcode2;

public enum FormCode {
	NP_BC("090"),
	NP_BC_P("092"),
	NP_HF("010", "001_STE1"),
	NP_AK("160", "415_F"),
	NP_AW("161", "014_WBK"),
	NP_HA_105("105", "011_BK10"),
	NP_HA_107("107", "011_BK20"),
	NP_BP("435", "520_BPV"),
	NP_BS("116", "006_LSA"),
	NP_D1("430", "500_DA1"),
	NP_D1_P("431"),
	NP_EG("115", "445_EG1"),
	NP_EG_P("855"),
	NP_GG("114", "440_GG"),
	NP_HA_180("180", "013_KRA"),
	NP_FM("140", "467_BF15_1"),
	NP_FO("141", "468_BF15a_1"),
	NP_LAE("113", "435_LA"),
	NP_LS1("110", "006_LS1"),
	NP_LSB("111", "006_LSB"),
	NP_LSB_P1("879", " 441_LSB_Tax"),
	NP_NB("108", "430_NB"),
	NP_SP("130", "420_Z"),
	NP_HA("200", "007_S"),
	NP_UB("150", "410_ALI"),
	NP_HA_163("163", "012_VP"),
	NP_VR("900", "902_VOLL_NP"),
	NP_VV("109", "425_VV"),
	NP_WV("100", "005_WV2"),
	NP_WV_P1("820"),
	NP_LO("830", "006_WV_Auf_3_Tax"),
	NP_KM("876", "876_NP_KORR"),
	NP_IntraCantonalProperties("910", "910_ICP"),
	NP_IntraCantonalBusiness("911", "911_ICB"),
	NP_SekundaerAusland("912", "912_SA"),
	NP_GGST("010", "001_GG1"),
	
	JP_BC("091"),
	JP_BC_P("093"),
	JP_GH("015", "100_5K1"),
	JP_VJ("016", "110_7K1"),
	JP_KJ("017", "120_8K1"),
	JP_KK("018", "001_15c1"),
	JP_WJ("700", "101_6K1"),
	JP_AB("701", "102_19"),
	JP_SA("702", "103_SA"),
	JP_BL("705", "150_12"),
	JP_VV("901", "902_VOLL_JP"),
	JP_KM("706", "706_JP_KORR"),
	JP_BP("435", "520_BPV"),
	JP_FAK("707", "707_JP_FAK"),
	JP_GGST("010", "001_GG1");

	/**
	 * Every constant has at least one code, so index 0 always exists. Primary codes are not
	 * unique: "010" appears for NP_HF, NP_GGST and JP_GGST.
	 */
	private final String[] m_formCodes;

	private FormCode(String... formCodes) {
		this.m_formCodes = formCodes;
	}
	
	public String primaryCode() {
		return codeAt(0);
	}
	
	public String secondaryCode() {
		return codeAt(1);
	}
	
	/**
	 * An index outside the array is replaced by 0, so secondaryCode on NP_BC, which has only
	 * "090", returns "090".
	 */
	public String codeAt(int index) {
		if ((index < 0) || (index >= m_formCodes.length)) {
			index = 0;
		}
		return m_formCodes[index];
	}
	
	/**
	 * Linear scan by exact, case-sensitive constant name; an unknown or null name gives null,
	 * where valueOf would throw.
	 */
	public static FormCode fromName(final String name) {
		FormCode result = null;
		for (FormCode item : FormCode.values()) {
			if (item.name().equals(name)) {
				result = item;
				break;
			}
		}
		return result;
	}
	
	@Override
	public String toString() {
		// NP_HF gives "010; 001_STE1", and a single-code constant gives just that code.
		StringBuffer result = new StringBuffer();
		for (String code: m_formCodes) {
			if (result.length() > 0) {
				result.append("; ");
			}
			result.append(code);
		}
		return result.toString();
	}
}
