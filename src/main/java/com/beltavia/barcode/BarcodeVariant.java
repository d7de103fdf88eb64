/*
 * Variant codes placed right after the form code; DRTAX contributes "6".
 */
package com.beltavia.barcode;

/**
 * Varianten.
 * 
 */
enum BarcodeVariant {
	DRTAX( "6" );

	private final String m_code;

	private BarcodeVariant( final String code ) {
		m_code = code;
	}

	public String getCode() {
		return m_code;
	}


}
