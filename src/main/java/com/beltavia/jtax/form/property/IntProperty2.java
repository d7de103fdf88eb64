/*
 * Holds an int where zero means no value. setValue sets the enabled flag for zero and clears it
 * for any other number, and toXml writes nothing while the flag is set. Text and binary input both
 * pass through setValue. Text that does not parse is ignored, and writeData stores the int as four
 * raw bytes with no length prefix.
 */
package com.beltavia.jtax.form.property;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntProperty2 extends BaseProperty {

	private static final Logger LOG9 = LoggerFactory.getLogger(IntProperty2.class);

	private int value = 0;

	public IntProperty2(String name) {
		super(name);
	}

	public static boolean intToBoolean(int value) {
		return value == 0 ? false : true;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		// For example, 5 clears the enabled flag and 0 sets it.
		setEnabled(!intToBoolean(value));
	}

	@Override
	protected String getValueText() {
		return String.valueOf(getValue());
	}

	@Override
	protected void setValueText(String str) {
		try {
			setValue(Integer.parseInt(str));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeInt(getValue());
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		setValue(in.readInt());
	}

	@Override
	protected String toXml(int level) {
		if (isEnabled()) {
			return "";
		}
		return super.toXml(level);
	}

}
