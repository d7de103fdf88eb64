/*
 * Wraps a named value for the writer's date method with an optional prefix, skipping output when
 * the value is null unless alwaysWrite is set.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A date field. Written out as date, together with its prefix if set.
 *
 */
public class DateField extends ValueField {
	private static final Logger log = LoggerFactory.getLogger(DateField.class);

	public DateField(String name, Date value) {
		super(name, value, null);
	}
	public DateField(String name, Date value, String prefix) {
		super(name, value, prefix, false);
	}
	public DateField(String name, Object value, boolean alwaysWrite) {
		// Takes any Object, so a value that is not a Date can reach writeDate.
		super(name, value, alwaysWrite);
	}
	public DateField(String name, Date value, String prefix, boolean alwaysWrite) {
		super(name, value, prefix, alwaysWrite);
	}

	@Override
	public void write(ReportWriter writer) {
		try {
			Object value = getValue();
			if (value != null || isAlwaysWrite()) {
				// With alwaysWrite set and no value, writeDate receives null.
				writer.writeDate(getName(), getPrefix(), value);
			}
		} catch (IOException ex) {
			// Logged rather than rethrown, so one failing field does not stop its siblings.
			log.error(getName(), ex);
		}
	}
}
