/*
 * Incremental MD5. The update methods pack bytes little-endian into a 16-word block buffer and
 * call transform whenever count reaches a multiple of 64. finish pads the message, stores its bit
 * length, runs a final transform, returns the state as 16 bytes and resets the digest for reuse.
 * The core update, finish and reset methods are synchronized, and clone copies buffer and state so
 * the copy continues on its own.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * MD5 message digest, used to create the local encryption key.
 */

public class MD5Digest implements Cloneable {

    private static final Logger logger =  LoggerFactory.getLogger(MD5Digest.class.getName());
	
@Override
public synchronized Object clone() {
	try {
	    MD5Digest that = (MD5Digest) super.clone();
	    that.buffer = this.buffer.clone();
	    that.state = this.state.clone();
	    that.work = new int[this.work.length];
	    return that;
	} catch (CloneNotSupportedException e) {
	    throw new InternalError();
	}
    }
    public MD5Digest() {
	super();
	initialize();
    }
    
    
	public byte[] digest() {
		return finish();
	}
	public byte[] digest(byte[] data) {
	    update(data);
	    return finish();
	}

    
    /**
     * Padding brings count to 56 mod 64: count 3 adds 53 bytes, while count 60 adds 60 bytes to
     * reach 120, which spills into a second block.
     */
    public final synchronized byte[] finish() {

	int c = count;

	int i = c & 0x3f;
	update(PADDING, 0, ((i >= 56) ? 56 + 64 : 56) - i);

        // The bit length, count times eight split into low and high words, is written straight
        // into the buffer so count does not move and the block is transformed only once.
        buffer[14] = c << 3;
	buffer[15] = c >>> 29;

	transform();

	byte[] result = new byte[16];

	// Byte i is byte i&3 of state word i>>2, low byte first.
	for (i=0 ; i<16 ; i++)
	    result[i] = (byte)((state[i>>2] >>> ((i & 3) << 3)) & 0xff);

	reset();

	return result;
    }

    public String getAlgorithm() { return "MD5"; }

    
    /**
     * The buffer is not cleared, because the 64 bytes that must arrive before the next transform
     * rewrite every word in full.
     */
    public final synchronized void reset() {
	count      = 0;
	state[0] =  0x67452301;
	state[1] =  0xefcdab89;
	state[2] =  0x98badcfe;
	state[3] =  0x10325476;
    }

    
    public final synchronized void update(byte input) {
	// Each byte shifts its word right by eight and enters at the top, so after four bytes the
	// first one sits lowest, matching the layout the bulk path produces.
	int i  = count++ & 0x3f;                // index within block

	int treg;
	treg   = buffer[i>>>2];                 // old register value
	treg >>>= 8;                            // self combining
	buffer[i>>>2] = treg | ((((int)input) & 0xff) << 24);

	if (i == 63) transform();
    }

    
    public final synchronized void update(byte[] input, int ofs, int len) {
	while (len > 0) {
	    int i = count & 0x3f;
	    int l = Math.min(len, 64 - i);
	    int j = ofs - i;

	    // Fast path: at a word boundary with at least four bytes, l is rounded down to a multiple
	    // of four and whole words are packed.
	    if ((i & 3) == 0 && l >= 4) {
		l &= ~3;
		int k = i + l;
		for (; i < k; i += 4)
		    buffer[i >>> 2] =  ((int)input[i+j] & 0xff)
			| (((int)input[i+j+1] & 0xff) << 8)
				| (((int)input[i+j+2] & 0xff) << 16)
				| (((int)input[i+j+3] & 0xff) << 24);
	    } else {
		// Long unaligned runs stop at the next word boundary so that later passes take the fast
		// path; from i=2 with 20 bytes this takes 2 bytes, then 16 aligned bytes, then the last 2
		// one at a time.
		if (l > 12) l = 4 - (i & 3);
		int k = i + l;
		for (; i < k; i++) buffer[i >>> 2] =
			(buffer[i >>> 2] >>> 8)
			| (((int)input[i+j] & 0xff) << 24);
	    }

	    len -= l;
	    count += l;
	    ofs += l;

	    if ((count & 0x3f) == 0) transform();
	}
    }
    
    public void initialize() {
	reset();
    }
    /**
     * The same array, or two nulls, compares equal; otherwise the lengths and every byte must
     * match.
     */
    public static boolean isEqual(byte[] digesta, byte[] digestb) {
	if (digesta == digestb) return true;
	if (digesta == null || digestb == null || digesta.length!=digestb.length) {
	    return false;
	}
	for (int i=digesta.length; i-->0;) {
	    if (digesta[i] != digestb[i]) {
		return false;
	    }
	}
	return true;
    }

    public static String toHex(byte[] ba) {
	if (ba == null) return "null";
	char[] buf = new char[ba.length<<1];

	for (int i = ba.length; i-->0; ) {
	    buf[(i<<1)  ] = HEX_DIGITS[(ba[i]>>>4) & 0x0f];
	    buf[(i<<1)+1] = HEX_DIGITS[ ba[i]      & 0x0f];
	}
	return new String(buf, 0, buf.length);
    }

    private static final char[] HEX_DIGITS = {
	'0', '1', '2', '3', '4', '5', '6', '7',
	'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    
    /**
     * Runs four rounds of sixteen steps on a copy of the state. ina cycles through 0, 3, 2, 1, so
     * each step updates a different word while the other three take the b, c and d roles.
     */
    private void transform() {
	int ina, inb, inc, ind;

	System.arraycopy(state, 0, work, 0, state.length);

	for (int m = 0; m < 4; m++)
	    for (int i = m << 4, j = i + 16 ; i < j; i++) {
		ina = (-i) & 3;
		inb = ina + 1 & 3;
		inc = ina + 2 & 3;
		ind = ina + 3 & 3;
		final byte s = SHIFT_AMOUNTS[i];
		int f;
	

		switch (m) {
		case 0:  f = (work[inb] & work[inc]) |
			    (~work[inb] & work[ind]);
		    break;
		case 1:  f = (work[inb] & work[ind]) |
			    (work[inc] & ~work[ind]);
		    break;
		case 2:  f = (work[inb] ^ work[inc] ^ work[ind]);
		    break;
		default: f = (work[inc] ^ (work[inb] | ~work[ind]));
		    break;
		}

		int temp0 = work[ina] + f +
			T_TABLE[i] + buffer[MESSAGE_INDEX[i]];

		work[ina] = (temp0 << s | temp0 >>> (32-s)) + work[inb];
	    }
	for (int i=0; i<4; i++) state[i] += work[i];
    }


    private int state[] = new int[4];              // state (ABCD)
    /**
     * Total bytes seen, held as an int; its low six bits give the position within the current
     * block.
     */
    private int count = 0;               // number of bytes processed
    /**
     * The current 64-byte block, held as sixteen little-endian words.
     */
    private int buffer[] = new int[16];             // input buffer
    private int work[] = new int[state.length];               // working copy of the state

    private static final int T_TABLE[] = {
	-680876936,  -389564586,   606105819, -1044525330,
	-176418897,  1200080426, -1473231341,   -45705983,
	1770035416, -1958414417,       -42063, -1990404162,
	1804603682,   -40341101, -1502002290,  1236535329,
	-165796510, -1069501632,   643717713,  -373897302,
	-701558691,    38016083,  -660478335,  -405537848,
	568446438, -1019803690,  -187363961,  1163531501,
	-1444681467,   -51403784,  1735328473, -1926607734,
	-378558, -2022574463,  1839030562,   -35309556,
	-1530992060,  1272893353,  -155497632, -1094730640,
	681279174,  -358537222,  -722521979,    76029189,
	-640364487,  -421815835,   530742520,  -995338651,
	-198630844,  1126891415, -1416354905,   -57434055,
	1700485571, -1894986606,    -1051523, -2054922799,
	1873313359,   -30611744, -1560198380,  1309151649,
	-145523070, -1120210379,   718787259,  -343485551
    };

    /**
     * Which buffer word each of the 64 steps reads.
     */
    private static final byte MESSAGE_INDEX[] = {
	0,  1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 12, 13, 14, 15,
	1,  6, 11,  0,  5, 10, 15,  4,  9, 14,  3,  8, 13,  2,  7, 12,
	5,  8, 11, 14,  1,  4,  7, 10, 13,  0,  3,  6,  9, 12, 15,  2,
	0,  7, 14,  5, 12,  3, 10,  1,  8, 15,  6, 13,  4, 11,  2,  9
    };

    private static final byte SHIFT_AMOUNTS [] = {
	7, 12, 17, 22,  7, 12, 17, 22,  7, 12, 17, 22,  7, 12, 17, 22,
	5,  9, 14, 20,  5,  9, 14, 20,  5,  9, 14, 20,  5,  9, 14, 20,
	4, 11, 16, 23,  4, 11, 16, 23,  4, 11, 16, 23,  4, 11, 16, 23,
	6, 10, 15, 21,  6, 10, 15, 21,  6, 10, 15, 21,  6, 10, 15, 21
    };

    private static final byte PADDING[] = {
	-128,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0,
	0,   0,   0,   0,   0,   0,   0,   0
    };

	public void update2(byte data) {
		update(data);
	}
	public void update(byte[] data) {
	    update(data, 0, data.length);
	}
	public void update2(byte[] data, int offset, int len) {
		update(data, offset, len);
	}
}
