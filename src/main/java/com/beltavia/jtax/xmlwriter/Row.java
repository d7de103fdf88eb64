/*
 * Unnamed container that writes a start-row call with its attributes, then its children in order,
 * then an end-row call.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Row extends Container2 implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(Row.class);

	@Override
	public void write(ReportWriter writer) throws IOException {
		writer.startRow(getAttributes());
		for (Node2 child : getChildren())
			child.write(writer);
		writer.endRow();
	}

}
