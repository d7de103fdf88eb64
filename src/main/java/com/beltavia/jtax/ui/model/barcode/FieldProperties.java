/*
 * Abstract base for text field controls. The constructor only passes the owning container and the
 * type byte up to AbstractControl, and each subclass decides the case and horizontal alignment of
 * its text.
 */
package com.beltavia.jtax.ui.model.barcode;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.Transformable;

/**
 * A text field control as render.TextRenderer2 paints it: its text either aligned within the
 * bounds or, in boxing mode, one character per box (box i at getOffsets()[i], getScale()[i] wide).
 */
public abstract class FieldProperties extends AbstractControl implements Transformable {

	protected FieldProperties(ControlContainer form, byte type) {
		super(form, type);
	}

	/** Whether the text is painted in upper case. */
	public abstract boolean isUpperCase();

	/** Horizontal alignment as render.TextRenderer2.drawAligned takes it; 0 centres. */
	public abstract int getAlignmentH();
}
