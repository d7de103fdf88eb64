/*
 * Computes a SHA-512 digest of a file's bytes and returns it as 128 lowercase hex characters;
 * hashFile opens and closes the stream, while hashStream reads a stream it does not close.
 */
package com.beltavia.jtax.print.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {

  public static String hashFile(File aFile) throws NoSuchAlgorithmException, FileNotFoundException, IOException {
    try (FileInputStream fis = new FileInputStream(aFile)) {
      return hashStream(fis);
    }
  }

  public static String hashStream(FileInputStream aFileInputStream) throws NoSuchAlgorithmException, IOException {
    // Obtain a message digest object.
    MessageDigest md = MessageDigest.getInstance("SHA-512");

    // Calculate the digest for the given file.
    byte[] buffer = new byte[1024];
    int numRead = 0;
    while ((numRead = aFileInputStream.read(buffer)) >= 0) {
      if (numRead > 0) {
        md.update(buffer, 0, numRead);
      }
    }
    byte[] b = md.digest();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < b.length; i++) {
      int value = (int) b[i] & 0xff;
      // Adding 0x100 keeps the leading zero: byte 0x0a gives 266, hex "10a", and substring(1)
      // leaves "0a".
      sb.append(Integer.toString(value + 0x100, 16).substring(1));
    }
    return sb.toString();
  }
}
