/*
 * Base class for painters that draw one form control onto an AWT graphics context. It keeps the
 * graphics and control given to the constructor. Subclasses cast getElement to their own control
 * type and return that control from getModel.
 */
package com.beltavia.jtax.render;

import java.awt.Graphics;

import com.beltavia.jtax.barcode.AbstractControl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ElementPainter {
	private static final Logger log = LoggerFactory.getLogger(ElementPainter.class);
	private Graphics graphics;
	private AbstractControl element;

	protected ElementPainter(final Graphics graphics, final AbstractControl element) {
		super();

		this.graphics = graphics;
		this.element = element;
	}

	protected Graphics getGraphics() {
		return graphics;
	}

	/**
	 * @return element given to the constructor
	 */
	protected AbstractControl getElement() {
		return element;
	}

	/**
	 * @return the painted element
	 */
	abstract protected AbstractControl getModel();
}
