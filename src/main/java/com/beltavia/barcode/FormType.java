/*
 * Lists form types, each with one or more three-character form codes and a BarcodeVariant, which
 * defaults to DRTAX when none is given. Formatters pick a form code by index and append the
 * variant code. toString joins all codes with "; ", so BA gives "105; 107".
 */
package com.beltavia.barcode;

/**
 * Formular-Typen mit ihren Form-Codes.
 * 
 */
public enum FormType {
	GH( "010" ),
	WH( "100" ),
	BA( "105", "107" ),
	HC( "110" ),
	HB( "114" ),
	UB_FB( "150", "160" ),
	KK( "180" ),
	SV_VP( "200", "163" ),
	S1( "329" ),
	S2( "328" ),
	S3( "335" ),
	S4( "336" ),
	S5( "070" ),
	S6( "703" ),
	ER( "330" ),
	HV( "331" ),
	D1( "430" ),
	D3( "434" ),

	VV( "360" ),
	BC( "090" ),
	ES( "610" ),
	ZS( "810" ),
	MZ( "811" ),
	ZT( "960" ),

	ED( "140" ),
	FF( "350" ),

	// Zusätze
	ZUSATZ_GH( "491" ),
	ZUSATZ_WH( "101" ),
	ZUSATZ_D1( "441" ),
	KM( "490" );

	private final String[] m_formCodes;
	private final BarcodeVariant m_variant;

	private FormType( final String... formCodes ) {
		this( BarcodeVariant.DRTAX, formCodes );
	}

	private FormType( final BarcodeVariant variant, final String... formCodes ) {
		m_variant = variant;
		m_formCodes = formCodes;
	}

	/**
	 * Liefert den Form-Code zum Index zurück, ausserhalb des Bereichs den letzten.
	 */
	public String getFormCode( int index ) {
		// Out-of-range indexes fall back to the last code. For BA, index 0 gives "105" and 1 gives
		// "107", while -1 or 5 also give "107". Single-code types always return their one code.
		if ( index < 0 || index >= m_formCodes.length )
			index = m_formCodes.length - 1;
		return m_formCodes[index];
	}

	/**
	 * Liefert den Variant-Code
	 */
	public String getVariantCode() {
		return m_variant.getCode();
	}

	/**
	 * Liefert den Variant-Namen
	 */
	public String getVariantName() {
		return m_variant.name().toLowerCase();
	}

	/**
	 * Liefert eine Liste aller Formular-Codes zurück.
	 * */
	@Override
	public String toString() {
		final StringBuffer formCodes = new StringBuffer();
		for ( final String string : m_formCodes ) {
			if ( formCodes.length() > 0 )
				formCodes.append( "; " );
			formCodes.append( string );
		}
		return formCodes.toString();
	}
}
