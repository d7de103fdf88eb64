/*
 * Both tables are built once, when the class loads. Each ZXing symbol is sorted into the row of
 * its cluster. Each coefficient row comes from expanding the generator polynomial for 2, 4, … 512
 * error correction codewords.
 */
package com.beltavia.jtax.barcode.pdf417;

import com.google.zxing.pdf417.PDF417Common;

/**
 * The PDF417 tables of ISO/IEC 15438. clusterPatterns[c][v] is the 17 module bar/space pattern
 * of codeword v in cluster 0, 3 or 6 (c = 0, 1, 2), highest bit first (1 = bar), taken from the
 * symbol table ZXing ships; the cluster of a pattern is (b1 - b2 + b3 - b4 + 9) mod 9 over its
 * four bar widths. ecCoefficients[level] holds the 2^(level + 1) low-order coefficients of the
 * error correction generator polynomial (x - 3)(x - 3^2)...(x - 3^k) modulo 929; level 0 is
 * {27, 917}.
 */
final class Pdf417Tables {

	static final int[][] clusterPatterns = new int[3][929];
	static final int[][] ecCoefficients = new int[9][];

	static {
		for (int pattern : PDF417Common.SYMBOL_TABLE) {
			int codeword = PDF417Common.getCodeword(pattern);
			if (codeword >= 0) {
				// clusterOf gives 0, 3 or 6, so dividing by 3 picks row 0, 1 or 2; a negative
				// codeword leaves the pattern out.
				clusterPatterns[clusterOf(pattern) / 3][codeword] = pattern;
			}
		}
		for (int level = 0; level < 9; level++) {
			// 2 << level gives k = 2 at level 0 and k = 512 at level 8.
			ecCoefficients[level] = generator(2 << level);
		}
	}

	private Pdf417Tables() {
	}

	/** Bars and spaces alternate from the highest of the 17 bits, starting with a bar. */
	private static int clusterOf(int pattern) {
		int[] widths = new int[8];
		int element = 0;
		// previous starts as 1 so the leading bar does not open a new element; each change of bit
		// opens the next of the eight widths, even indexes being bars.
		int previous = 1;
		for (int bit = 16; bit >= 0; bit--) {
			int current = (pattern >> bit) & 1;
			if (current != previous) {
				element++;
				previous = current;
			}
			widths[element]++;
		}
		return (widths[0] - widths[2] + widths[4] - widths[6] + 9) % 9;
	}

	private static int[] generator(int k) {
		// poly[j] is the coefficient of x^j; start with 1 and multiply by (x - 3^i).
		int[] poly = new int[k + 1];
		poly[0] = 1;
		int power = 1;
		for (int i = 1; i <= k; i++) {
			power = (power * 3) % 929;
			// j runs downward so poly[j - 1] still holds its value from before this multiplication
			// when it is shifted in; products stay below 929 * 929, well inside int.
			for (int j = i; j >= 0; j--) {
				int shifted = j > 0 ? poly[j - 1] : 0;
				poly[j] = (shifted + 929 - (power * poly[j]) % 929) % 929;
			}
		}
		// The leading coefficient is always 1 and is dropped: for k = 2, (x - 3)(x - 9) = x^2 -
		// 12x + 27, and -12 mod 929 is 917.
		int[] result = new int[k];
		System.arraycopy(poly, 0, result, 0, k);
		return result;
	}
}
