/*
 * Boolean setting that counts as set only while its value differs from the default given to the
 * constructor. setValue enables the property when the value equals that default and disables it
 * otherwise, so only differing values are written to XML.
 */
package com.beltavia.jtax.form.property;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanProperty extends BaseProperty {
	private static final Logger LOG5 = LoggerFactory.getLogger(BooleanProperty.class);

    private boolean value;
    private boolean expectedValue;

    public BooleanProperty(String name, boolean dv) {
        super(name);
        // The constructor does not call setValue, so the property stays enabled until a value is
        // set, even when the default is true.
        value = false;
        expectedValue = dv;
    }

    public static boolean differs(boolean value, boolean dv) {
        return value != dv;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean newValue) {
        this.value = newValue;
        setEnabled(newValue == expectedValue);
    }

	@Override
	protected String getValueText() {
		return String.valueOf(getValue());
	}

	@Override
	protected void setValueText(String text) {
		// Text other than true or false, in any case, is logged and then parsed by Boolean.valueOf
		// as false; for example, with default true, "yes" logs an error, stores false and disables
		// the property.
		if (!"true".equalsIgnoreCase(text) && !"false".equalsIgnoreCase(text)) {
			LOG5.error("Property '" + getName() + "'. Unexpected value '" + text + "'. Should be either 'true' or 'false'.");
		}
		setValue(Boolean.valueOf(text));
	}
    
    @Override
    protected void writeData(DataOutputStream dos) throws IOException {
        dos.writeBoolean(getValue());
    }

    @Override
    protected void readData(DataInputStream dis) throws IOException {
        setValue(dis.readBoolean());
    }
    
    @Override
    protected String toXml(int level) {
    	if (!isEnabled()) {
    		return super.toXml(level);
    	}
    	return "";
    }
}
