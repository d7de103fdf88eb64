package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

/**
 * A node can be field, table etc, by all XML elements which can be written.
 * 
 *
 */
public interface Node2 {

	/**
	 * Each node writes itself and its children through the writer.
	 */
	public void write(ReportWriter writer) throws IOException;

}
