/*
 * Decodes the binary consistency stream into a ConsistencyData target: read checks the leading
 * version int, then dispatches on short tags until the end tag, filling the path, properties and
 * per-topic items. The helpers mirror BinaryWriter's encoding and use the target, model builder
 * and version that read stores in fields, so they depend on read having set them first.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.api.ConsistencyData;
import com.beltavia.core.consistency.api.ConsistencyDataReader;
import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.consistency.api.DataItems;
import com.beltavia.core.datamodel.DataModelLoader;
import com.beltavia.core.datamodel.Node;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binary reader implementation.
 */
public class BinaryReader implements ConsistencyDataReader {
	private static final Logger LOG = LoggerFactory.getLogger(BinaryReader.class);
	private final DataInputStream input;
	private ConsistencyData target;
	private DataModelLoader.ModelBuilder model;
	private int version;
	
	public BinaryReader(InputStream stream){
		this.input = new DataInputStream(stream);
	}
	
	@Override
	public void read(ConsistencyData target, DataModelLoader.ModelBuilder model) throws IOException {
		this.target = target;
		this.model = model;
		// Versions up to Constants.VERSION are accepted; a newer one fails before any tag is read.
		this.version = input.readInt();
		if(this.version>Constants.VERSION){
			throw new ConsistencyException("Unable to deserialize protocol version "+
			this.version+", supported protocol is "+Constants.VERSION);
		}
		
		try{
			boolean end = false;
			while(!end){
				short tag = input.readShort();
				switch (tag) {
				case Constants.TAG_PATH:
					readPath();
					break;
				case Constants.TAG_PROPERTIES:
					readProperties();
					break;
				case Constants.TAG_ITEMS:
					readItems();
					break;
				// Data begin and end tags carry no payload and are skipped; only the end tag stops
				// the loop.
				case Constants.TAG_DATA_BEGIN:
					break;
				case Constants.TAG_DATA_END:
					break;
				case Constants.TAG_END:
					end = true;
					break;
				default:
					throw new ConsistencyException("Unexpected tag: "+ tag);
				}
			}
		}catch (EOFException e) {
			// An EOF anywhere, including a missing end tag, surfaces as an unchecked
			// ConsistencyException.
			throw new ConsistencyException("Premature end of file", e);
		}		
	}
	
	private void readPath() throws IOException{
		String path = readString();
		target.setPath(path);
	}
	
	private void readProperties() throws IOException{
		// The count is a signed short; the map read here replaces all existing properties.
		int length = input.readShort();
		Map<String, String> properties = new HashMap<String, String>();
		for (int i = 0; i < length; i++) {
			properties.put(
					readString(),
					readString());
		}
		target.setProperties(properties);
	}
	
	private void readItems() throws IOException{
		String path = readString();
		// With ConsistencyDataImpl the topic is created on first lookup; items follow until the
		// items end tag.
		DataItems items = target.getItems(path);
		boolean end = false;
		while(!end){
			int tag = input.readShort();
			switch (tag) {
			case Constants.TAG_ITEMS_END:
				end = true;
				break;
			case Constants.TAG_ITEM:
				readItem(items);
				break;
			default:
				throw new ConsistencyException("Unexpected tag withing scope: "+tag);
			}
		}
	}
	
	private void readItem(DataItems items) throws IOException{
		String id = readString();
		Node scopeId = model.resolveNode(id);
		
		boolean active = readBoolean();
		Boolean valid = readOptionalBoolean();
		// getItem returns the scope's existing item or, with DataItemsImpl, creates one, so a
		// repeated scope id overwrites the earlier values.
		DataItem item = items.getItem(scopeId);
		item.setActive(active);
		item.setValid(valid);
		// Version 1 items have no sort key field, so the item keeps its current one.
		if(this.version>1) {
			String sortKey = readString();
			item.setSortKey(sortKey);
		}
	}
	
	private String readString() throws IOException{
		int length = input.readInt();
		// -1 encodes null; any other negative length is rejected.
		if (length == -1) {
			return null;
		}
		if (length < 0) {
			throw new ConsistencyException("Invalid string length: " + length);
		}
		// Reads in chunks of at most 8192 bytes, so a large declared length is not allocated up
		// front; e.g. 20000 bytes arrive as 8192, 8192 and 3616.
		byte[] buffer = new byte[Math.min(length, 8192)];
		ByteArrayOutputStream data = new ByteArrayOutputStream(buffer.length);
		int remaining = length;
		while (remaining > 0) {
			int chunk = Math.min(remaining, buffer.length);
			input.readFully(buffer, 0, chunk);
			data.write(buffer, 0, chunk);
			remaining -= chunk;
		}
		return new String(data.toByteArray(), Constants.CHARSET);
	}
	
	private boolean readBoolean() throws IOException {
		int value = input.readShort();
		if(value == Constants.TAG_FALSE){
			return false;
		}else if(value == Constants.TAG_TRUE){
			return true;
		}else {
			throw new ConsistencyException("Not a boolean tag: "+value);
		}
	}
	
	private Boolean readOptionalBoolean() throws IOException {
		int value = input.readShort();
		if(value == Constants.TAG_FALSE){
			return Boolean.FALSE;
		}else if(value == Constants.TAG_TRUE){
			return Boolean.TRUE;
		}else if(value == Constants.TAG_NULL) {
			return null;
		}else {
			throw new ConsistencyException("Not a primitive value tag: "+value);
		}
	}
}
