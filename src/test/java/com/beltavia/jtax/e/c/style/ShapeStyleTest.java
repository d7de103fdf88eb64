package com.beltavia.jtax.e.c.style;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** A style's copy keeps whether it fills and strokes. */
class ShapeStyleTest {

	@Test
	void copyOfAStyleThatNeitherFillsNorStrokesStaysSo() {
		ShapeStyle style = new ShapeStyle();

		ShapeStyle copy = style.copy();

		assertFalse(copy.isFilled());
		assertFalse(copy.isStroked());
		assertEquals(style, copy);
	}
}
