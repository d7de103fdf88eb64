/*
 * RC4 cipher whose state is a 256-byte permutation plus the indices x and y. The public
 * constructor runs the key schedule, and each processRange call continues the keystream from where
 * the previous call stopped.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * RC4 stream cipher, used to encrypt the data in the PDF.
 */
public class Rc4 implements Cloneable  {

    private static final Logger logger =  LoggerFactory.getLogger(Rc4.class.getName());
	
    /**
     * 
     * @param initialState
     */
    private Rc4(byte[] initialState) {
        state = initialState.clone();
        x = 0;
        y = 0;
    }

    public Rc4(byte[] key, int offset, int key_len) {
        x = 0;
        y = 0;
        for (int cnt = 0; cnt < 256; cnt++) {
            state[cnt] = (byte) cnt;
        }
        for (int cnt = 0; cnt < 256; cnt++) {
            byte swapval = state[cnt];
            // Mixes the next key byte and the current entry into y, then swaps the two entries;
            // during setup x serves as the key position, wrapping after key_len bytes.
            y = (short) ((short) ((key[offset + x] & 0xff) + swapval) + y & 0xff);
            state[cnt] = state[y];
            state[y] = swapval;
            if (key_len <= ++x) {
                 x = 0;
            }
        }
        x = 0;
        y = 0;
    }

    public synchronized void processRange(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count) {
        while (count-- > 0) {
            x = (short) (x + 1 & 0xff);
            byte sx = state[x];
            y = (short) ((sx & 0xff) + y & 0xff);
            byte sy;
            state[x] = sy = state[y];
            state[y] = sx;
            // Masking the sum of the two signed bytes with 0xff gives the same index as the
            // unsigned sum. Each source byte is read before its slot is written, so src and dst
            // may be the same array at the same offset.
            dst[dstOffset++] = (byte) (src[srcOffset++] ^ state[(sx + sy) & 0xff]);
        }
    }

    public void process(byte[] src, byte[] dst) {
        processRange(src, 0, dst, 0, src.length);
    }
    public void process(byte[] src, byte[] dst, int len) {
        processRange(src, 0, dst, 0, len);
    }

    /**
     * The copy gets the same permutation but starts with x and y at zero.
     */
    public Object clone() {
        return new Rc4(state);
    }
    private byte[] state = new byte[256];
    private short x;
    private short y;

}
