/*
 * Immutable record of one security (valor) with its tax values, dates and pricing data, created in
 * a single constructor call. The constructor turns the ISO code into a CHF flag and the numeric
 * quotation code into a QuotationType. It then classifies the instrument type string through
 * getType, so type-dependent rules, such as zeroing large bond interest rates, apply from
 * construction on. Getters expose the stored values, while getLaufzeit and toString build display
 * strings.
 */
package com.beltavia.kl.api;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

public class ValorEntry {

	private static final Logger LOGGER = Logger.getLogger(ValorEntry.class.getName());

	private final int m_valorNummer;
	private final String m_waehrungscode;
	private final double m_nominalwert;
	/**
	 * Not final because the constructor may reset it to 0 for bonds after classification.
	 */
	private double m_zins;
	private final Date m_rueckzahlungsdatum;
	private final double m_steuerwert;
	private final double m_steuerwertBL;
	private final int m_sequenznummer;
	private final int m_emissionsjahr; 
	private final String m_kategorie;
	private final boolean m_isCodeISO_CHF;
	private final String m_isin;
	private final String m_country;
	private final String m_instrumentType;
	private final Date m_kotiertAb;
	private final QuotationType m_quotationType;
	private final double m_emissionspreis;
	private final double m_rueckzahlungspreis;

	/**
	 * Quotation kind, paired with the numeric code that the constructor receives.
	 */
	public enum QuotationType {
		NOT_DEFINED(0),
		PERCENT(1),
		PIECE(2);

		private int m_code;

		QuotationType(int code) {
			m_code = code;
		}

		public int getCode() {
			return m_code;
		}

		/**
		 * Linear scan over the constants; an unknown code such as 7 logs a warning and falls back
		 * to NOT_DEFINED, so the result is never null.
		 */
		public static QuotationType find(int code) {
			for (QuotationType quotationType : QuotationType.values()) {
				if (quotationType.getCode() == code) {
					return quotationType;
				}
			}
			LOGGER.warning("Unable to find QuotationType for code '" + code + "'.");
			return NOT_DEFINED;
		}
	}

	public ValorEntry(int valornummer, String waehrungscode, double nominalwert, double zins, Date rueckzahlungsdatum,
			double steuerwert, double steuerwertBL, int sequenznummer, int emissionsjahr,
			String codeISO, String kategorie, String isin, String country, String instrumentType,
			final Date kotiertAb, final int quotationType, final double emissionspreis, final double rueckzahlungspreis) {
		m_valorNummer = valornummer ;
		m_kategorie = kategorie;
		m_waehrungscode = waehrungscode;
		m_nominalwert = nominalwert;
		m_zins = zins;
		m_emissionsjahr = emissionsjahr;
		m_rueckzahlungsdatum = rueckzahlungsdatum;
		m_steuerwert = steuerwert;
		m_steuerwertBL = steuerwertBL;
		m_sequenznummer = sequenznummer;
		// Only the CHF flag is kept, not the code itself; the comparison ignores case, and a null
		// code yields false.
		m_isCodeISO_CHF = "CHF".equalsIgnoreCase(codeISO);
		m_isin = isin;
		m_country = country;
		m_instrumentType = instrumentType;
		m_kotiertAb = kotiertAb;
		// find never returns null, so toString can call name() on this field.
		m_quotationType = QuotationType.find(quotationType);
		m_emissionspreis = emissionspreis;
		m_rueckzahlungspreis = rueckzahlungspreis;

        // This check must stay after all assignments, because getType reads m_instrumentType and,
        // for combined products, the CHF flag. Example: instrument type "BOND.BOND" with zins 150
        // is stored with zins 0, while the same rate on "SHARE.NOMINAL" is kept.
        if (getType() == ValorType.Obl) {
            if (m_zins > 99) { // Zins über 99 wird bei Obligationen als 0 behandelt
                m_zins = 0;
            }
        }
	}

	public int getValornummer() {
		return m_valorNummer;
	}

	public String getKategorie() {
		return m_kategorie;
	}

	public String getWaehrungscode() {
		return m_waehrungscode;
	}

	public double getNominalwert() {
		return m_nominalwert;
	}

	public double getZins() {
		return m_zins;
	}

	public int getEmissionsjahr() {
		return m_emissionsjahr;
	}

	public Date getRueckzahlungsdatum() {
		return m_rueckzahlungsdatum;
	}

	/**
	 * @see ValorEntry#getSteuerwertBL()
	 */
	public double getSteuerwert() {
		return m_steuerwert;
	}

	/**
	 * @see ValorEntry#getSteuerwert()
	 */
	public double getSteuerwertBL() {
		return m_steuerwertBL;
	}

	@Deprecated
	public int getSequenznummer() {
		return m_sequenznummer;
	}

	public String getLaufzeit() {
		// Builds "issue year/repayment year"; e.g. emissionsjahr 2015 with a repayment date in
		// 2025 gives "2015/2025". An issue year of 0 or a missing date gives an empty string, and
		// the year is read in the default time zone.
		if (m_emissionsjahr != 0 && m_rueckzahlungsdatum != null) {
			final StringBuffer sb = new StringBuffer();
			sb.append(m_emissionsjahr);
			sb.append("/");
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(m_rueckzahlungsdatum);
			sb.append(calendar.get(Calendar.YEAR));
			return sb.toString();
		} else {
			return "";
		}
	}

	@Override
	public String toString() {
		// Field order is fixed here, and steuerwertBL does not appear in the output.
		final StringBuffer sb = new StringBuffer();
		sb.append("Valor: ");
		sb.append(m_valorNummer);
		sb.append("\tKat: \"");
		sb.append(m_kategorie);
		sb.append("\"");
		sb.append("\tWähr: \"");
		sb.append(m_waehrungscode);
		sb.append("\"");
		sb.append("\tWert: \"");
		sb.append(m_nominalwert);
		sb.append("\"");
		sb.append("\"");
		sb.append("\tZins: \"");
		sb.append(m_zins);
		sb.append("\"");
		sb.append("\tJahr: \"");
		sb.append(m_emissionsjahr);
		sb.append("\"");
		sb.append("\tRD: \"");
		sb.append(m_rueckzahlungsdatum);
		sb.append("\"");
		sb.append("\tSW: \"");
		sb.append(m_steuerwert);
		sb.append("\"");
		sb.append("\tSN: \"");
		sb.append(m_sequenznummer);
		sb.append("\"");
		sb.append("\tISIN: \"");
		sb.append(m_isin);
		sb.append("\"");
		sb.append("\tCountry: \"");
		sb.append(m_country);
		sb.append("\"");
		sb.append("\tInstrument Type: \"");
		sb.append(m_instrumentType);
		sb.append("\"");
		sb.append("\tKotiertAb: \"");
		sb.append(m_kotiertAb);
		sb.append("\"");
		sb.append("\tQT: \"");
		sb.append(m_quotationType.name());
		sb.append("\"");
		sb.append("\tEP: \"");
		sb.append(m_emissionspreis);
		sb.append("\"");
		sb.append("\tRP: \"");
		sb.append(m_rueckzahlungspreis);
		sb.append("\"");

		return sb.toString();
	}

	/**
	 * <pre>
	 * Obl			Obligation		"BOND."
	 * Akt			Aktie			"SHARE."
	 * Anl			Anlagefond		"FUND."
	 * Opt			Option			"OPTION."
	 * Edelmetalle					"COINBULL."
	 *
	 *   "DEVT.COMBINEDPRODUCT" --> CHF? Akt : Obl
	 *   "DEVT.INDEXBASKET" --> Akt
	 *   "DEVT.FUNDSIMILARASSET" --> Anl
	 * Sonst		Undefined
	 * </pre>
	 */
    public ValorType getType() {
        // A null instrument type becomes empty, matches no check and yields Undefined. The prefix
        // checks are case-sensitive and run in the order shown, so the first match wins. The three
        // DEVT values need an exact match, and KObl is never returned here.
        String instrType = notNull(getInstrumentType());

        if (instrType.startsWith(BOND_GROUP))
			return ValorType.Obl;
        if (instrType.equals(DEVT_COMBINED))
            return isCodeISO_CHF() ? ValorType.Akt : ValorType.Obl;

        if (instrType.startsWith(SHARE_GROUP))
            return ValorType.Akt;
        if (instrType.equals(DEVT_INDEXBASKET))
            return ValorType.Akt;

        if (instrType.startsWith(FUND_GROUP))
            return ValorType.Anl;
        if (instrType.equals(DEVT_FUNDSIMILARASSET))
            return ValorType.Anl;

        if (instrType.startsWith(OPTION_GROUP))
            return ValorType.Opt;

		if (instrType.startsWith(COINBULL_GROUP))
			return ValorType.Edelmetalle;

        return ValorType.Undefined;
    }

    private String notNull(String str) {
        return str != null ? str : "";
    }

	private static final String BOND_GROUP = "BOND.";
	private static final String SHARE_GROUP = "SHARE.";
	private static final String FUND_GROUP = "FUND.";
	private static final String OPTION_GROUP = "OPTION.";
	private static final String COINBULL_GROUP = "COINBULL.";

	private static final String DEVT_COMBINED = "DEVT.COMBINEDPRODUCT";
	private static final String DEVT_INDEXBASKET = "DEVT.INDEXBASKET";
	private static final String DEVT_FUNDSIMILARASSET = "DEVT.FUNDSIMILARASSET";

	/**
	 * @return true für CH-Valoren
	 */
	public boolean isMitVerrechnungSteuerAbzug() {
		// Depends only on the country being "CH" in any case; a null country gives false.
		return isCHValor();
	}
	public boolean isCHValor() {
		return "CH".equalsIgnoreCase(getCountry());
	}

	/**
	 * Reflects the ISO code passed at construction, not m_waehrungscode.
	 */
	public boolean isCodeISO_CHF() {
		return m_isCodeISO_CHF;
	}

	public String getISIN() {
		return m_isin;
	}

	public String getCountry() {
		return m_country;
	}

	public String getInstrumentType() {
		return m_instrumentType;
	}

	public Date getKotiertAb() {
		return m_kotiertAb;
	}

	public QuotationType getQuotationType() {
		return m_quotationType;
	}

	public double getEmissionspreis() {
		return m_emissionspreis;
	}

	public double getRueckzahlungspreis() {
		return m_rueckzahlungspreis;
	}
}
