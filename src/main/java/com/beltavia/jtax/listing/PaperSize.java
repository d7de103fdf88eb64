package com.beltavia.jtax.listing;

/**
 * Paper size.
 */
public enum PaperSize {
	/**
	 * Held by PrintFlags, where it stays null until set.
	 */
	A4, A3;
}
