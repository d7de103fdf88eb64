/*
 * Lists the application kinds, each tied to a short code string that getCode and getName both
 * return; fromCode maps a code back to its constant.
 */
package com.beltavia.common.app.info;

/**
 * Kind of application (tax return of natural or legal persons, VAT...). The code names databases,
 * libraries and packages, e.g. "NP" in "com.beltavia.ch.np.sz.2020".
 */
public enum AppType {
	TYPE_NP("NP"),
	TYPE_JP("JP"),
	TYPE_LA("LA"),
	TYPE_MWST("MWST"),
	TYPE_CASA("CASA"),
	TYPE_TaxDE("TaxDE"),
	TYPE_TaxAT("TaxAT"),
	TYPE_TaxPL("TaxPL");

	private final String code;

	private AppType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The name used in package names and titles; it is the code.
	 */
	public String getName() {
		return code;
	}

	/**
	 * @return The type with that code (case ignored), or null.
	 */
	public static AppType fromCode(String code) {
		// Linear scan that ignores case, so "np" gives TYPE_NP; an unknown or null code matches
		// nothing and falls through to null.
		for (AppType type : values()) {
			if (type.code.equalsIgnoreCase(code)) {
				return type;
			}
		}
		return null;
	}
}
