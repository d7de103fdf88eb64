/*
 * Wraps a named value for the writer's number method with an optional prefix, skipping output when
 * the value is null unless alwaysWrite is set.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A numeric field. Written out as number.
 * 
 *
 */
public class NumberField extends ValueField {
	private static final Logger log = LoggerFactory.getLogger(NumberField.class);

	public NumberField(String name, Number value) {
		super(name, value, null);
	}
	public NumberField(String name, Number value, String prefix) {
		super(name, value, prefix, false);
	}
	public NumberField(String name, Object value, boolean alwaysWrite) {
		// Takes any Object rather than a Number, so non-numeric values can reach writeNumber.
		super(name, value, alwaysWrite);
	}
	public NumberField(String name, Number value, String prefix, boolean alwaysWrite) {
		super(name, value, prefix, alwaysWrite);
	}

	@Override
	public void write(ReportWriter writer) {
		try {
			Object value = getValue();
			if (value != null || isAlwaysWrite()) {
				writer.writeNumber(getName(), getPrefix(), value);
			}
		} catch (IOException ex) {
			// Logged under the field name and not rethrown, so the enclosing container keeps
			// writing its other children.
			log.error(getName(), ex);
		}
	}
}
