/*
 * Fills a byte array with values that repeat every 256 entries. The byte cast wraps 128 to -128,
 * so the values run 0 to 255 only when read as unsigned.
 */
package com.beltavia.jtax.util2;

/**
 * Placeholder content for the form designer, which paints codes without declaration data.
 */
public final class SampleData {

	private SampleData() {
	}

	/** count bytes cycling through 0 to 255: bytes(3) gives 0, 1, 2. */
	public static byte[] bytes(int count) {
		byte[] data = new byte[count];
		for (int i = 0; i < count; i++) {
			data[i] = (byte) i;
		}
		return data;
	}
}
