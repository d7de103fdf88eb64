/*
 * Paints a form field's mark state: an optional thin border, then, for a checked setting, a filled
 * check shape, a filled inset rectangle or two crossing strokes, chosen by the control type.
 * Drawing goes straight onto the graphics passed in, with the translation to the field's corner
 * applied there. The check shape comes from the static createCheckPath.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.settings.BooleanSetting;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint a check mark, x mark or a box to a graphics context.
 * <br>
 * <code>
 * MarkRenderer mark = new MarkRenderer(this.graphics, this.control);<br>
 * mark.paintMark(markSetting);
 * </code>
 *
 */
public class MarkRenderer extends StyledPainter {
    private static final Logger LOG = LoggerFactory.getLogger(MarkRenderer.class);

    public MarkRenderer(Graphics graphics, FormField model) {
        super(graphics, model);
    }

    public MarkRenderer(Graphics graphics, FormField model, boolean alpha) {
        super(graphics, model, alpha);
    }

    public MarkRenderer(Graphics graphics, FormField model, Barcode options) {
        super(graphics, model, options);
    }

    protected FormField getField() {
        return (FormField) getElement();
    }

    /**
     * The border flag comes from the field's own print-border setting.
     */
    public void paintMark(BooleanSetting markSetting) {
        paintMark(markSetting, getField().isPrintBorder());
    }

    public void paintMark(BooleanSetting markSetting, boolean paintBorder) {
        // The stroke, rendering hints and translation below are set on this graphics object
        // itself, not on a copy.
        Graphics2D g = (Graphics2D) getGraphics();
        FormField markModel = getField();
        if (paintBorder) {
            g.setStroke(new BasicStroke(0.5F));
            g.draw(markModel.getBounds());
        }
        // A null or unchecked setting paints at most the border.
        if (markSetting != null && markSetting.isChecked()) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            Rectangle2D mark = markModel.getBounds();
            // The pen width is about 14% of the mark width, for example 2.85 for a width of 20;
            // only the x mark uses it.
            double penWidth = 0.95 * mark.getWidth() * 0.15;
            // From here on, shapes use coordinates relative to the field's top-left corner.
            g.translate(mark.getX(), mark.getY());
            if (markModel.getControlType().isFilterable()) {
                Rectangle2D.Double bounds = new Rectangle2D.Double(1.0, 1.0, mark.getWidth() - 2.0, mark.getHeight() - 2.0);
                GeneralPath path = createCheckPath();
                Rectangle2D pathBounds = path.getBounds2D();
                // Scales the path, whose box starts at the origin, to the inner area and then
                // moves it in by one unit; a 20 by 16 mark gets an 18 by 14 check placed at (1,
                // 1).
                path.transform(AffineTransform.getScaleInstance(bounds.getWidth() / pathBounds.getWidth(), bounds.getHeight() / pathBounds.getHeight()));
                path.transform(AffineTransform.getTranslateInstance(bounds.getX(), bounds.getY()));
                g.fill(path);
            } else if (markModel.getControlType().isGroupable()) {
                // The inset is 15% on each side, so a mark 20 wide gets a rectangle running from 3
                // to 17.
                double hIndent = mark.getWidth() * 0.15;
                double vIndent = mark.getHeight() * 0.15;
                g.fill(new Rectangle2D.Double(hIndent, vIndent, mark.getWidth() - 2.0 * hIndent, mark.getHeight() - 2.0 * vIndent));
            } else {
                // draw an x mark as two crossing strokes
                Rectangle2D.Double bounds = new Rectangle2D.Double(penWidth, penWidth, mark.getWidth() - penWidth, mark.getHeight() - penWidth);
                // The strokes run from (pw, pw) to (w - pw, h - pw) and across, where pw is the
                // pen width. The inset keeps the round caps, which reach half a pen width past
                // each end, inside the mark.
                GeneralPath path = new GeneralPath();
                path.moveTo((float) bounds.getX(), (float) bounds.getY());
                path.lineTo((float) bounds.getWidth(), (float) bounds.getHeight());
                path.moveTo((float) bounds.getWidth(), (float) bounds.getY());
                path.lineTo((float) bounds.getX(), (float) bounds.getHeight());
                g.setStroke(new BasicStroke((float) penWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g.draw(path);
            }
        }
        g.dispose();
    }

    /**
     * Returns a fixed check outline moved so its bounding box starts at (0, 0), which lets callers
     * scale it to size and then translate it.
     */
    public static GeneralPath createCheckPath() {
        GeneralPath gp = new GeneralPath();
        gp.moveTo(14.65625f, -15.3125f);
        gp.lineTo(14.984375f, -14.828125f);
        gp.quadTo(12.90625f, -13.25f, 10.34375f, -9.9765625f);
        gp.quadTo(7.78125f, -6.703125f, 6.4375f, -3.875f);
        gp.lineTo(5.71875f, -3.375f);
        gp.quadTo(4.8125f, -2.75f, 4.5f, -2.453125f);
        gp.quadTo(4.359375f, -2.90625f, 3.9375f, -3.953125f);
        gp.lineTo(3.65625f, -4.59375f);
        gp.quadTo(3.078125f, -5.953125f, 2.578125f, -6.609375f);
        gp.quadTo(2.078125f, -7.265625f, 1.453125f, -7.484375f);
        gp.quadTo(2.5f, -8.59375f, 3.375f, -8.59375f);
        gp.quadTo(4.125f, -8.59375f, 5.046875f, -6.546875f);
        gp.lineTo(5.359375f, -5.875f);
        gp.quadTo(7.0f, -8.65625f, 9.5859375f, -11.28125f);
        gp.quadTo(12.171875f, -13.90625f, 14.65625f, -15.3125f);
        gp.closePath();
        final Rectangle2D bounds = gp.getBounds2D();
        gp.transform(AffineTransform.getTranslateInstance(-bounds.getX(), -bounds.getY()));
        return gp;
    }

    @Override
    protected AbstractControl getModel() {
        return getField();
    }
}
