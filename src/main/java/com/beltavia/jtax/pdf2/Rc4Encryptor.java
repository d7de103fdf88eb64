/*
 * Wraps a single Rc4 keyed with the first ten bytes of the given key; because the cipher keeps its
 * position, successive encrypt calls continue one keystream rather than restarting it.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Rc4Encryptor {
    private static final Logger logger =  LoggerFactory.getLogger(Rc4Encryptor.class.getName());

	private Rc4 cipher;

	public Rc4Encryptor(byte[] encryptionKey) {
		cipher = new Rc4(encryptionKey, 0, 10);
	}

	/**
	 * Encrypt the whole content using RC4-algorithm.
	 * 
	 * @param input input data
	 * @return encrypted data
	 */
	public byte[] encrypt(byte[] input) {
	    byte[] output = new byte[input.length];
	    cipher.process(input, output);
	    return output;
	}
}
