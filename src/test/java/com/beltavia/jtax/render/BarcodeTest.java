package com.beltavia.jtax.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import org.junit.jupiter.api.Test;

/** A control style built without a theme takes its font from its own defaults. */
class BarcodeTest {

	@Test
	void styleWithoutThemeUsesItsDefaultFont() {
		Font font = new Barcode().getFont();

		assertEquals("SansSerif", font.getName());
		assertEquals(Font.PLAIN, font.getStyle());
		assertEquals(1, font.getSize());
	}
}
