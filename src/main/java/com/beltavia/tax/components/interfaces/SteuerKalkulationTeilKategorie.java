/*
 * Groups calculation parts by tax base, with Undefined and Total as extra categories.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Category of a calculation part (see Cpid).
 */
public enum SteuerKalkulationTeilKategorie {
	Undefined,
	Einkommen,
	Vermoegen,
	Gewinn,
	Kapital,
	Ggst,
	Anrechnung,
	Total
}
