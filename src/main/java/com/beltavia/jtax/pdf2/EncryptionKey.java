/*
 * Builds a 16-byte key by feeding one MD5Digest the first five bytes of the document id, then
 * three permission bytes and two revision bytes, each low byte first. The digest is dropped after
 * use, so the key is fixed once the object is constructed.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Key derived as the MD5 hash of the first five bytes of the document id,
 * followed by the permissions and the revision in little-endian order.
 */
public class EncryptionKey {
    private static final Logger logger =  LoggerFactory.getLogger(EncryptionKey.class.getName());
    
	private byte[] key;
	public static final int REVISION = 10;

	private MD5Digest digest = new MD5Digest();

	static final int PERMISSIONS_BYTES = 3;
	static final int REVISION_BYTES = 2;

	public EncryptionKey(byte[] documentId, int permissions, int revision) {
		digest.update2(documentId, 0, 5);

		// write permissions little-endian
		writeLittleEndian(permissions, PERMISSIONS_BYTES);

		// write revision
		writeLittleEndian(revision, REVISION_BYTES);

		// calculate & copy md5-hash
		key = digest.digest();

		// save some memory, as we won't need
		// this digester any more
		digest = null;
	}

	/**
	 * Takes the low byte and shifts right unsigned, once per byte; permissions 0x0102 with three
	 * bytes gives 02, 01, 00.
	 */
	private void writeLittleEndian(int number, int bytes) {
		for (;bytes-->0;) {
			digest.update2((byte) number);
			number >>>= 8;
		}
	}

	public byte[] getKey() {
		return key;
	}
}
