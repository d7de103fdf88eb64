/*
 * Holds a double where NaN means no value. setValue sets the enabled flag for NaN and clears it
 * for any other number, and toXml writes nothing while the flag is set. Text and binary input both
 * pass through setValue, so a NaN that is parsed or read also clears the value.
 */
package com.beltavia.jtax.form.property;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoubleProperty extends BaseProperty {

	private static final Logger LOG10 = LoggerFactory.getLogger(DoubleProperty.class);

	private double value = Double.NaN;

	public DoubleProperty(String name) {
		super(name);
	}

	public static boolean isValidValue(double value) {
		return Double.isNaN(value) ? false : true;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		if (isValidValue(value)) {
			this.value = value;
			setEnabled(false);
		} else {
			this.value = Double.NaN;
			setEnabled(true);
		}
	}

	@Override
	protected String getValueText() {
		return String.valueOf(getValue());
	}

	@Override
	protected void setValueText(String str) {
		try {
			setValue(Double.parseDouble(str));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		// This is eight raw bytes with no length prefix, unlike the block format in
		// BooleanProperty2.
		out.writeDouble(getValue());
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		setValue(in.readDouble());
	}

	@Override
	protected String toXml(int level) {
		if (isEnabled()) {
			return "";
		}
		return super.toXml(level);
	}
}
