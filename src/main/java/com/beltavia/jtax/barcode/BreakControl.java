/*
 * A control that carries no data: it writes and reads nothing, reports no children and no
 * properties, answers property lookups with null or -1, ignores property writes and returns no
 * style record. It passes the byte 18 to the base constructor and always returns the same fixed
 * identifier.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BreakControl extends AbstractControl {

	private static final Logger logger = LoggerFactory.getLogger(BreakControl.class);
	public BreakControl(ControlContainer parent) {
		super(parent, (byte) 18);
	}

	public BreakControl(BreakControl source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new BreakControl(this);
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getIdentifier() {
		return "__COMMENTS__";
	}

	/**
	 * Both stream methods are empty, so writing and reading stay in step with no bytes for this
	 * control.
	 */
	@Override
	protected void writeFields(DataOutputStream out) {
	}

	@Override
	protected void readFields(DataInputStream in) {
	}

	@Override
	public int getChildCount() {
		return 0;
	}

	@Override
	public Object getProperty(int index) {
		return null;
	}

	@Override
	public int getIntProperty(int index) {
		return -1;
	}

	@Override
	public String getStringProperty(int index) {
		return null;
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public BaseStyle toRecord() {
		return null;
	}

	@Override
	protected void readRecord() {
	}
}
