/*
 * Collects page painters and hands them back as an array.
 */
package com.beltavia.jtax.ui.listing.printing;

public interface PagePainterRegistry {

	void register(PagePainter pp);

	PagePainter[] getPainters();
}
