/*
 * Enumerates the tax declaration forms and exposes them through the Labels interface; each form
 * holds a numeric-string id, an optional short name and a long name. getLabelOne gives the id.
 * getLabelTwo gives the short name, or the long name when no short name was given, and
 * getLabelThree gives the long name. getLabel joins the id, two integer positions and one of those
 * names into a semicolon-separated descriptor. Ids are not unique, so several constants produce
 * the same first label.
 */
package com.beltavia.jtax.forms.codes;

/**
 * The forms of the tax declarations. Every form has an id, an optional short name and a long name.
 */
public enum FormType implements Labels {
	/**
	 * Constants with two arguments get a null short name, so for them getLabelTwo and
	 * getLabelThree return the same text.
	 */
	Vertretungsvollmacht("000", "Vertretungsvollmacht"),
	Steuererklaerung_NP("010", "STE", "Steuererklärung: Natürliche Person"),
	Steuererklaerung_JP("015", "Steuererklärung: Juristische Personen"),

	Steuererklaerung_Vereine_Uebrige("016", "Steuererklärung für Vereine und übrige juristische Personen"),
	Steuererklaerung_Korporation("017", "Steuererklärung für Korporationsgemeinden"),
	Steuererklaerung_Kollektiv_Kommandit("018", "Steuererklärung für Kollektiv- und Kommanditgesellschaften"),

	Steuererklaerung_Ausserkantonal("020", "Steuererklärung: Ausserkantonale Steuerpflichtige mit Grundbesitz im Kanton"),
	Fragebogen_Selbststaendige("030", "Einkommen und Geschäftsvermögen aus selbständiger Erwerbstätigkeit"),
	Fragebogen_Landwirtschaft("040", "Einkommen und Geschäftsvermögen aus Land- und Forstwirtschaft"),
	Liquidationsgewinn_Geschaeftsaufgabe("076", "Liquidationsgewinn bei Geschäftsaufgabe"),
	Wertschriftenverzeichnis("100", "WV", "Verrechnungsantrag/Wertschriftenverzeichnis und Rückerstattungsantrag"),

	/**
	 * This constant and the next share id "101" and differ only in their names; other pairs such
	 * as "111", "114", "130", "430" and "540" do the same.
	 */
	Wertschriften_Beiblatt_D1("101", "DA-1", "Beiblatt DA-1 zum Wertschriften- und Guthabenverzeichnis"),
	Wertschriften_Beiblatt("101", "BWV", "Beiblatt zum Wertschriften- und Guthabenverzeichnis"),

	Berufsauslagen("105", "BK_1", "Berufsauslagen"),
	/**
	 * Shares both the id "105" and the short name "BK_1" with Berufsauslagen, so only
	 * getLabelThree tells the two apart.
	 */
	Berufsauslagen_Steuerpflichtiger("105", "BK_1", "Berufsauslagen Steuerpflichtiger"),
	/**
	 * Id "107" is also used by Berufsauslagen_Frau below, while that constant has no short name.
	 */
	Berufsauslagen_P2("107", "BK_2", "Berufsauslagen Ehefrau"),
	Berufsauslagen_Mann("106", "Berufsauslagen Mann/Partn. 2"),
	Berufsauslagen_Frau("107", "Berufsauslagen Frau/Partn. 1"),

	Liegenschaften_Privat("110", "Einkommen und Steuerwert von Liegenschaften im Privatvermögen"),
	Liegenschaften_Berechnungshilfe("111", "Berechnungshilfe EMW + STW"),
	Liegenschaften_Zusammenfassung("111", "LV", "Übersicht Liegenschaften"),
	Liegenschaften_Vermoegen("111", "LV", "Liegenschaften-Vermögen"),
	Liegenschaften_Einkommen("112", "Liegenschaften-Einkommen"),
	Vermietung_Ferienwohnungen("113", "Vermietung von möblierten Ferienwohnungen und Zimmern"),
	Liegenschaften_Beiblatt("114", "Beiblatt zum Liegenschaftenverzeichnis"),
	Liegenschaft_Details("114", "Liegenschaft"),

	Geschaeftsliegenschaften_Mann("115", "Formular für Geschäftsliegenschaften Mann"),
	Geschaeftsliegenschaften_Frau("116", "Formular für Geschäftsliegenschaften Frau"),

	Gewinnungskosten("120", "Gewinnungskosten/Berufskosten (Mann & Frau)"),

	Gewerbebogen_Mann("121", "Gewerbebogen Mann"),
	Gewerbebogen_Frau("122", "Gewerbebogen Frau"),

	Ergaenzungsblatt_Gewerbebogen_Mann("130", "Ergänzungsblatt Gewerbebogen Mann"),
	Ergaenzungsblatt_Gewerbebogen_Frau("131", "Ergänzungsblatt Gewerbebogen Frau"),

	Ergaenzungsblatt_STE("130", "Ergänzungsblatt zur Steuererklärung"),
	Ergaenzungsblatt_SE("131", "Ergänzungsblatt für selbständig Erwerbende"),

	Unterhalt_Alimente("150", "Zusammenstellung Unterhaltsbeiträge/Kinder-Alimente"),
	Unterstuetzungen("151", "UNTERST", "Unterstützungen"),
	/**
	 * The short name equals the long name, so getLabelTwo and getLabelThree give identical text
	 * here.
	 */
	Drittbetreuungskosten("160", "Kinderdrittbetreuungskosten", "Kinderdrittbetreuungskosten"),

	Vorsorgebeitraege("161", "Abzug für Vorsorgebeiträge (Säule 3a und 2. Säule)"),
	Mietzinsabzug("162", "Mietzinsabzug"),
	Versicherungspraemien_Sparzinsen("163", "Abzug für Versicherungsprämien und Zinsen von Sparkapitalien"),

	Zuwendungen("170", "ZUW", "Zuwendungen"),

	Krankheit_Behinderung("180", "KUI", "Krankheits- und Unfallkosten/behinderungsbedingte Kosten"),
	/**
	 * Shares id "180" and short name "KUI" with Krankheit_Behinderung; only the long name differs.
	 */
	Krankheit_Kanton("180", "KUI", "Krankheit Kanton"),
	Krankheit_Bund("181", "Krankheit Bund"),
	Uebrige_Abzuege("190", "übrige Abzüge"),
	Uebrige_Abzuege_ZG("190", "Aus- und Weiterbildungskosten"),

	Schuldenverzeichnis("200", "SV", "Schuldenverzeichnis"),

	Spartenrechnung("300", "Spartenrechnung"),
	Abschreibungen("322", "Abschreibungen"),
	Fragebogen_Aerzte_ohne_BUHA("325", "Fragebogen selbständigerwerbende Ärzte, Zahnärzte, Tierärzte ohne kaufmännische Buchhaltung"),
	Fragebogen_Ingenieure_ohne_BUHA("326", "Fragebogen selbständigerwerbende Architekten/Ingenieure/Geometer ohne kaufmännische Buchhaltung"),
	Fragebogen_Anwaelte_ohne_BUHA("327", "Fragebogen selbständigerwerbende Anwälte ohne kaufmännische Buchhaltung"),
	Fragebogen_SE_ohne_BUHA("328", "Fragebogen für Selbständigerwerbende ohne kaufmännische Buchhaltung"),
	Fragebogen_SE_mit_BUHA("329", "Fragebogen für Selbständigerwerbende mit kaufmännischer Buchhaltung"),

	Fragebogen_SE_Betriebsvermoegen("335", "Fragebogen für Selbständigerwerbende - Betriebsvermögen"),

	Vollmacht_Jahresrechnung("363", "Vollmacht"),

	Hilfsblatt_C("400", "Hilfsblatt C"),
	Kapitalanlageliegenschaften_Frau("410", "Formular für Kapitalanlageliegenschaften Frau"),
	Kapitalanlageliegenschaften_Mann("420", "Formular für Kapitalanlageliegenschaften Mann"),

	DA1_RUS("430", "DA-1/R-US"),
	DA1("430", "Antrag auf pauschale Steueranrechnung für ausländische Dividenden und Zinsen (DA-1)"),
	RUS("440", "Steuerrückbehalt R-US-164"),
	DA1_RUS_Beiblatt("441", "DA-1/R-US Beiblatt"),

	Dividendenentlastung("450", "Dividendenentlastung"),
	Bemerkungen("491", "Bemerkungen"),

	Unverteilte_Erbschaften("500", "ERBG", "Fragebogen für unverteilte Erbschaften und Miteigentum"),
	Kollektiv_Kommanditgesellschaften("510", "Fragebogen für Personengesellschaften / Kollektiv- und Kommanditgesellschaften, einfache Gesellschaften"),
	Kollektiv_Kommanditgesellschaften_Frau("510", "Fragebogen für Personengesellschaften / Kollektiv- und Kommanditgesellschaften, einfache Gesellschaften Frau"),
	Kollektiv_Kommanditgesellschaften_Mann("511", "Fragebogen für Personengesellschaften / Kollektiv- und Kommanditgesellschaften, einfache Gesellschaften Mann"),
	Baugesellschaften_Konsortien("520", "Fragebogen für einfache Gesellschaften, Baugesellschaften und Konsortien"),

	Wohn_und_Geschaeftsliegenschaften("530", "Angaben über Wohn- und Geschäftsliegenschaften"),

	Domizil_und_Verwaltungsgesellschaft("540", "Domizil- und Verwaltungsgesellschaft"),
	Forderungen_Verbindlichkeiten("540", "Forderungen / Verbindlichkeiten"),

	Lohnausweis_Rentenbescheinigung("600", "Lohnausweis / Rentenbescheinigung CH"),

	Entschaedigungen_Verwaltungsräte("650", "Entschädigungen Verwaltungsräte"),
	Begleitschreiben("650", "Begleitschreiben"),

	Begleitschreiben_Bescheinigung("651", "Begleitschreiben zur Bescheinigung"),
	Angabe_Bilanzpositionen("651", "Angabe Bilanzpositionen"),

	Beteiligungen("700", "Beteiligungen"),

	Steuerausscheidung("800", "Steuerausscheidung"),
	Steuerausscheidung801("801", "Steuerausscheidung"),

	Merkblatt_Zahlungserleichterung("811", "Merkblatt Zahlungserleichterung"),

	;

	private final String m_id;
	/**
	 * Null for every constant built through the two-argument constructor; getLabelTwo checks for
	 * this.
	 */
	private final String m_shortName;
	private final String m_longName;

	FormType(String id, String longName) {
		// Passes null as the short name so that getLabelTwo falls back to the long name.
		this(id, null, longName);
	}

	FormType(String id, String shortName, String longName) {
		m_id = id;
		m_shortName = shortName;
		m_longName = longName;
	}

	@Override
	public String getLabelOne() {
		return m_id;
	}

	@Override
	public String getLabelTwo() {
		// Without this check, forms with no short name would yield null for the second label.
		if (m_shortName != null) {
			return m_shortName;
		}
		return m_longName;
	}

	@Override
	public String getLabelThree() {
		return m_longName;
	}

	@Override
	public String getLabel(boolean longLabels, int top, int left, int order) {
		// A positive order is appended to the name after a space, numbering repeated instances of
		// the same form; zero or a negative order adds nothing.
		if (order > 0) {
			// For example, Wertschriftenverzeichnis with longLabels false, top 3, left 5 and order
			// 2 gives "100;3;5;WV 2;".
			return getLabelOne() + ";" + top + ";" + left + ";" + (longLabels ? getLabelThree() : getLabelTwo()) + " " + String.valueOf(order) + ";";
		}
		// The same layout without the order suffix, e.g. Mietzinsabzug with top 1 and left 4 gives
		// "162;1;4;Mietzinsabzug;".
		return getLabelOne() + ";" + top + ";" + left + ";" + (longLabels ? getLabelThree() : getLabelTwo()) + ";";
	}
}
