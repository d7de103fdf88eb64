/*
 * Encodes consistency data as the binary stream BinaryReader decodes: a version int written on
 * construction, a short tag before each element, and an end tag written by close. Strings are a
 * byte length int followed by UTF-8 bytes.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.api.ConsistencyDataWriter;
import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.datamodel.Node;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binary writer implementation.
 */
public class BinaryWriter implements ConsistencyDataWriter {
	private static final Logger LOG = LoggerFactory.getLogger(BinaryWriter.class);
	private final DataOutputStream output;
	
	public BinaryWriter(OutputStream out) throws IOException {
		this.output = new DataOutputStream(out);
		// The header is written at once, so every stream begins with the version even if nothing
		// else follows.
		output.writeInt(Constants.VERSION);
	}
	
	@Override
	public void close() throws IOException {
		// Without this end tag the reader reports a premature end of file, so the writer must be
		// closed; this also closes the wrapped stream.
		output.writeShort(Constants.TAG_END);
		output.flush();
		output.close();
	}
		
	@Override
	public void beginData() throws IOException {
		output.writeShort(Constants.TAG_DATA_BEGIN);
		
	}
	
	@Override
	public void endData() throws IOException{
		output.writeShort(Constants.TAG_DATA_END);
	}
	
	@Override
	public void writePath(String path) throws IOException{
		output.writeShort(Constants.TAG_PATH);
		writeString(path);
	}
	
	@Override
	public void writeProperties(Map<String, String> properties) throws IOException{
		output.writeShort(Constants.TAG_PROPERTIES);
		// The entry count is written as a short.
		output.writeShort(properties.size());
		for(Map.Entry<String, String> property : properties.entrySet()){
			writeString(property.getKey());
			writeString(property.getValue());
		}
	}
	
	@Override
	public void beginItems(String path) throws IOException{
		output.writeShort(Constants.TAG_ITEMS);
		writeString(path);
	}
	
	@Override
	public void endItems() throws IOException{
		output.writeShort(Constants.TAG_ITEMS_END);
	}
	
	@Override
	public void writeItem(DataItem item) throws IOException{
		output.writeShort(Constants.TAG_ITEM);
		writeScopeId(item.getScopeId());
		writeBoolean(item.isActive());
		writeOptionalBoolean(item.getValid());
		// The sort key is always written, matching what the reader expects for versions above 1.
		writeString(item.getSortKey());
	}
	
	private void writeOptionalBoolean(Boolean value) throws IOException {
		if(value == null){
			output.writeShort(Constants.TAG_NULL);
		}else{
			writeBoolean(value);
		}		
	}
	
	private void writeString(String value) throws IOException{
		if(value == null){			
			// -1 marks null; otherwise the length counts encoded bytes, not characters, e.g. a
			// single é gives 2.
			output.writeInt(-1);
		}else{
			byte[] b = value.getBytes(Constants.CHARSET);
			output.writeInt(b.length);
			output.write(b);
		}
	}
	
	private void writeBoolean(boolean value) throws IOException {
		if(value){
			output.writeShort(Constants.TAG_TRUE);
		}else{
			output.writeShort(Constants.TAG_FALSE);
		}
	}
	
	private void writeScopeId(Node scopeId) throws IOException {
		// Scope ids are stored as their toString text, which the reader passes to the model
		// builder's resolveNode.
		writeString(scopeId.toString());
	}
}
