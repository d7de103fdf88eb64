/*
 * Extends the string property with three boolean flags (default, initial and carryover) that are
 * carried through XML attributes and a binary form. getXmlName appends an attribute only for a
 * flag that is true. loadValueFromNode sets a flag only when its attribute text is nonempty, so an
 * absent attribute leaves the flag as it was. writeData wraps the parent's data and the three
 * flags in one length-prefixed block, and readData reads that block back in the same order.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class BooleanProperty2 extends StringProperty {

	private static final Logger LOG8 = LoggerFactory.getLogger(BooleanProperty2.class);

	private static final String DEF_VALUE_ATTR = "defValue";
	private static final String INIT_VALUE_ATTR = "initValue";
	private static final String CARRYOVER_ATTR = "Carryover";

	private boolean defValue = false;
	private boolean initValue = false;
	private boolean carryover = false;

	public BooleanProperty2(String name) {
		super(name);
	}

	public boolean getDefValue() {
		return defValue;
	}

	public void setDefValue(boolean defValue) {
		this.defValue = defValue;
	}

	public boolean getInitValue() {
		return initValue;
	}

	public void setInitValue(boolean initValue) {
		this.initValue = initValue;
	}

	public boolean getCarryover() {
		return carryover;
	}

	public void setCarryover(boolean carryover) {
		this.carryover = carryover;
	}

	@Override
	protected String getXmlName() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getXmlName());
		// False is the field default, so leaving a false flag out of the XML still round-trips to
		// false.
		if (getDefValue() == true) {
			sb.append(XmlUtils.attribute(DEF_VALUE_ATTR, Boolean.TRUE.toString()));
		}
		if (getInitValue() == true) {
			sb.append(XmlUtils.attribute(INIT_VALUE_ATTR, Boolean.TRUE.toString()));
		}
		if (getCarryover() == true) {
			sb.append(XmlUtils.attribute(CARRYOVER_ATTR, Boolean.TRUE.toString()));
		}
		return sb.toString();
	}

	@Override
	protected void loadValueFromNode(Element node) {
		super.loadValueFromNode(node);
		String str = XmlUtils.getAttribute(node, DEF_VALUE_ATTR);
		if (str.length() > 0) {
			// Boolean.valueOf gives true only for "true" in any letter case, so any other nonempty
			// text such as "yes" sets the flag to false.
			setDefValue(Boolean.valueOf(str).booleanValue());
		}
		str = XmlUtils.getAttribute(node, INIT_VALUE_ATTR);
		if (str.length() > 0) {
			setInitValue(Boolean.valueOf(str).booleanValue());
		}
		str = XmlUtils.getAttribute(node, CARRYOVER_ATTR);
		if (str.length() > 0) {
			setCarryover(Boolean.valueOf(str).booleanValue());
		}
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		// The data is built in memory first so that its byte length can be written ahead of it,
		// letting readData take exactly this block from the stream.
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(bs);
		super.writeData(ds);
		// The order is defValue, carryover, initValue, not the declaration order, and readData
		// must read them in this same order.
		ds.writeBoolean(getDefValue());
		ds.writeBoolean(getCarryover());
		ds.writeBoolean(getInitValue());
		ds.flush();
		ds.close();
		ds = null;
		byte[] bytes = bs.toByteArray();
		out.writeInt(bytes.length);
		out.write(bytes);
		out.flush();
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		byte[] bytes = readBlock(in);
		DataInputStream ds = new DataInputStream(new ByteArrayInputStream(bytes));
		// The whole block has already been taken from the outer stream, so a short block leaves
		// that stream in the right place. A read that fails here is dropped, and any later flags
		// keep their earlier values.
		try {
			super.readData(ds);
			setDefValue(ds.readBoolean());
			setCarryover(ds.readBoolean());
			setInitValue(ds.readBoolean());
		} catch (IOException e) {
		}
		ds.close();
		ds = null;
	}

	/**
	 * Reads a four-byte length, then up to that many bytes in chunks of at most 8192. For example,
	 * a length of 10000 takes 8192 bytes and then 1808. At end of stream it stops early, so the
	 * array can be shorter than the length.
	 */
	private static byte[] readBlock(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			throw new IOException("Invalid block length: " + length);
		}
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0) {
				break;
			}
			bs.write(buf, 0, n);
			remaining -= n;
		}
		return bs.toByteArray();
	}
}
