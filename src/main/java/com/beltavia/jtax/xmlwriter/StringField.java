/*
 * Wraps a named value for the writer's string method with an optional prefix, skipping output when
 * the value is null unless alwaysWrite is set.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A string field. Written out as character data.
 * 
 *
 */
public class StringField extends ValueField {
	private static final Logger log = LoggerFactory.getLogger(StringField.class);

	public StringField(String name, String value) {
		super(name, value, null);
	}
	public StringField(String name, String value, String prefix) {
		super(name, value, prefix, false);
	}
	public StringField(String name, Object value, boolean alwaysWrite) {
		// Accepts any Object, so the writer's string method may receive values of other types.
		super(name, value, alwaysWrite);
	}
	public StringField(String name, String value, String prefix, boolean alwaysWrite) {
		super(name, value, prefix, alwaysWrite);
	}

	@Override
	public void write(ReportWriter writer) {
		try {
			Object value = getValue();
			if (value != null || isAlwaysWrite()) {
				writer.writeString(getName(), getPrefix(), value);
			}
		} catch (IOException ex) {
			// Logged and not rethrown, so later siblings are still written.
			log.error(getName(), ex);
		}
	}
}
