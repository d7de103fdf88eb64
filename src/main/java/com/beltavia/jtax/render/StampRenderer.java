/*
 * Paints a stamp for a disabled numeric setting. The setting's range, step and default are first
 * copied into the break control; then its box is cleared to white and the setting's prefix is
 * drawn in the style's font.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BreakControl;
import com.beltavia.jtax.settings.NumericSetting;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint stamps to a graphics context.
 *
 */
public class StampRenderer extends StyledPainter {
    private static final Logger LOG = LoggerFactory.getLogger(StampRenderer.class);

    public StampRenderer(Graphics graphics, BreakControl stampControl) {
        super(graphics, stampControl);
    }

    public StampRenderer(Graphics graphics, BreakControl model, boolean alpha) {
        super(graphics, model, alpha);
    }

    public StampRenderer(Graphics graphics, BreakControl model, Barcode options) {
        super(graphics, model, options);
    }

    protected BreakControl getBreakControl() {
        return (BreakControl) getElement();
    }

    public void paintStamp(NumericSetting ns) {
        // An enabled setting paints nothing and leaves the model untouched.
        if (ns.isEnabled()) {
            return;
        }
        BreakControl model = getBreakControl();
        model.setMinimum(ns.getMinimum());
        model.setMaximum(ns.getMaximum());
        model.setStep(ns.getStep());
        model.setDefaultValue(ns.getDefaultValue());
        Graphics2D g = (Graphics2D) getGraphics().create();
        // Restoring the old colour makes the text draw in the copy's original colour rather than
        // white.
        Color oldColor = g.getColor();
        g.setColor(Color.WHITE);
        g.fill(model.getBounds());
        g.setColor(oldColor);
        TextRenderer2.drawAligned(g, model.getBounds(), ns.getPrefix(), getStyle().getFont(), 10);
        g.dispose();
    }

    @Override
    protected AbstractControl getModel() {
        return getBreakControl();
    }
}
