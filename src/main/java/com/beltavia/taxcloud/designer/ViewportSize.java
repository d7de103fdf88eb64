/*
 * Four viewport sizes whose declaration order defines their size order.
 */
package com.beltavia.taxcloud.designer;

/**
 * Viewport sizes of the responsive layout, smallest first (extra small phones up to large
 * desktops); LeftThenTop orders its breakpoint configurations by them.
 */
public enum ViewportSize {
	XS, SM, MD, LG;

	/**
	 * Negative if this viewport is smaller than the other, e.g. SM.doCompareTo(LG) &lt; 0.
	 */
	public int doCompareTo(ViewportSize other) {
		// Compares declaration positions, so reordering the constants changes every comparison;
		// equal sizes give 0.
		return Integer.compare(ordinal(), other.ordinal());
	}
}
