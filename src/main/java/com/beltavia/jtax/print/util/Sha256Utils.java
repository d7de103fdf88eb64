package com.beltavia.jtax.print.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class with methods for hashing data with SHA-256 algorithm.
 */
public class Sha256Utils {
    private Sha256Utils() throws InstantiationException {
        throw new InstantiationException("Attempt to instantiate static class");
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
        '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    private static final Logger LOGGER = LoggerFactory.getLogger(Sha256Utils.class);

    /**
     * Size of buffer used for reading input streams.
     */
    private static final int BUFFER_SIZE = 0x1000;
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Returns a SHA-256 hash of the byte array provided as input parameter.
     * 
     * @param aData
     *        The byte array to hash
     * @return The hash as a byte array or null if an error occurred
     */
    public static byte[] sha256(byte[] aData) {
        if (aData == null) {
            return null;
        }
        MessageDigest dgst = null;
        try {
            dgst = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("Error calculating Sha-256 hash", e);
            return null;
        }
        dgst.update(aData);
        return dgst.digest();
    }

    /**
     * Returns a SHA-256 hash of the String provided as input parameter. The
     * String is converted to byte array by using the CHARSET_NAME character set
     * 
     * @param aData
     *        The String to hash
     * @return The hash as a byte array or or null if an error occurred
     */
    public static byte[] sha256(String aData) {
        if (aData == null) {
            return null;
        }
        try {
            return sha256(aData.getBytes(CHARSET_NAME));
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("Error calculating Sha-256 hash", e);
            return null;
        }
    }

    /**
     * Returns a SHA-256 hash of the InputStream provided as input parameter.
     * 
     * @param aData
     *        The InputStream to hash 
     * @return The hash as a byte array
     * 
     * @throws IOException if reading from the input stream fails.
     */
    public static byte[] sha256(InputStream aData) throws IOException {
        if (aData == null) {
            return null;
        }
        MessageDigest dgst = null;
        try {
            dgst = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("Error calculating Sha-256 hash", e);
            return null;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        for (int nRead = aData.read(buffer); nRead >= 0; nRead = aData.read(buffer)) {
            if (nRead > 0) {
                dgst.update(buffer, 0, nRead);
            }
        }
        return dgst.digest();
    }

    /**
     * Returns the SHA-256 hash of the byte array provided as input parameter.
     * Calls {@link Sha256Utils#toHex(byte[])} with the result of
     * {@link Sha256Utils#sha256(byte[])}).
     * 
     * @param aData
     *        The byte array to hash
     * @return The hash as String
     * 
     * @see Sha256Utils#sha256(byte[])
     * @see Sha256Utils#toHex(byte[])
     */
    public static String sha256Hex(byte[] aData) {
        return toHex(sha256(aData));
    }

    /**
     * Returns the SHA-256 hash of the String parameter. Calls {@link Sha256Utils#toHex(byte[])} with the result
     * of {@link Sha256Utils#sha256(String)}
     * @param aData The String with the unhashed data
     * @return The hash as String
     * @see Sha256Utils#sha256(String)
     * @see Sha256Utils#toHex(byte[])
     */
    public static String sha256Hex(String aData) {
        return toHex(sha256(aData));
    }

    /**
     * Returns the SHA-256 hash of the InputStream parameter. Calls {@link Sha256Utils#toHex(byte[])} with the result
     * of {@link Sha256Utils#sha256(InputStream)}
     * @param aData The InputStream with the unhashed data
     * @return  The hash as String
     * @throws IOException if reading from the input stream fails
     * @see Sha256Utils#sha256(InputStream)
     * @see Sha256Utils#toHex(byte[])
     */
    public static String sha256Hex(InputStream aData) throws IOException {
        return toHex(sha256(aData));
    }
    
    /**
     * Returns a String representation of the input byte array showing the hex representation of the parameter.
     * 
     * @param aData
     *        The array of bytes to represent as hex string
     * @return The string representation of the data
     */
    public static String toHex(byte[] aData) {
        if (aData == null) {
            return null;
        }
        char[] hexChs = new char[aData.length * 2];
        int j = 0;
        for (int i = 0; i < aData.length; i++) {
            hexChs[j++] = HEX_DIGITS[(aData[i] >>> 4) & 0x0f];
            hexChs[j++] = HEX_DIGITS[aData[i] & 0x0f];
        }
        return new String(hexChs);
    }

    /**
     * Checks if a String is a valid SHA-256 hash as a hex String
     */
    public static boolean isSha256Hex(final String aPwd) {
        return (null == aPwd) ? false : aPwd.matches("[a-fA-F0-9]{64}");
    }
    
    private static boolean isBlank(String aStr) {
        return aStr == null || aStr.trim().length() == 0;
    }
    
    public static boolean matchesPassword(String aPlainPwd, String aHashedPwd) {
        if (isBlank(aPlainPwd) && isBlank(aHashedPwd)) {
            return true;
        }
        String sha = Sha256Utils.sha256Hex(aPlainPwd);
        try {
            byte[] shaBytes = null;
            byte[] hashBytes = null;
            if (sha != null) {
                shaBytes = sha.getBytes(CHARSET_NAME);
            }
            if (aHashedPwd != null) {
                hashBytes = aHashedPwd.getBytes(CHARSET_NAME);
            }
            // constant time, so the time taken does not tell how much of the hash matched
            return MessageDigest.isEqual(shaBytes, hashBytes);
        } catch (UnsupportedEncodingException ex) {
            LOGGER.error("Cannot compare source with target password", ex);
            return false;
        }
    }

    /**
     * Compares two byte arrays. 
     * 
     * @return true if both arrays are null or both arrays are equal length with the same content
     * else false.
     */
    public static boolean bytesEqual(byte[] aArr1, byte[] aArr2) {
        if (aArr1 == null) {
            return aArr2 == null;
        } 
        if (aArr2 == null) {
            return false;
        } 
        if (aArr1.length != aArr2.length) {
            return false;
        }
        for (int i=0; i<aArr1.length; ++i) {
            if (aArr1[i] != aArr2[i]) {
                return false;
            }
        }
        return true;
    }
}
