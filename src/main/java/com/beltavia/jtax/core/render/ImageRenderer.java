/*
 * Works on a copy of the graphics context, so the clip set for this element does not reach later
 * painting; the copy is disposed once the image is drawn.
 */
package com.beltavia.jtax.core.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ImageElement;
import com.beltavia.jtax.render.ElementPainter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;

/**
 * Paints an image element: the image of its document's page table under the element's image
 * name, clipped to the element's bounds. A stretched direction fills the bounds, otherwise the
 * image keeps its own size from the top left corner. An invisible element, or one whose image is
 * missing, paints nothing.
 */
public class ImageRenderer extends ElementPainter {

	public ImageRenderer(Graphics graphics, ImageElement model, boolean usePrintColor) {
		super(graphics, model);
	}

	@Override
	protected AbstractControl getModel() {
		return getElement();
	}

	public void render() {
		ImageElement element = (ImageElement) getElement();
		if (!element.isVisible()) {
			return;
		}
		Image image = element.getImage();
		if (image == null) {
			return;
		}
		Rectangle2D r = element.getBounds();
		// A stretched size is the bounds rounded to whole pixels, e.g. a width of 100.4 draws 100
		// wide; an unstretched size comes from the image itself.
		int w = element.isStretchX() ? (int) Math.round(r.getWidth()) : image.getWidth(null);
		int h = element.isStretchY() ? (int) Math.round(r.getHeight()) : image.getHeight(null);
		Graphics2D g = (Graphics2D) getGraphics().create();
		// The clip cuts off an unstretched image larger than the bounds, and it is intersected
		// with any clip the caller already set.
		g.clip(r);
		g.drawImage(image, (int) Math.round(r.getX()), (int) Math.round(r.getY()), w, h, null);
		g.dispose();
	}
}
