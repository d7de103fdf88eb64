/*
 * Base for printable header and footer parts: subclasses draw onto a Graphics for a page format
 * and page info, report whether they are enabled and how many pages they cover, and can be reset.
 * Static helpers convert between points and millimetres.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.printinfo.PageInfo;
import com.beltavia.jtax.paint.RenderedPage;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ActionResult {
	private static final Logger logger = LoggerFactory.getLogger(ActionResult.class.getName());
	
	public static final int SECTION_HEADER = 1;
	
	public static final int SECTION_FOOTER = 2;

	public abstract void print(Graphics g, PageFormat pf, PageInfo pageInfo, RenderedPage renderedPage, LocalizedResources lr);

	public abstract boolean isEnabled();

	public abstract int getPageCount();

	public abstract void reset();
	
	/**
	 * A point is 1/72 inch and an inch is 25.4 mm, so 72 points give 25.4 mm and 10 mm gives about
	 * 28.35 points.
	 */
	protected static double pointsToMillimeters(double inPoints) {
		return inPoints / 72.0 * 25.4;
	}
	
	protected static double millimetersToPoints(double inMm) {
		return inMm / 25.4 * 72.0;
	}
	
	/**
	 * A layout stamps every kind of print (report, preview, odd pages) unless it says otherwise.
	 */
	public boolean isReportAllowed() {
		return true;
	}

	public boolean isPreviewAllowed() {
		return true;
	}

	public boolean isOddAllowed() {
		return true;
	}

	public abstract boolean isHeaderPart();

	public abstract boolean isFooterPart();

	/**
	 * Returns null when the placeholder's bounds cannot be read, after logging, so callers must
	 * handle a null rectangle.
	 */
	protected Rectangle2D getPlaceholderBounds(AbstractControl placeholder, RenderedPage renderedPage) {
		try {
			return placeholder.getBounds();
		} catch (Exception e) {
			logger.warn("Unexpected. Unable to find header/footer placeholder control.", e);
		}
		return null;	
	}
}
