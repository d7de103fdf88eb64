/*
 * Fills a formula cell's area with its background colour as an ellipse or a rectangle, optionally
 * in grayscale. Instances pass the cell's own bounds and their stored grayed flag to the static
 * paintShape.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.util2.ColorUtils;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint shapes (ellipse and rectangle) to a graphics context.
 *
 */
public class ShapeRenderer extends ElementPainter {
    private static final Logger LOG = LoggerFactory.getLogger(ShapeRenderer.class);

    /**
     * Fixed at construction; render uses it to choose the grayscale colour.
     */
    private boolean grayed;

    public ShapeRenderer(Graphics graphics, FormulaCell control) {
        this(graphics, control, false);
    }

    public ShapeRenderer(Graphics graphics, FormulaCell control, boolean grayed) {
        super(graphics, control);
        this.grayed = grayed;
    }

    protected FormulaCell getShapeControl() {
        return (FormulaCell) getElement();
    }

    public void render() {
        paintShape(getGraphics(), getShapeControl(), getShapeControl().getBounds(), grayed);
    }

    public static void paintShape(final Graphics graphics, final FormulaCell model, final Rectangle2D bounds) {
        paintShape(graphics, model, bounds, false);
    }

    /**
     * Draws on an antialiased copy of the graphics and only fills, with no outline. It uses the
     * given bounds rather than the model's, so callers can paint the shape somewhere else.
     */
    public static void paintShape(final Graphics graphics, final FormulaCell model, final Rectangle2D bounds, boolean grayed) {
        Graphics2D g2d = (Graphics2D) graphics.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(grayed ? ColorUtils.toGrayscale(model.getBackColor()) : model.getBackColor());
        if (model.isOval()) {
            g2d.fill(new Ellipse2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
        } else {
            g2d.fill(bounds);
        }
        g2d.dispose();
    }

    @Override
    protected AbstractControl getModel() {
        return getShapeControl();
    }

}
