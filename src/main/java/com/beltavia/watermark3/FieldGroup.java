/*
 * Pairs a group name with the field value ids; WatermarkFactory.addEntry creates one per call and
 * plan turns each into a WatermarkPrinter.
 */
package com.beltavia.watermark3;

import com.beltavia.jtax.value.ValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FieldGroup {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(FieldGroup.class);
	
	private final ValueId[] fields;
	private final String name;
	
	public FieldGroup(String name, ValueId...fields) {
		this.name = name;
		this.fields = fields;
	}
	
	public String getName() {
		return name;
	}
	
	public ValueId[] getFields() {
		return fields;
	}
}
