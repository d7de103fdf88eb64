package com.beltavia.jtax.forms.builder;

/**
 * The list of tax administrations.
 *
 */
public enum TaxAdministration {
	/**
	 * ordinal() follows declaration order, so reordering these constants changes it.
	 */
	KantonatleSteuerverwaltung,
	ESTV,
	;
}
