/*
 * Draws on a copy of the graphics, so the colour and stroke it sets do not reach later painting.
 */
package com.beltavia.jtax.form.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.LineElement;
import com.beltavia.jtax.render.ElementPainter;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a line element in its colour and width, dashed when it has a dash size, through the
 * middle of its bounds: direction 0 is vertical (the width is the line width), any other direction
 * horizontal.
 */
public class LineRenderer extends ElementPainter {

	public LineRenderer(Graphics graphics, LineElement model) {
		super(graphics, model);
	}

	@Override
	protected AbstractControl getModel() {
		return getElement();
	}

	public void render() {
		LineElement line = (LineElement) getElement();
		if (!line.isVisible()) {
			return;
		}
		Rectangle2D r = line.getBounds();
		// The floor of 0.1 keeps a zero or negative line width visible as a hairline, e.g. 0
		// becomes 0.1.
		float width = Math.max(line.getLineWidth(), 0.1f);
		float dash = line.getDashSize();
		Graphics2D g = (Graphics2D) getGraphics().create();
		g.setColor(line.getColor());
		// Dashes and gaps have the same length; 10 is the miter limit, and the pattern starts at
		// phase 0.
		g.setStroke(dash > 0
				? new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { dash, dash }, 0f)
				: new BasicStroke(width));
		if (line.getDirection() == 0) {
			// A vertical line runs the full height at the horizontal centre, so the bounds' width
			// only sets where it stands.
			g.draw(new Line2D.Double(r.getCenterX(), r.getY(), r.getCenterX(), r.getMaxY()));
		} else {
			g.draw(new Line2D.Double(r.getX(), r.getCenterY(), r.getMaxX(), r.getCenterY()));
		}
		g.dispose();
	}
}
