/*
 * Callback that paints onto a rendered page for a given page format.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.paint.RenderedPage;

import java.awt.Graphics;
import java.awt.print.PageFormat;

public interface PagePainter {

	void paint(Graphics g, PageFormat pf, RenderedPage rp);
}
