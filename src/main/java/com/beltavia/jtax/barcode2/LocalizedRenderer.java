package com.beltavia.jtax.barcode2;

import java.util.Locale;

/**
 * Payload renderer with locale configuration. 
 */
public interface LocalizedRenderer extends Labeled {
	
	/**
	 * Activates the locale of the resulting document.
	 * 
	 * @param locale is the locale (e.g. <i>en_US</i>).
	 */
	void setLocale(Locale locale);

	/**
	 * Gets the type code.
	 * 
	 * @return a form code.
	 */
	String getCode();
}
