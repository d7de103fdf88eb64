package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;

import java.awt.Graphics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint a control through the painter's style.<br>
 * <code>
 *  ContainerRenderer renderer = new ContainerRenderer(this.graphics, this.containerControl);<br>
 *  renderer.render();
 * </code>
 *
 */
public class ContainerRenderer extends StyledPainter {
    private static final Logger LOG = LoggerFactory.getLogger(ContainerRenderer.class);

    public ContainerRenderer(Graphics graphics, AbstractControl containerControl) {
        super(graphics, containerControl);
    }

    public ContainerRenderer(Graphics graphics, AbstractControl model, boolean alpha) {
        super(graphics, model, alpha);
    }

    /**
     * The element is returned without a cast, so any control type is accepted.
     */
    @Override
    protected AbstractControl getModel() {
        return getElement();
    }

    /**
     * All painting is left to the style. It gets the shared graphics directly, with no copy, so
     * any state the style changes on it remains.
     */
    public void render() {
        getStyle().paintComponent(getGraphics(), getModel());
    }

}
