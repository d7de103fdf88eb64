package com.beltavia.core.util;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import org.apache.commons.codec.binary.Base32;
import org.apache.commons.codec.binary.Base64;

/**
 * util class for creating random UUIDs suitable for use as identifier in URLs
 * example:
 * UUID uuid = UuidUtil.randomUuid();
 * String s = UuidUtil.uuidToBase64(uuid);
 * --> s=aKLmvSMbRq23xfTAcdJ7Rg
 */
public class UuidUtil {
	/**
	 * One shared SecureRandom supplies all random bytes for every UUID.
	 */
	private static final Random random = new SecureRandom();

	/**
	 * create new UUID as described in IETF RFC-4122 section 4.4 - algorithm to create UUID from truly random or pseudo-random number 
	 * 
	 * @return a new UUID created from random bytes
	 */
	public static UUID randomUuid() {
		byte[] data = new byte[16];
		random.nextBytes(data); 
		
		// set version bits
		data[6] &= 0x0f;
		// The top four bits of byte 6 become 0100, marking version 4.
		data[6] |= 0x40;
		
		// set variant bits
		data[8] &= 0x3f;
		// The top two bits of byte 8 become 10, the RFC 4122 variant; with the version this fixes
		// 6 bits and leaves 122 random.
		data[8] |= 0x80;
		
		long msb = 0;
      	long lsb = 0;
     	for (int i=0; i<8; i++) {
         	// Packs bytes 0 to 7 big-endian, so data[0] becomes the highest byte of msb.
         	msb = (msb << 8) | (data[i] & 0xff);
     	}
     	for (int i=8; i<16; i++) {
         	lsb = (lsb << 8) | (data[i] & 0xff);
     	}
      	
     	return new UUID(msb, lsb);
	}
	
	/**
	 * convert a UUID to a base64url String of length 22
	 * @param u uuid 
	 * @return String representation of uuid in base64url
	 */
	public static String uuidToBase64(UUID u) {
		ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
    	bb.putLong(u.getMostSignificantBits());
    	bb.putLong(u.getLeastSignificantBits());
    	// 16 bytes encode to 22 characters without padding, using '-' and '_' instead of '+' and
    	// '/'.
    	return Base64.encodeBase64URLSafeString(bb.array());
	}
	
	/**
	 * convert a String in base64url format to a UUID
	 * @param s base64url input (length 22, i.e. without final "==")
	 * @return the UUID
	 * @throws IllegalArgumentException if the input cannot be decoded to a UUID
	 */
	public static UUID base64ToUuid(String s) {
		try {
			// Input that decodes to fewer than 16 bytes makes getLong throw, which is reported as
			// IllegalArgumentException; bytes after the 16th are ignored.
			ByteBuffer bb = ByteBuffer.wrap(new Base64(true).decode(s));
			return new UUID(bb.getLong(), bb.getLong());
		}
		catch (RuntimeException e) {
			throw new IllegalArgumentException("Invalid input for UUID: "+s, e);
		}
	}
	
	/**
	 * convert a UUID to a base32 String of length 26 without trailing "="
	 * @param u uuid 
	 * @return String representation of uuid in base32
	 */
	public static String uuidToBase32(UUID u) {
		ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
    	bb.putLong(u.getMostSignificantBits());
    	bb.putLong(u.getLeastSignificantBits());
    	// 16 bytes encode to 26 characters plus six '=' of padding, which are removed here.
    	return new Base32().encodeAsString(bb.array()).replaceAll("=*", "");
	}
	
	/**
	 * convert a String in base32 format to a UUID
	 * @param s base32 input (length 26 without final "=")
	 * @return the UUID
	 * @throws IllegalArgumentException if the input cannot be decoded to a UUID
	 */
	public static UUID base32ToUuid(String s) {
		try {
			int columns = s.length()/8;
			if ((columns*8)>s.length()) {
				s = StringHelper.padLeft(s, columns*8, '=');
			}
			// As in base64ToUuid, fewer than 16 decoded bytes end in IllegalArgumentException.
			ByteBuffer bb = ByteBuffer.wrap(new Base32().decode(s));
			return new UUID(bb.getLong(), bb.getLong());
		}
		catch (RuntimeException e) {
			throw new IllegalArgumentException("Invalid input for UUID: "+s, e);
		}
	}
}
