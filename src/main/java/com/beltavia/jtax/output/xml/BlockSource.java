package com.beltavia.jtax.output.xml;

import java.util.List;

/**
 * Provider for document sections
 */
public interface BlockSource {
	
	/**
	 * Gets the list of blocks.
	 * 
	 * @return is a list of blocks.
	 */
	public List<XmlDocumentSection> getBlocks();
}
