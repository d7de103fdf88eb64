/*
 * Fixed table of countries for bank account numbers in IBAN form. Each entry holds the two-letter
 * country code, the full account-number length, the country name in English, German, French and
 * Italian, and a sample number written with spaces. The enum is package-private, so only classes
 * in this package can read it, and each entry is set once when the enum is first loaded.
 */
package com.beltavia.module.domain.ch.expression;

/**
 * Entries are in alphabetical order of their code, and each constant name equals its code, so
 * valueOf with a code such as "CH" finds the matching entry.
 */
enum IbanCountry {
	AD("AD", 24, "Andorra", "Andorra", "Andorre", "Andorra", "AD12 0001 2030 2003 5910 0100"),
	AE("AE", 23, "United Arab Emirates", "Vereinigte Arabische Emirate", "Émirats arabes unis", "Emirati Arabi Uniti", "AE07 0331 2345 6789 0123 456"),
	AL("AL", 28, "Albania", "Albanien", "Albanie", "Albania", "AL47 2121 1009 0000 0002 3569 8741"),
	AT("AT", 20, "Austria", "Österreich", "Autriche", "Austria", "AT61 1904 3002 3457 3201"),
	BA("BA", 20, "Bosnia and Herzegovina", "Bosnien Herzegowina", "Bosnie-Herzégovine", "Bosnia Erzegovina", "BA39 1290 0794 0102 8494"),
	BE("BE", 16, "Belgium", "Belgien", "Belgique", "Belgio", "BE68 5390 0754 7034"),
	BG("BG", 22, "Bulgaria", "Bulgarien", "Bulgarie", "Bulgaria", "BG80 BNBG 9661 1020 3456 78"),
	BH("BH", 22, "Bahrain", "Bahrain", "Bahreïn", "Bahrain", "BH67 BMAG 0000 1299 1234 56"),
	/**
	 * Length 21 counts the sample without spaces: CH93, 0076, 2011, 6238 and 5295 give 20
	 * characters, plus the final 7.
	 */
	CH("CH", 21, "Switzerland", "Schweiz", "Suisse", "Svizzera", "CH93 0076 2011 6238 5295 7"),
	CY("CY", 28, "Cyprus", "Zypern", "Chypre", "Cipro", "CY17 0020 0128 0000 0012 0052 7600"),
	CZ("CZ", 24, "Czech Republic", "Tschechien", "République Ttchèque", "Republica Cecha", "CZ65 0800 0000 1920 0014 5399"),
	DE("DE", 22, "Germany", "Deutschland", "Allemagne", "Germania", "DE89 3704 0044 0532 0130 00"),
	DK("DK", 18, "Denmark", "Dänemark", "Danemark", "Danimarca", "DK50 0040 0440 1162 43"),
	DO("DO", 28, "Dominican Republic", "Domenikanische Republik", "République Dominican", "Republica Domenicana", "DO28 BAGR 0000 0001 2124 5361 1324"),
	EE("EE", 20, "Estonia", "Estland", "Estonie", "Estonia", "EE38 2200 2210 2014 5685"),
	ES("ES", 24, "Spain", "Spanien", "Espagne", "Spagna", "ES91 2100 0418 4502 0005 1332"),
	FI("FI", 18, "Finland", "Finnland", "Finlande", "Finlandia", "FI21 1234 5600 0007 85"),
	FO("FO", 18, "Faroe Islands", "Färöer Inseln", "Îles Féroé", "Isole Faer Oer", "FO97 5432 0388 8999 44"),
	FR("FR", 27, "France", "Frankreich", "France", "Francia", "FR14 2004 1010 0505 0001 3M02 606"),
	GB("GB", 22, "United Kingdom", "Grossbritannien", "Royaume-Uni", "Gran Bretagna", "GB29 NWBK 6016 1331 9268 19"),
	GE("GE", 22, "Georgia", "Georgien", "Georgia", "Georgia", "GE29 NB00 0000 0101 9049 17"),
	GI("GI", 23, "Gibraltar", "Gibraltar", "Gibraltar", "Gibilterra", "GI75 NWBK 0000 0000 7099 453"),
	GL("GL", 18, "Greenland", "Grönland", "Groenland", "Groenlandia", "GL56 0444 9876 5432 10 "),
	GR("GR", 27, "Greece", "Griechenland", "Grèce", "Grecia", "GR16 0110 1250 0000 0001 2300 695"),
	HR("HR", 21, "Croatia", "Kroatien", "Croatie", "Croazia", "HR12 1001 0051 8630 0016 0"),
	HU("HU", 28, "Hungary", "Ungarn", "Hongrie", "Ungheria", "HU42 1177 3016 1111 1018 0000 0000"),
	IE("IE", 22, "Ireland", "Irland", "Irlande", "Irlanda", "IE29 AIBK 9311 5212 3456 78"),
	IL("IL", 23, "Israel", "Israel", "Israel", "Israel", "IL62 0108 0000 0009 9999 999"),
	IS("IS", 26, "Iceland", "Island", "Islande", "Islanda", "IS14 0159 2600 7654 5510 7303 39"),
	IT("IT", 27, "Italy", "Italien", "Italie", "Italia", "IT60 X054 2811 1010 0000 0123 456"),
	/**
	 * Some samples hold letters after the check digits, such as the bank part CBKU here, so only
	 * the first four characters follow a fixed letters-then-digits layout.
	 */
	KW("KW", 30, "Kuwait", "Kuwait", "Kuwait", "Kuwait", "KW81 CBKU 0000 0000 0000 1234 5601 01"),
	KZ("KZ", 20, "Kazakhstan", "Kasachstan", "Kazakhstan", "Kazakhstan", "KZ86 125K ZT50 0410 0100"),
	LB("LB", 28, "Lebanon", "Libanon", "Lebanon", "Lebanon", "LB62 0999 0000 0001 0019 0122 9114 "),
	LI("LI", 21, "Liechtenstein", "Liechtenstein", "Liechtenstein", "Liechtenstein", "LI21 0881 0000 2324 013A A"),
	LT("LT", 20, "Lithuania", "Litauen", "Lituanie", "Lituania", "LT12 1000 0111 0100 1000"),
	LU("LU", 20, "Luxembourg", "Luxemburg", "Luxembourg", "Lussemburgo", "LU28 0019 4006 4475 0000"),
	LV("LV", 21, "Latvia", "Lettland", "Lettonie", "Lettonia", "LV80 BANK 0000 4351 9500 1"),
	MC("MC", 27, "Monaco", "Monaco", "Monaco", "Monaco", "MC58 11222 00001 0123456789030"),
	ME("ME", 22, "Montenegro", "Montenegro", "Monténégro", "Montenegro", "ME25 5050 0001 2345 6789 51"),
	MK("MK", 19, "Macedonia", "Mazedonien", "Macédoine", "Macedonia", "MK07 2501 2000 0058 984"),
	MR("MR", 27, "Mauritania", "Mauritanien", "Mauritanie", "Mauritania", "MR13 0002 0001 0100 0012 3456 753"),
	MT("MT", 31, "Malta", "Malta", "Malte", "Malta", "MT84 MALT 0110 0001 2345 MTLC AST0 01S"),
	MU("MU", 30, "Mauritius", "Mauritius", "Maurice", "Mauritius", "MU17 BOMM 0101 1010 3030 0200 000M UR "),
	NL("NL", 18, "Netherlands", "Niederlande", "Pays-Bas", "Paesi Bassi", "NL91 ABNA 0417 1643 00"),
	NO("NO", 15, "Norway", "Norwegen", "Norvège", "Norvegia", "NO93 8601 1117 947"),
	PL("PL", 28, "Poland", "Polen", "Pologne", "Polonia", "PL61 1090 1014 0000 0712 1981 2874"),
	PT("PT", 25, "Portugal", "Portugal", "Portugal", "Portogallo", "PT50 0002 0123 1234 5678 9015 4"),
	RO("RO", 24, "Romania", "Rumänien", "Roumanie", "Romania", "RO49 AAAA 1B31 0075 9384 0000"),
	RS("RS", 22, "Serbia", "Serbien", "Serbie", "Serbia", "RS35 2600 0560 1001 6113 79"),
	SA("SA", 24, "Saudi Arabien", "Saudi Arabien", "Saudi Arabien", "Saudi Arabien", "SA03 8000 0000 6080 1016 7519"),
	SE("SE", 24, "Sweden", "Schweden", "Suède", "Svezia", "SE45 5000 0000 0583 9825 7466"),
	SI("SI", 19, "Slovenia", "Slowenien", "Slovénie", "Slovenia", "SI56 1910 0000 0123 438"),
	SK("SK", 24, "Slovak Republic", "Slowakei", "Slovaquie", "Slovacchia", "SK31 1200 0000 1987 4263 7541"),
	SM("SM", 27, "San Marino", "San Marino", "San Marino", "San Marino", "SM86 U032 2509 8000 0000 0270 100"),
	TN("TN", 24, "Tunisia", "Tunesien", "Tunisie", "Tunisia", "TN59 1000 6035 1835 9847 8831"),
	TR("TR", 26, "Turkey", "Türkei", "Turquie", "Turchia", "TR33 0006 1005 1978 6457 8413 26 ");

	/**
	 * The code always matches the first two characters of m_example.
	 */
	private final String m_code;
	/**
	 * Total characters, counting the code and the two check digits but not spaces; for NO the
	 * sample NO93 8601 1117 947 gives 4+4+4+3 = 15.
	 */
	private final int m_length;
	/**
	 * The four name fields are display texts only; for some entries, such as SA, all four hold the
	 * same text.
	 */
	private final String m_en;
	private final String m_de;
	private final String m_fr;
	private final String m_it;
	/**
	 * Sample number as written for display, grouped by spaces; the groups are not always of four
	 * characters, as the MC entry shows.
	 */
	private final String m_example;

	/**
	 * Enum constructors run once per entry at class load, and every field is final, so the values
	 * cannot change afterwards.
	 */
	private IbanCountry(String code, int length, String en, String de, String fr, String it, String example) {
		m_code = code;
		m_length = length;
		m_en = en;
		m_de = de;
		m_fr = fr;
		m_it = it;
		m_example = example;
	}

	public String getCode() {
		return m_code;
	}

	/**
	 * Compare this with a number only after all spaces are removed, as the spaces in the samples
	 * are not counted.
	 */
	public int getLength() {
		return m_length;
	}

	public String getEn() {
		return m_en;
	}

	public String getDe() {
		return m_de;
	}

	public String getFr() {
		return m_fr;
	}

	public String getIt() {
		return m_it;
	}

	/**
	 * Returned exactly as stored, with its spaces, and for some entries a trailing space, so
	 * callers that compare it with getLength must strip all whitespace first.
	 */
	public String getExample() {
		return m_example;
	}

}
