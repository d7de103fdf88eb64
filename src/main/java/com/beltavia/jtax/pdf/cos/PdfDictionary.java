/*
 * Maps name keys to PDF objects. It writes them as << /Key value >> and serializes them as a
 * count-prefixed list of key and object pairs. Values stored by put pass through asReference. On
 * deserialization, if the reserved key holds a name, that entry is taken out and kept as the
 * source document's indirect reference string. Output order follows the Hashtable's enumeration,
 * not insertion order.
 */
package com.beltavia.jtax.pdf.cos;

import com.beltavia.jtax.pdf2.CountingOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A PdfDictionary is a Hashtable with String keys and PdfObjects
 * as values.
 */
public class PdfDictionary extends PdfObject {
    private static final Logger logger =
       LoggerFactory.getLogger(PdfDictionary.class.getName());

    /** A key used internal to store the indirect reference. */
    static final String INDIRECT_REFERENCE_KEY = "PdfIndirectReference";
    
    // hash table
    private Hashtable<String, PdfObject> entries = new Hashtable<String, PdfObject>();

    // indirect reference from the source document
    private String indirectRef;
    
    /**
     * Returns the PDF tag representing this object.
     */
    @Override
    public byte type() {
        return 9;
    }
    
    @Override
    public boolean needsSeparateWrite() {
        // True only for a dictionary with no entries.
        return entries.size() == 0;
    }
    
    /**
     * Puts a value into the map.
     * @param key
     * @param obj
     */
    public void put(String key, PdfObject obj) {
        // A null key throws NullPointerException from the Hashtable, and an existing key has its
        // value replaced.
        entries.put(key, asReference(obj));
    }
    
    /**
     * Gets the value for a key.
     * @param key
     * @return
     */
    public PdfObject get(String key) {
        // Returns null for an absent key.
        return entries.get(key);
    }
    
    /**
     * Removes an entry.
     * @param key
     */
    protected void remove(String key) {
        entries.remove(key);
    }    
    
    /**
     * Puts all values from a map to this dictionary.
     * @param dict
     */
    public void putAll(PdfDictionary dict) {
        Iterator<Map.Entry<String, PdfObject>> iterator = dict.entryIterator();
        while(iterator.hasNext()) {
            Map.Entry<String, PdfObject> entry = iterator.next();
            // Values copied from dict pass through asReference again, and keys already present
            // here are overwritten.
            put(entry.getKey(), entry.getValue());
        }
    }
    
    /**
     * Gets the entries.
     * @return
     */
    public Iterator<Map.Entry<String, PdfObject>> entryIterator() {
        return entries.entrySet().iterator();
    }
    /**
     * Sets the entries. This is useful when we know that the
     * entries are a hashtable.
     * @param entries The entries.
     */
    protected void setEntries(Hashtable<String, PdfObject> entries) {
        // Stores the given table itself, not a copy, so later changes to that table show up here.
        this.entries = entries;
    }
    
    /**
     * Clears the entries.
     */
    protected void clearEntries() {
        entries.clear();
    }
    
    /**
     * Gets an iterator for the child objects.
     */
    @Override
    public Iterator<PdfObject> children() {
        return entries.values().iterator();
    }
    
    /**
     * Gets the keys.
     * @return
     */
    public Iterator<String> keyIterator() {
        return entries.keySet().iterator();
    }
    
    /**
     * Checks whether the dictionary contains a key.
     * @param key
     * @return
     */
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }
    
    @Override
    public void writeContent(CountingOutputStream out, 
    	PageMetrics writeState) throws IOException {
    	
    	out.writeString("<<");
    	
    	for (Enumeration keys = entries.keys(); keys.hasMoreElements();) {
    		String key = (String) keys.nextElement();
    		PdfObject value = entries.get(key);

    		// Keys are written as given after a slash, with no escaping, so they must already be
    		// usable as PDF names.
    		out.writeString("/" + key + " ");
    		
    		value.writeContent(out, writeState);
    	}
    	out.writeString(">>");
    }
    
    /**
     * Serializes the dictionary.
     */
    @Override
    protected void writeData(DataOutputStream out) throws IOException {
        // Layout: the entry count as an int, then each key in modified UTF-8 followed by its
        // value's serialize output; readData reads the same sequence.
        out.writeInt(entries.size());
        Iterator<Map.Entry<String, PdfObject>> iterator = entryIterator();
        while(iterator.hasNext()) {
            Map.Entry<String, PdfObject> entry = iterator.next();
            out.writeUTF(entry.getKey());
            entry.getValue().serialize(out);
        }
    }
    
    /**
     * Reads the dictionary.
     */
    @Override
    protected void readData(DataInputStream in) throws IOException {
        int size = in.readInt();
        for(int i = 0 ; i < size; i++) {
            String key = in.readUTF();
            PdfObject value = deserialize(in);
            // Entries are restored through put, and the reserved key is examined only after all of
            // them are in place.
            put(key, value);
        }
        PdfObject obj = get(INDIRECT_REFERENCE_KEY);
        // Only a PdfName value counts. Any other value under the reserved key stays as an ordinary
        // entry.
        if (obj instanceof PdfName) {
            indirectRef = ((PdfName) obj).getValue();
            // we do not want to have the entry that we used to 
            // store the indirect reference
            remove(INDIRECT_REFERENCE_KEY);
        }
    }
    
    @Override
    public void release() {
        // Releases each value and then empties the table; indirectRef is left as it was.
        Iterator children = children();
        while(children.hasNext()) {
            PdfObject obj = (PdfObject) children.next();
            obj.release();
        }
        entries.clear();
    }
    
    /**
     * Null unless readData found a name under the reserved key.
     */
    public String getIndirectRef() {
        return indirectRef;
    }
}
