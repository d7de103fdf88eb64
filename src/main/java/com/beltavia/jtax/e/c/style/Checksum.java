/*
 * Keeps two running values over a stream of bytes: a sum of bytes scrambled through a
 * multiply-and-add state, and a base-31 polynomial hash of the raw bytes. Wider primitives are
 * split into little-endian bytes and passed through updateByte one at a time, so the results
 * depend on byte order and call order. reset restores the scrambling state and the sum but leaves
 * the polynomial hash running.
 */
package com.beltavia.jtax.e.c.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Checksum {

	private static final Logger logger = LoggerFactory.getLogger(Checksum.class);

	private int state;
	private int mulFactor;
	private int addFactor;
	private int byteSum = 0;
	private int polyHash = 0;

	public Checksum() {
		this.state = 0xD971;
		this.mulFactor = 0xCE6D;
		this.addFactor = 0x58BF;
		this.byteSum = 0;
		this.polyHash = 0;
		this.reset();
	}

	public void reset() {
		this.state = 0xD971;
		this.mulFactor = 0xCE6D;
		this.addFactor = 0x58BF;
		this.byteSum = 0;
	}

	public int getByteSum() {
		return this.byteSum;
	}

	public int getHash() {
		return this.polyHash;
	}

	// Sums the encoded bytes and keeps a polynomial hash of the raw bytes
	public void updateByte(byte byt) {
		// The shift binds before the XOR, so each input byte is mixed with bits 8 to 15 of the
		// state. From the starting state the first byte is XORed with 0xD9.
		final byte enc = (byte) ((byt & 0xFF) ^ this.state >> 8);
		this.state = ((enc & 0xFF) + this.state) * this.mulFactor + this.addFactor;
		this.byteSum += (enc & 0xFF);
		// This uses the signed byte, so 0xFF adds -1, and int overflow wraps.
		this.polyHash = this.polyHash * 31 + byt;
	}

	public void updateBytes(byte[] bytes) {
		for (int i = 0; i < bytes.length; ++i) {
			updateByte(bytes[i]);
		}
	}

	public void updateShort(short s) {
		this.updateBytes(this.shortBytes(s));
	}

	public void updateInt(int i) {
		this.updateBytes(this.intBytes(i));
	}

	public void updateLong(long l) {
		this.updateBytes(this.longBytes(l));
	}

	public void updateFloat(float f) {
		this.updateBytes(this.floatBytes(f));
	}

	public void updateDouble(double d) {
		this.updateBytes(this.doubleBytes(d));
	}

	public byte[] floatBytes(float f) {
		return this.intBytes(Float.floatToIntBits(f));
	}

	public byte[] doubleBytes(double d) {
		return this.longBytes(Double.doubleToLongBits(d));
	}

	public byte[] shortBytes(short s) {
		return this.fillLittleEndian(s, new byte[2]);
	}

	public byte[] intBytes(int i) {
		return this.fillLittleEndian(i, new byte[4]);
	}

	public byte[] longBytes(long l) {
		return this.fillLittleEndian(l, new byte[8]);
	}

	private byte[] fillLittleEndian(long lng, byte[] into) {
		for (int i = 0; i < into.length; ++i) {
			// For example, int 0x01020304 yields {04, 03, 02, 01}.
			into[i] = (byte) ((lng >> i * 8) & 0xFFL);
		}
		return into;
	}

}
