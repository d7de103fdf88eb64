/*
 * Named container that writes a start-element call with its attributes, then each child in order,
 * then the matching end-element call.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collection of field, container etc.
 * @see Section
 * 
 *
 */
public class Element2 extends Container2 implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(Element2.class);

	private String name;

	public Element2(String name) {
		super();
		this.name = name;
	}

	@Override
	public void write(ReportWriter writer) throws IOException {
		writer.startElement(name, getAttributes());
		for (Node2 child : getChildren())
			child.write(writer);
		// The same name goes to both calls so the writer can close what it opened.
		writer.endElement(name);
	}

}
