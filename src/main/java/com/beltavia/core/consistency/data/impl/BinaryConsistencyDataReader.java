/*
 * Parses the tagged binary stream of BinaryConsistencyDataWriter into an IConsistencyData. read
 * checks the protocol header, then dispatches on short tags; each item block is handed to
 * consumeItems, which reads data-item records until its close tag. The target data, data model and
 * header version sit in fields for the helpers during one read call.
 */
package com.beltavia.core.consistency.data.impl;

import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyDataReader;
import com.beltavia.core.consistency.data.IConsistencyItems;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScopeId;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryConsistencyDataReader implements IConsistencyDataReader {
  private final static Logger LOGGER = LoggerFactory.getLogger(BinaryConsistencyDataReader.class);

  private static final int READ_CHUNK_SIZE = 8192;

  private final DataInputStream input;
  private IConsistencyData consistencyModel;
  private IDataModelReader.IReadableDataModel dataModel;
  private int protocolVersion;

  public BinaryConsistencyDataReader(InputStream is) {
    this.input = new DataInputStream(is);
  }

  @Override
  public void read(IConsistencyData consistencyModel, IDataModelReader.IReadableDataModel dataModel) throws IOException {
    this.consistencyModel = consistencyModel;
    this.dataModel = dataModel;

    // Newer versions are rejected; older ones are read with the version check in consumeDataItem.
    // An end of stream before the try block escapes as a plain EOFException.
    protocolVersion = input.readInt();
    if( protocolVersion > BinaryConst.PROTOCOL_VERSION ) {
      throw new ConsistencyDataModelFileException( "Unable to deserialize protocol version " + protocolVersion
              + ", supported protocol is " + BinaryConst.PROTOCOL_VERSION);
    }
    try {
      boolean finished = false;
      while (!finished) {
        // read the tag
        int tag = input.readShort();
        switch (tag) {
        case BinaryConst.DOMAIN_ID:
          consumeDomainId();
          break;
        case BinaryConst.VERSION:
          consumeVersion();
          break;
        case BinaryConst.OPEN_ITEMS:
          consumeItems();
          break;
        case BinaryConst.CLOSE_DATA_MODEL:
          finished = true;
          break;
        // Domain markers carry no data and are skipped, so top-level records may come in any order
        // until the close-data-model tag.
        case BinaryConst.OPEN_DOMAIN:
        case BinaryConst.CLOSE_DOMAIN:
          break;
        default:
          throw new ConsistencyDataModelFileException( "Unexpected tag: " + tag );
        }
      }
    }
    catch (EOFException e) {
      throw new ConsistencyDataModelFileException( "Premature end of file", e );
    }
  }

  private void consumeDomainId() throws IOException {
    String domainId = readString();
    consistencyModel.setDomainId(domainId);
  }

  private void consumeVersion() throws IOException {
    // A short entry count, then that many key and value strings; a repeated key keeps the last
    // value.
    int size = input.readShort();
    Map<String,String> versions = new HashMap<>();
    for( int i=0; i<size; i++ ) {
      String key = readString();
      String value = readString();
      versions.put(key, value);
    }
    consistencyModel.setVersion( versions );
  }

  private void consumeItems() throws IOException {
    String path = readString();
    IConsistencyItems items = consistencyModel.getDataItems(path);

    loop:
    while( true ) {
      // read the tag
      int tag = input.readShort();
      switch( tag ) {
      case BinaryConst.DATA_ITEM: consumeDataItem( items ); break;
      case BinaryConst.CLOSE_ITEMS: break loop;
      // Only data items and the block close are legal here; a top-level tag is an error.
      default: throw new ConsistencyDataModelFileException( "Unexpected tag withing scope: " + tag );
      }
    }
  }

  private void consumeDataItem( IConsistencyItems items ) throws IOException {
    // Field order matches the writer: scope id, active flag, tri-state validity, and a sort key
    // only when the protocol version is above 1.
    String scopeIdStr = readString();
    IScopeId scopeId = dataModel.createScopeId(scopeIdStr);
    boolean active = readBoolean();
    Boolean valid = readBooleanObj();

    // The item is fetched or created in the block and overwritten with the stored state.
    IConsistencyDataItem item = items.getItem(scopeId);
    item.updateActive(active);
    item.updateValid(valid);

    if( protocolVersion > 1 ) {
      item.updateSortKey(readString());
    }
  }

  private String readString() throws IOException {
    // Length -1 encodes null; other negatives are malformed. Chunks of at most 8192 bytes keep a
    // large declared length from being allocated up front: 20000 bytes arrive as 8192, 8192 and
    // 3616.
    int len = input.readInt();
    if( len == -1 ) {
      return null;
    }
    if( len < 0 ) {
      throw new ConsistencyDataModelFileException( "Invalid string length: " + len );
    }
    int chunkSize = Math.min(len, READ_CHUNK_SIZE);
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = len;
    while( remaining > 0 ) {
      int n = Math.min(remaining, chunk.length);
      input.readFully(chunk, 0, n);
      buffer.write(chunk, 0, n);
      remaining -= n;
    }
    return new String( buffer.toByteArray(), BinaryConst.UTF_8);
  }

  private boolean readBoolean() throws IOException {
    // Only the true and false tags are accepted; the null tag is an error here, unlike
    // readBooleanObj.
    short tag = input.readShort();
    if( tag == BinaryConst.VALUE_FALSE ) {
      return false;
    }
    else if( tag == BinaryConst.VALUE_TRUE ) {
      return true;
    }
    else {
      throw new ConsistencyDataModelFileException( "Not a boolean tag: " + tag );
    }
  }

  private Boolean readBooleanObj() throws IOException {
    short tag = input.readShort();
    switch( tag ) {
    case BinaryConst.VALUE_NULL: return null;
    case BinaryConst.VALUE_FALSE: return Boolean.FALSE;
    case BinaryConst.VALUE_TRUE: return Boolean.TRUE;
    default: throw new ConsistencyDataModelFileException("Not a primitive value tag: " + tag );
    }
  }
}
