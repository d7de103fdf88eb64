/*
 * Named container like Element2, but bracketed by the writer's section calls instead of its
 * element calls, with the children written in order between them.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collection of field, container etc.
 * @see Element2
 * 
 *
 */
public class Section extends Container2 implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(Section.class);

	private String name;

	public Section(String name) {
		super();
		this.name = name;
	}

	@Override
	public void write(ReportWriter writer) throws IOException {
		writer.startSection(name, getAttributes());
		for (Node2 child : getChildren())
			child.write(writer);
		writer.endSection(name);
	}
}
