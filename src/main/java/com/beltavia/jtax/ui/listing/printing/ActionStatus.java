/*
 * Draws a watermark for a page of given size, number and lock state.
 */
package com.beltavia.jtax.ui.listing.printing;

import java.awt.Graphics;
import java.awt.geom.Dimension2D;

public interface ActionStatus {
	void drawWatermark(Graphics g, Dimension2D dimension, int pageNumber, boolean locked);
}
