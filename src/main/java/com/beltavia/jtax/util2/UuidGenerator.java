/*
 * Hashes the host name, the current time and a random long with MD5, and keeps the digest as
 * lowercase hex. The host name is resolved once when the class loads and is shared by every
 * instance. Each constructor call computes one hash, and toString cuts that stored hex string at
 * fixed offsets.
 */
package com.beltavia.jtax.util2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UuidGenerator {
    private static final Logger log = LoggerFactory.getLogger(UuidGenerator.class.getName());
    private static SecureRandom random = new SecureRandom();
    /**
     * Stays null if the lookup fails, and is then appended to the seed as "null".
     */
    private static String hostName;

    static {
        try {
            hostName = String.valueOf(InetAddress.getLocalHost());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the host, time and random value joined by colons, which is the input to the digest.
     */
    private String seed = "";
    private String hash = "";

    public UuidGenerator() {
        generateValue(true);
    }

    private void generateValue(boolean isStart) {
        MessageDigest md = null;
        StringBuffer sb = new StringBuffer();
        try {
            // getInstance() throws NoSuchAlgorithmException
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            System.out.println("Error: " + ex);
        }
        try {
            long time = System.currentTimeMillis();
            long rand = random.nextLong();
            sb.append(hostName);
            sb.append(":");
            sb.append(Long.toString(time));
            sb.append(":");
            sb.append(Long.toString(rand));

            seed = sb.toString();
            if (md != null) {
                // getBytes uses the platform default charset.
                md.update(seed.getBytes());
                byte[] array = md.digest();
                StringBuffer tmp = new StringBuffer();
                for (int j = 0; j < array.length; ++j) {
                    // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255
                    // ("ff"). Values below 0x10 get a leading zero, so every byte gives exactly
                    // two digits.
                    int b = array[j] & 0xFF;
                    if (b < 0x10) {
                        tmp.append('0');
                    }
                    tmp.append(Integer.toHexString(b));
                }
                hash = tmp.toString();
            }
        } catch (Exception ex) {
            System.out.println("Error:" + ex);
        }
    }

    @Override
    public String toString() {
        String raw = hash.toUpperCase();
        StringBuffer sb = new StringBuffer();
        // MD5 gives 16 bytes, which is 32 hex digits, split here as 8-4-4-4-12.
        sb.append(raw.substring(0, 8));
        sb.append("-");
        sb.append(raw.substring(8, 12));
        sb.append("-");
        sb.append(raw.substring(12, 16));
        sb.append("-");
        sb.append(raw.substring(16, 20));
        sb.append("-");
        sb.append(raw.substring(20));
        return sb.toString();
    }
}
