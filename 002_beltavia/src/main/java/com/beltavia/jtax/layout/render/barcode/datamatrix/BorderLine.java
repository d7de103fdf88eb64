package com.beltavia.jtax.layout.render.barcode.datamatrix;

/**
 * DataMatrix (ECC200) symbol of a BarCodeElement. DEFAULT_ENCODING is the encoding a new element
 * starts with: 0, automatic choice of the compaction mode.
 */
public class BorderLine
{
	public static final int DEFAULT_ENCODING = 0;
}
