/*
 * Holds constants shared by the writer code; CHARSET names the ISO-8859-1 encoding that
 * BarcodeFiller uses for each barcode's marker prefix.
 */
package com.beltavia.jtax.barcode2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Some general constants used by the writer code
 *
 */
public class WriterConstants {
	private final static Logger logger = LoggerFactory.getLogger(WriterConstants.class.getName());
	public static String separator = ";";
	
	public static final String CHARSET = "ISO-8859-1";
	
	public static final String VERSION_CODE = "5";
	public static final String END_MARKER = "<#E>";
}
