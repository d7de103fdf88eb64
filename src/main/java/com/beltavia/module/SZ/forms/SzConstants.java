/*
 * Module-wide constants for the canton, application and process names, and the section type codes
 * that SectionLevelMapper switches on.
 */
package com.beltavia.module.SZ.forms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Constants definitions.
 */
public final class SzConstants {
	private static final Logger LOG = LoggerFactory.getLogger(SzConstants.class);

	/**
	 * Canton code.
	 */
	public static final String CANTON_CODE = "SZ";
	/**
	 * Canton name.
	 */
	public static final String CANTON_NAME = "Schwyz";
	public static final String APP_NAME = "Dr. Tax";
	public static final String APP_ID = "TaxSZ";
	public static final String PROCESS_NAME = "eTax";

	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_FIVE = 5;
	public static final int TYPE_SIX = 6;
	public static final int TYPE_SEVEN = 7;

	/**
	 * The switch has only a default branch, so every position, including negative ones, returns
	 * "10".
	 */
	public static String getDefaultCode(int position) {
		String text = "10";
		switch (position) {
		default:
			break;

		}
		return text;
	}

}
