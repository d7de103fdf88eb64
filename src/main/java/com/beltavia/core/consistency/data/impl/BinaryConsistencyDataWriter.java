/*
 * Serializes consistency data as a tagged binary stream that BinaryConsistencyDataReader parses.
 * Each call appends one short tag and its payload straight to the stream, so the caller's call
 * order becomes the record order; the version header is written on construction and the terminator
 * on close.
 */
package com.beltavia.core.consistency.data.impl;

import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyDataWriter;
import com.beltavia.core.datamodel.IScopeId;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryConsistencyDataWriter implements IConsistencyDataWriter {
  private final static Logger LOGGER  = LoggerFactory.getLogger(BinaryConsistencyDataWriter.class);

  private final DataOutputStream os;

  public BinaryConsistencyDataWriter( OutputStream os ) throws IOException {
    this.os = new DataOutputStream( os );
    // The header is written at once, so even a writer given no records yields a readable stream
    // after close.
    this.os.writeInt(BinaryConst.PROTOCOL_VERSION);
  }

  @Override
  public void close() throws IOException {
    // The terminator ends the reader's loop; close also closes the wrapped stream, so it must come
    // last and nothing can be written afterwards.
    os.writeShort( BinaryConst.CLOSE_DATA_MODEL );
    os.flush();
    os.close();
  }

  @Override
  public void openDomain() throws IOException {
    os.writeShort( BinaryConst.OPEN_DOMAIN );
  }

  @Override
  public void closeDomain() throws IOException {
    os.writeShort( BinaryConst.CLOSE_DOMAIN );
  }

  @Override
  public void writeDomainId(String id) throws IOException {
    os.writeShort(BinaryConst.DOMAIN_ID);
    writeString(id);
  }

  @Override
  public void writeVersion(Map<String, String> version) throws IOException {
    os.writeShort(BinaryConst.VERSION);
    os.writeShort(version.size());
    for( Map.Entry<String, String> ventry : version.entrySet() ) {
      writeString( ventry.getKey() );
      writeString( ventry.getValue() );
    }
  }

  @Override
  public void openItems(String path) throws IOException {
    os.writeShort(BinaryConst.OPEN_ITEMS);
    writeString(path);
  }

  @Override
  public void closeItems() throws IOException {
    os.writeShort(BinaryConst.CLOSE_ITEMS);
  }

  @Override
  public void writeDataItem(IConsistencyDataItem item) throws IOException {
    os.writeShort(BinaryConst.DATA_ITEM);
    writeScopeId(item.getScopeId());
    writeBoolean(item.isActive());
    writeBooleanObject(item.getValid());
    // The sort key is always written, matching protocol version 2.
    writeString(item.getSortKey());
  }

  private void writeBooleanObject(Boolean value) throws IOException {
    if( value == null ) {
      os.writeShort(BinaryConst.VALUE_NULL);
    }
    else {
      writeBoolean(value);
    }
  }

  /**
   * Null becomes length -1; otherwise the prefix is the UTF-8 byte count, not the char count, so
   * "é" gets length 2.
   */
  private void writeString(String s) throws IOException {
    if( s == null ) {
      os.writeInt(-1);
      return;
    }
    byte[] bytes = s.getBytes( BinaryConst.UTF_8 );
    os.writeInt(bytes.length);
    os.write(bytes);
  }

  private void writeBoolean(boolean b) throws IOException {
    if( b ) {
      os.writeShort(BinaryConst.VALUE_TRUE);
    }
    else {
      os.writeShort(BinaryConst.VALUE_FALSE);
    }
  }

  private void writeScopeId( IScopeId scopeId) throws IOException {
    // The reader rebuilds the id from this string with createScopeId, so toString must round-trip
    // through it.
    String scopeIdString = scopeId.toString();
    writeString(scopeIdString);
  }
}
