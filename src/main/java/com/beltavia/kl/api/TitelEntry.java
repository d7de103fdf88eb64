/*
 * Immutable holder for one title record: an id plus descriptive strings, set once through one of
 * two constructors and read through getters. getTitelString builds a display label from the short
 * name and the sub-fund, and toString gives a tab-separated debug line.
 */
package com.beltavia.kl.api;

public class TitelEntry {

	private final int id;
	private final String bezeichnung;
	private final String kurBez;
	private final String subFonds;
	private final String ort;
	private final String valornr;
	private final String currencyCode;
	private final String instrumentType;
	private final String country;

	public TitelEntry(int id, String bezeichnung, String kurBez, String subFonds, String ort) {
		// Short form for records without valor number, currency, instrument type or country; those
		// four fields stay null.
		this(id, bezeichnung, kurBez, subFonds, ort, null, null, null, null);
	}

	public TitelEntry(int id, String bezeichnung, String kurBez, String subFonds, String ort, String valornr,
						String currencyCode, String instrumentType, String country) {
		this.id = id;
		this.bezeichnung = bezeichnung;
		this.kurBez = kurBez;
		this.subFonds = subFonds;
		this.ort = ort;
		this.valornr = valornr;
		this.currencyCode = currencyCode;
		this.instrumentType = instrumentType;
		this.country = country;
	}

	public int getId() {
		return id;
	}

	public String getBezeichnung() {
		return bezeichnung;
	}

	public String getKurBez() {
		return kurBez;
	}

	public String getSubFonds() {
		return subFonds;
	}

	public String getOrt() {
		return ort;
	}

	public String getValornr() {
		return valornr;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getInstrumentType() {
		return instrumentType;
	}

	/**
	 * 	Gibt den String für die Liste der {@link TitelEntry} zurück.
	 *
	 * @return den String für die Liste der {@link TitelEntry}
	 */
	public String getTitelString() {
		// Short name first, then the sub-fund on its own line only when it is present; e.g. kurBez
		// "ABC" with subFonds "X" gives "ABC\nX", and a null sub-fund gives just "ABC".
		final StringBuffer sb = new StringBuffer();
		sb.append(getKurBez());
		if (getSubFonds() != null) {
			sb.append("\n");
			sb.append(getSubFonds());
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		// Covers only the id and the four text fields of the short constructor; valor number,
		// currency, instrument type and country are left out.
		final StringBuffer sb = new StringBuffer();
		sb.append("ID: ");
		sb.append(id);
		sb.append("\tBez: \"");
		sb.append(bezeichnung);
		sb.append("\"");
		sb.append("\tKBez: \"");
		sb.append(kurBez);
		sb.append("\"");
		sb.append("\tSF: \"");
		sb.append(subFonds);
		sb.append("\"");
		sb.append("\tOrt: \"");
		sb.append(ort);
		sb.append("\"");
		return sb.toString();
	}

}
