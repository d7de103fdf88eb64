/*
 * Loads a document tree from a stream, exposes its root, reopens a root as a stream, reports load
 * state and serializes to bytes.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.datamodel.node.Root;

import java.io.InputStream;

public interface PrintDataSource {
	
	public void load(InputStream stream) throws Exception;
	
	public Root getDocument();
	
	public InputStream openStream(Root root) throws Exception;
	
	public boolean isLoaded();
	
	public void setDirty(boolean b);
	
	byte[] toBytes(); 
	
	public DataMarker getData();
}
