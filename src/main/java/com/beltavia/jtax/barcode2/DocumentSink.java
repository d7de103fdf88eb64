package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.tree.view.ResourceLookup;

/**
 * Document Sink handles the output of the document to some output source.
 */
public interface DocumentSink extends Labeled {
	
	/**
	 * Writes the output.
	 * 
	 * @param lookup is the way to find language specific resources.
	 */
	public void write(ResourceLookup lookup);
}
