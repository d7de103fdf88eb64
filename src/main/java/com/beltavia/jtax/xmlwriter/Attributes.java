/*
 * Collects Attribute2 pairs in the order added and hands them to the writer as one map in a single
 * call; Report uses an instance as its header.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Attributes implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(Attributes.class);

	private List<Attribute2> attributes;

	public Attributes() {
		super();
		attributes = new ArrayList<Attribute2>();
	}

	public void addAttribute(Attribute2 attribute) {
		// Null attributes are skipped, so addAttributes accepts lists containing nulls.
		if (attribute != null)
			attributes.add(attribute);
	}

	public void addAttributes(List<Attribute2> attributes) {
		if (attributes != null)
			for (Attribute2 attribute : attributes)
				addAttribute(attribute);
	}

	@Override
	public void write(ReportWriter writer) throws IOException {
		// A HashMap means a repeated name keeps the last value added, and the writer receives the
		// pairs in no set order.
		Map<String, String> map = new HashMap<String, String>();

		for (Attribute2 attribute : attributes)
			map.put(attribute.getName(), attribute.getValue());

		writer.writeAttributes(map);

	}
}
