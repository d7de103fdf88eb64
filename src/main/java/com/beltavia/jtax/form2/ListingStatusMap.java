/*
 * Keeps a listing status per form key and listing name, creating entries on first lookup, and
 * writes them to and reads them from a binary stream. Each form key maps to its own
 * CaseInsensitiveMap of listing names to ListingStatusRecord values. save and load share one
 * layout: a length-prefixed block with a form count, then for each form its id, index, level and
 * listing count, then for each listing its name and a nested length-prefixed record.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.util.CaseInsensitiveMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListingStatusMap implements ListingStatusStore {
  private static final Logger LOG = LoggerFactory
      .getLogger(ListingStatusMap.class.getName());

  /**
   * Inner maps are created lazily by getOrCreateMap and hold only ListingStatusRecord values,
   * which the cast in save relies on.
   */
  private Map<FormKey, Map<String, ListingStatus>> statusMap = new HashMap<>();
  
  public ListingStatusMap() {
  }

  /** Copy constructor. Printed entries are marked printed again in a new map structure. */
  public ListingStatusMap(ListingStatusMap other) {
    this();
    for (Map.Entry<FormKey, Map<String, ListingStatus>> me : other.statusMap.entrySet()) {
      FormKey form = me.getKey();
      for (Map.Entry<String, ListingStatus> she : me.getValue().entrySet()) {
        // Unprinted entries are dropped, and each copied entry gets a fresh timestamp from
        // markPrinted rather than the source's.
        if (she.getValue().isPrinted()) {
          markPrinted(form, she.getKey());
        }
      }
    }
  }

  private Map<String, ListingStatus> getOrCreateMap(FormKey form) {
    Map formMap = statusMap.get(form);
    if (formMap == null) {
      formMap = new CaseInsensitiveMap();
      statusMap.put(form, formMap);
    }
    return formMap;
  }

  @Override
  public ListingStatus getStatus(FormKey form, String listingName) {
    Map formMap = getOrCreateMap(form); 
    ListingStatus entry = (ListingStatus)formMap.get(listingName);
    if (entry == null) {
      // A missing status is created unprinted and stored, so a later lookup returns the same
      // record.
      entry = new ListingStatusRecord();
      formMap.put(listingName, entry);
    }
    return entry;
  }

  @Override
  public void markPrinted(FormKey form, String listingName) {
    Map formMap = getOrCreateMap(form);
    // A new record replaces any existing one, so its timestamp is always the time of this call.
    ListingStatusRecord entry = new ListingStatusRecord();
    entry.markPrinted();
    formMap.put(listingName, entry);
  }

  @Override
  public void clearStatus(FormKey form, String listingName) {
    // Even a removal creates an empty inner map for an unknown form, which save then writes with a
    // listing count of 0.
    Map formMap = getOrCreateMap(form);
    formMap.remove(listingName);
  }

  public void save(DataOutputStream os) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    dos.writeInt(statusMap.size());
    for (Map.Entry<FormKey, Map<String, ListingStatus>> formStore : statusMap.entrySet()) {
      FormKey form = formStore.getKey();
      dos.writeUTF(form.getId());
      dos.writeInt(form.getIndex());
      dos.writeInt(form.getLevel());
      dos.writeInt(formStore.getValue().size());
      for (Map.Entry<String, ListingStatus> lse : formStore.getValue().entrySet()) {
        dos.writeUTF(lse.getKey());
        ((ListingStatusRecord)lse.getValue()).write(dos);
      }
    }
    dos.flush();
    dos.close();
    dos = null;

    //Schreibe Länge und Daten in den Ausgabestrom.
    byte[] data = baos.toByteArray();
    // The outer length lets load read the whole block with readFully before parsing it.
    os.writeInt(data.length);
    os.write(data);
    os.flush();
  }

  public void load(DataInputStream is) throws IOException {
    // Entries are added to the current content and nothing is cleared first, so loading into a
    // filled map merges.
    int len = is.readInt();
    byte[] data = new byte[len];
    is.readFully(data);
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
    try {
      int formStoreCount = dis.readInt();
      for (int i = 0; i < formStoreCount; i++) {
        //Read FormKey and ListingStatusMap entries for FormKey.
        String theId = dis.readUTF();
        int theIndex = dis.readInt();
        int theLevel = dis.readInt();

        // The stream holds the index before the level, while the constructor takes the level
        // first.
        FormKey form = new FormKey(theId, theLevel, theIndex);

        int mapCount = dis.readInt();
        // A form with no listings gets no inner map.
        if (mapCount > 0) {
          Map formMap = getOrCreateMap(form);
          for (int j = 0; j < mapCount; j++) {
            String listingName = dis.readUTF();
            //Read ListingStatus entries.
            ListingStatusRecord record = new ListingStatusRecord();
            record.read(dis);
            formMap.put(listingName, record);
          }
        }
      }
    } catch (IOException ex) {
      //Unvollständige Daten werden ignoriert.
    }
    // A truncated block keeps the entries parsed before the failure, and because the block was
    // read in full, the outer stream is already past it.
    dis.close();
    dis = null;
  }
  
  //****************************************************************************

  private static class ListingStatusRecord implements ListingStatus {

    private Date timestamp = null;
    private boolean printed = false;
    
    ListingStatusRecord() {}
    
    @Override
    public boolean isPrinted() {
      return printed;
    }
    
    @Override
    public void markPrinted() {
      this.printed = true;
      this.timestamp = new Date();
    }
    
    @Override
    public Date getTimestamp() {
      return timestamp;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("ListingStatus. Printed: ");
      sb.append(isPrinted());
      sb.append("; timestamp: ").append(getTimestamp());
      return sb.toString();
    }

    void write(DataOutputStream os) throws IOException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // A null timestamp is written as 0, and read turns 0 back into no timestamp.
      long ts = this.timestamp != null ? this.timestamp.getTime() : 0;
      dos.writeLong(ts);
      dos.writeBoolean(printed);
      dos.flush();
      dos.close();
      dos = null;

      //Schreibe Länge und Daten in den Ausgabestrom.
      byte[] data = baos.toByteArray();
      os.writeInt(data.length);
      os.write(data);
      os.flush();
    }
    
    void read(DataInputStream is) throws IOException {
      int len = is.readInt();
      byte[] data = new byte[len];
      is.readFully(data);
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
      try {
        long ts = dis.readLong();
        if (ts != 0) {
          this.timestamp = new Date(ts);
          
        }
        this.printed = dis.readBoolean();
      } catch (IOException ex) {
        //Unvollständige Daten werden ignoriert.
      }
      
      dis.close();
      dis = null;
    }
  }
}
