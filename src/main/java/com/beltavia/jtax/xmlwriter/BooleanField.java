/*
 * Wraps a named value that is passed to the writer's boolean method together with an optional
 * prefix, and only when the value is non-null or alwaysWrite is set.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A boolean field. Written out as boolean.
 * 
 *
 */
public class BooleanField extends ValueField {
	private static final Logger log = LoggerFactory.getLogger(BooleanField.class);

	public BooleanField(String name, Boolean value) {
		super(name, value, null);
	}
	public BooleanField(String name, Boolean value, String prefix) {
		super(name, value, prefix, false);
	}
	public BooleanField(String name, Object value, boolean alwaysWrite) {
		// This constructor accepts any Object, so values of other types can reach writeBoolean.
		super(name, value, alwaysWrite);
	}
	public BooleanField(String name, Boolean value, String prefix, boolean alwaysWrite) {
		super(name, value, prefix, alwaysWrite);
	}
	
	@Override
	public void write(ReportWriter writer) {
		try {
			Object value = getValue();
			if (value != null || isAlwaysWrite()) {
				writer.writeBoolean(getName(), getPrefix(), value);
			}
		} catch (IOException ex) {
			log.error(getName(), ex);
		}
	}
}
