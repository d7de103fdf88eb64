/*
 * Paints a four-pixel border as four nested one-pixel rectangles, outermost first. Each is drawn
 * first in white, then in the given color at a rising fraction of its alpha, and matching
 * four-pixel insets are reported.
 */
package com.beltavia.jtax.barcode.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.border.AbstractBorder;

/**
 * Border whose color gets more opaque from the outer to the inner edge.
 */

public class FadeBorder extends AbstractBorder
{
	private static final long serialVersionUID = -5159566580982861679L;
	
	/**
	 * Must not exceed shades.length, since paintBorder indexes shades by ring number; the insets
	 * below are built from it.
	 */
	private int borderWidth = 4;
	private Color[] shades = null;
	private Color highlight = null;
	private Insets insets = new Insets(borderWidth, borderWidth, borderWidth, borderWidth);
	
	public FadeBorder(Color color)
	{
		// The components are floats from 0 to 1 in red, green, blue, alpha order. Only alpha
		// changes between shades, so an opaque color gives rings at 5%, 20%, 45% and 100%.
		float[] c = color.getRGBComponents(null);
		
        shades = new Color[4];
        shades[3] = new Color(c[0], c[1], c[2], c[3] * 1);
        shades[2] = new Color(c[0], c[1], c[2], c[3] * 0.45f);
        shades[1] = new Color(c[0], c[1], c[2], c[3] * 0.20f);
        shades[0] = new Color(c[0], c[1], c[2], c[3] * 0.05f);
        // c[3] is a float, so the float constructor is chosen: white at the color's own alpha.
        highlight = new Color(1, 1, 1, c[3]);
	}
	
	@Override
	public Insets getBorderInsets(Component c)
	{
		return insets;
	}

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the caller's Insets instead of allocating a new one.
        insets.left = this.insets.left;
        insets.top = this.insets.top;
        insets.right = this.insets.right;
        insets.bottom = this.insets.bottom;
        return insets;
    }	

	@Override
	public boolean isBorderOpaque()
	{
		return true;
	}
	
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
    	// Works on a copy so stroke and paint changes stay out of the caller's context; the copy
    	// is disposed at the end.
    	Graphics2D g2d = (Graphics2D) g.create();
        g2d.setStroke(new BasicStroke());
        // Drawing a rectangle outlines through x+width and y+height, so w-1 and h-1 keep the right
        // and bottom edges inside the component.
        Rectangle rBorder = new Rectangle(x, y, w - 1, h - 1);

        // Rendering the border
        for (int i = 0; i < borderWidth; i++) 
        {
            // Ring i sits i pixels in from the edge.
            if (i > 0) rBorder.grow(-1, -1);
            // White goes down first so the translucent shade blends over white rather than over
            // whatever was painted beneath.
            g2d.setPaint(highlight);
            g2d.draw(rBorder);
            g2d.setPaint(shades[i]);
            g2d.draw(rBorder);
        }
        g2d.dispose();
        
    }
    
}
