/*
 * Swing text view that paints nothing and takes no space: its preferred span is zero on both axes,
 * every point maps to model offset 0, and every position maps back to the whole allocation.
 */
package com.beltavia.jtax.pdf2;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple, empty view
 */
public class EmptyView extends View {
    private static final Logger logger =  LoggerFactory.getLogger(EmptyView.class.getName());
 
	ViewFactory viewFactory;
	
	public EmptyView(Element elem, ViewFactory viewFactory) {
		super(elem);
		this.viewFactory = viewFactory;
	}

	/**
	 * Returns the factory given at construction rather than asking a parent view.
	 */
	public ViewFactory getViewFactory() {
		return viewFactory;
	}

	public Container getContainer() {
		return null;
	}

	
	public void paint(Graphics g, Shape allocation) {
	}

	public float getPreferredSpan(int axis) {
		return 0;
	}

	public int viewToModel(float x, float y, Shape allocation, Position.Bias[] biasReturn) {
		return 0;
	}

	public Shape modelToView(int pos, Shape allocation, Position.Bias b) {
		return allocation;
	}
}
