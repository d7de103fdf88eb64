package com.beltavia.jtax.qr;

/**
 * QR code symbol of a QrCodeBarcode. Error correction levels L (7 %), M (15 %), Q (25 %) and
 * H (30 %) as QrMatrix compares them; DEFAULT_LEVEL is M.
 */
public class ErrorCorrectionLevel
{
	public static final int L = 0;
	public static final int M = 1;
	public static final int Q = 2;
	public static final int H = 3;
	public static final int DEFAULT_LEVEL = M;
}
