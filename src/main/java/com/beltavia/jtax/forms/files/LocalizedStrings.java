/*
 * Stores one text per language, keyed by the locale's language code, so "de_DE" and "de_AT" share
 * an entry. writeTo and readFrom exchange the map as a length-prefixed block holding an
 * entry-count byte and UTF key/value pairs. readFrom adds to the entries already present instead
 * of replacing them.
 */
package com.beltavia.jtax.forms.files;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalizedStrings {
  private static final Logger logger = LoggerFactory.getLogger(LocalizedStrings.class);

  private Map<String, String> internalMap;

  public LocalizedStrings() {
    internalMap = new HashMap<String, String>();
  }

  public boolean hasValues() {
    return internalMap != null;
  }

  public String getLocalized(Locale loc) {
    if (hasValues()) {
      return internalMap.get(loc.getLanguage());
    }
    return null;
  }

  public void putLocalized(Locale loc, String text) {
    if (hasValues()) {
      internalMap.put(loc.getLanguage(), text);
    }
  }

  /**
   * The content is built in a separate buffer so its byte length can be written before it, letting
   * a reader take the block as a unit.
   */
  public void writeTo(DataOutputStream dataOutput) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dout = new DataOutputStream(bos);
    if (hasValues()) {
      dout.writeByte(internalMap.size());
      for (Map.Entry<String, String> entry : internalMap.entrySet()) {
        dout.writeUTF(entry.getKey());
        dout.writeUTF(entry.getValue());
      }
    } else {
      dout.writeByte(0);
    }
    dout.flush();
    dout.close();
    dout = null;

    byte[] bytes = bos.toByteArray();
    dataOutput.writeInt(bytes.length);
    dataOutput.write(bytes);
    dataOutput.flush();
  }

  public void readFrom(DataInputStream datainput) throws IOException {
    int length = datainput.readInt();
    byte[] buf = new byte[length];
    datainput.readFully(buf);
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buf));
    try {
      // An IOException while reading pairs ends the loop quietly; the outer block was already
      // consumed in full, so the caller's stream stays aligned for the next field.
      byte items = dis.readByte();
      if (hasValues()) {
        for (int i = 0; i < items; i++) {
          String key = dis.readUTF();
          String val = dis.readUTF();
          internalMap.put(key, val);
        }
      }
    } catch (IOException ie) {
    }
    dis.close();
    dis = null;
  }

}
