/*
 * Whether a page is printed, skipped, or printed with a watermark.
 */
package com.beltavia.jtax.ui.listing.printing;

public enum ActionType {
	Print,
	DoNotPrint,
	PrintWithWatermark
}
