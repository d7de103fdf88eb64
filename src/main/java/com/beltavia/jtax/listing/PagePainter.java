/*
 * Declares a single callback that paints a list page of size d for a given column number onto g.
 */
package com.beltavia.jtax.listing;

import java.awt.Graphics;
import java.awt.geom.Dimension2D;

/**
* painter for list pages.
*/
public interface PagePainter
{

	public void paintPage(final Graphics g, Dimension2D d, int columnNumber);
}
