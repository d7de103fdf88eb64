/*
 * Checks that applying an ExtGState name with no matching resource keeps fill and stroke opacity
 * at their default of -1.
 */
package com.beltavia.jtax.paint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GraphicsStateTest {

	@Test
	void anExtGStateNotInTheResourcesKeepsTheDefaults() {
		GraphicsState state = new GraphicsState(0, 0);
		state.applyExtGState("GS1");
		assertEquals(-1f, state.getFillOpacity());
		assertEquals(-1f, state.getStrokeOpacity());
	}
}
