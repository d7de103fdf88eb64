/*
 * Checks that StyledBounds, written with writeTo and read into a no-argument instance with
 * readFrom, keeps its transform record's layer, its matrix translation and its rectangle.
 */
package com.beltavia.jtax.e.c.style;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

/** Bounds with their transform record, written and read into a new instance. */
class StyledBoundsTest {

	@Test
	void writtenBoundsReadBackIntoANewInstance() throws Exception {
		AffineMatrix matrix = new AffineMatrix();
		// Only translateX differs from a new matrix, so reading back 5 shows the matrix values are
		// written, not just the layer.
		matrix.translateX = 5;
		StyledBounds bounds = new StyledBounds(new TransformRecord(4, matrix), new Rectangle2D.Float(1, 2, 30, 40));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bounds.writeTo(new DataOutputStream(bytes));

		StyledBounds copy = new StyledBounds();
		copy.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertEquals(4, copy.getStyle().getLayer());
		assertEquals(5, copy.getStyle().getAffineTransform().getTranslateX());
		// Rectangle2D.Float equality compares x, y, width and height, so all four must match.
		assertEquals(new Rectangle2D.Float(1, 2, 30, 40), copy.getBounds());
	}
}
