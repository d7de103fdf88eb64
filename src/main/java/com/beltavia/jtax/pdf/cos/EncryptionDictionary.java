/*
 * Builds the security handler dictionary with filter Standard, V 1, R 2 and a 40-bit key length
 * from an owner password, a user password, permission bits and a document id. It keeps the derived
 * file key so that encrypt can transform individual objects' data. The constructor fills every
 * entry and computes O, U and the key in one pass. encrypt therefore only works on a dictionary
 * built with at least one password, and not after release has cleared the key.
 */
package com.beltavia.jtax.pdf.cos;

import com.beltavia.jtax.pdf2.EncryptionKey;
import com.beltavia.jtax.pdf2.MD5Digest;
import com.beltavia.jtax.pdf2.Rc4;
import com.beltavia.jtax.pdf2.Rc4Encryptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dictionary for the PDF encryption.
 */
public class EncryptionDictionary extends PdfDictionary {
    private static final Logger logger =
       LoggerFactory.getLogger(EncryptionDictionary.class.getName());	    
    
    // Filter
    private static final String FILTER_KEY = "Filter";
    private static final PdfName STANDARD_FILTER_NAME = new PdfName("Standard");
    
    // V 
    private static final String VERSION_KEY = "V";
    private static final PdfInteger VERSION_VALUE = new PdfInteger(1);
    
    // R
    private static final String REVISION_KEY = "R";
    private static final PdfInteger REVISION_VALUE = new PdfInteger(2);
    
    // O
    private static final String OWNER_KEY = "O";
    
    // U
    private static final String USER_KEY = "U";
    
    // Permissions
    private static final String PERMISSIONS_KEY = "P";
    
    // Key length
    private static final String LENGTH_KEY = "Length";
    private static final PdfInteger LENGTH_VALUE = new PdfInteger(40);
    
    /** Allow printing of the document. */
    public static final int PERMIT_PRINT       = 4;
    
    /** Allow modification of the document. */
    public static final int PERMIT_MODIFY      = 8;

    /** Allow extraction of content. */
    public static final int PERMIT_COPY        = 16;

    /** Allow modification of annotations. */
    public static final int PERMIT_ANNOTATE    = 32;
    
    // the 32 bytes of padding.
    private final byte PAD_BYTES[] = {
 	    (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E,
	    (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
	    (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56,
	    (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
	    (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, 
	    (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80, 
	    (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, 
	    (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A  };    
    
    // the encryption key
    private byte[] encryptionKey;
    
    /**
     * Constructor
     * 
     * @param ownerPassword The owner password.
     * @param userPassword The user password.
     * @param permissions The permissions.
     * @param id The document id.
     */
    public EncryptionDictionary(String ownerPassword, String userPassword,
        int permissions, String id) 
    {        
        // With neither password the dictionary stays empty and no key is derived. Otherwise the
        // bit operations force the high reserved bits on and the two lowest bits off before the
        // value is stored and hashed.
        if (userPassword != null || ownerPassword != null) {
            // set the necessary bits which are reserved
            permissions |= 0xffffffc0;
            // the bits 1 and 2 have to be cleared
            permissions &= 0xfffffffc;
                        
            put(FILTER_KEY, STANDARD_FILTER_NAME);
            put(VERSION_KEY, VERSION_VALUE);
            put(REVISION_KEY, REVISION_VALUE);
            // Example: PERMIT_PRINT alone (4) becomes 0xffffffc4, stored as the int -60.
            put(PERMISSIONS_KEY, new PdfInteger(permissions));
            put(LENGTH_KEY, LENGTH_VALUE);
            initEncryption(ownerPassword, userPassword, permissions, id);
        }
    }
    
    /**
     * PDF tag
     */
    @Override
    public byte type() {
        // The tag differs from the plain dictionary's 9.
        return 11;
    }
  
    /**
     * Initializes the encryption
     */
    private void initEncryption(String ownerPass, String userPass, int p, 
        String documentId) {        

        // standard encryption
        if (userPass == null) {
            // A missing user password becomes empty, and a missing owner password reuses the user
            // password, so O is then derived from the user password alone.
            userPass = "";
        }
        if (ownerPass == null) {
            ownerPass = userPass;
        }
        // getBytes uses the JVM's default charset, so the bytes hashed for non-ASCII passwords
        // depend on that charset.
        byte[] ownerPassBytes = padPassword(ownerPass.getBytes(), PAD_BYTES);
        byte[] userPassBytes = padPassword(userPass.getBytes(), PAD_BYTES);                
                       
        byte[] encryptedO = new byte[32];
        byte[] encryptedU = new byte[32];
        
        MD5Digest digest = new MD5Digest();
        digest.update(ownerPassBytes);
        byte[] hash = digest.digest();
        Rc4 rc4 = new Rc4(hash, 0, 5);
        // O is the padded user password encrypted with an Rc4 built from the owner-password hash,
        // with the arguments 0 and 5.
        rc4.process(userPassBytes, encryptedO);
        put(OWNER_KEY, new PdfString(encryptedO, 0));
        
        // compute the encryption key from the user pass, the owner value O,
        // the permissions and the document id
        digest = new MD5Digest();
        digest.update(userPassBytes);
        // The file key digest covers the padded user password and then O, so O must be computed
        // before this point.
        digest.update(encryptedO);        
        
        // The permissions are fed low byte first. For -60 (0xffffffc4) the bytes are c4 ff ff ff.
        // The last shift needs no mask because the cast to byte keeps only the low eight bits.
        digest.update((byte)(p & 0xff));
        digest.update((byte)((p >> 8) & 0xff));
        digest.update((byte)((p >> 16) & 0xff));
        digest.update((byte)(p >> 24));

        // The id String's bytes are hashed exactly as passed, so the same form of id must be used
        // wherever this key has to be reproduced.
        digest.update(documentId.getBytes());
        encryptionKey = digest.digest();
        rc4 = new Rc4(encryptionKey, 0, 5);
        // U is the pad bytes encrypted under the file key, which lets a user password be checked
        // against the dictionary.
        rc4.process(PAD_BYTES, encryptedU);
        put(USER_KEY, new PdfString(encryptedU, 0));        
    }
  
    /**
     * Pads a password.
     */
    private byte[] padPassword(byte[] password, byte[] padBytes) 
    {
        // A password of 32 bytes or more is cut to its first 32 bytes. A shorter one is followed
        // by the leading pad bytes. Example: a 5-byte password gets pad bytes 0 to 26 in positions
        // 5 to 31, and an empty password becomes the pad bytes themselves.
        byte[] padded = new byte[32];        
        if (password.length >= 32) {
            System.arraycopy(password, 0, padded, 0, 32);
        }
        else {
            System.arraycopy(password, 0, padded, 0, password.length);
            System.arraycopy(padBytes, 0, padded, password.length, 32 - password.length); 
        }
        return padded;
    }
  
    /**
     * Encrypts some data.
     * @param objectNumber The PDF object number.
     * @param data The data to encrypt.
     * @return
     */
    public byte[] encrypt(int objectNumber, byte[] data) {
        // A new EncryptionKey and Rc4Encryptor are built on every call from the file key, the
        // object number and 0, so no cipher state carries over between calls.
        EncryptionKey key = new EncryptionKey(encryptionKey, objectNumber, 0);
        Rc4Encryptor encryptor = new Rc4Encryptor(key.getKey());
        return encryptor.encrypt(data);
    }
    
    @Override
    public void release() {
        // Only the key is dropped. Unlike the dictionary's own release, the entries are neither
        // released nor cleared.
        this.encryptionKey = null;
    }
}
