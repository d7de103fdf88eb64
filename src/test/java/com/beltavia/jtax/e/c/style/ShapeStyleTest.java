package com.beltavia.jtax.e.c.style;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** A style's copy keeps whether it fills and strokes; a written style reads back into a new one. */
class ShapeStyleTest {

	@Test
	void copyOfAStyleThatNeitherFillsNorStrokesStaysSo() {
		ShapeStyle style = new ShapeStyle();

		ShapeStyle copy = style.copy();

		assertFalse(copy.isFilled());
		assertFalse(copy.isStroked());
		assertEquals(style, copy);
	}

	@Test
	void patternStyleReadsBackIntoANewStyle() throws Exception {
		ShapeStyle style = new ShapeStyle();
		style.setFillPattern(new StyledBounds(new TransformRecord(2, new AffineMatrix()), new Rectangle2D.Float(0, 0, 8, 8)));
		style.setStrokePattern(new StyledBounds(new TransformRecord(3, new AffineMatrix()), new Rectangle2D.Float(1, 1, 4, 4)));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		style.writeTo(new DataOutputStream(bytes));
		byte[] record = bytes.toByteArray();

		ShapeStyle read = new ShapeStyle();
		read.readFrom(new DataInputStream(new ByteArrayInputStream(record)));
		assertEquals(style, read);

		// the plain layout of older files: the same bytes without the length in front
		ShapeStyle plain = new ShapeStyle();
		plain.readPlain(new DataInputStream(new ByteArrayInputStream(Arrays.copyOfRange(record, 4, record.length))));
		assertEquals(style, plain);
	}
}
