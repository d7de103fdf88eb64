/*
 * Holds one tax form entry as a mutable bean: a title, a one-byte type, code, unit, an amount,
 * several text notes, four NumericValue slots and an active flag. The setters for reference, note
 * and comment turn blank text into null, while the other setters store what they are given.
 * writeTo and readFrom move only the scalar and text fields through a length-prefixed binary
 * record, so the four NumericValue fields keep whatever the object already held. The two methods
 * must list the fields in the same order and with the same types.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tax form entry.
 */
public class FormEntry {
	private final static Logger logger = LoggerFactory.getLogger(FormEntry.class.getName());
	private String title;
	private byte type;
	private String code;
	private String unit;
	private double amount;
	private String reference;
	private NumericValue sourceValue;
	private NumericValue targetValue;
	private String note;
	private NumericValue adjustedValue;
	private String comment;
	private NumericValue finalValue;
	private String period;
	private String remark;
	/**
	 * Defaults to false on a new entry and is the last value in the binary record.
	 */
	private boolean active;

	/**
	 * @return the type
	 */
	public byte getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(byte type) {
		this.type = type;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit
	 *            the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference
	 *            the reference to set
	 */
	public void setReference(String reference) {
		// Blank or null input is stored as null, so absence can be tested with a single null check
		// instead of also checking for empty text.
		if (TextUtils.isNotBlank(reference)) {
			this.reference = reference;
		} else {
			this.reference = null;
		}
	}

	/**
	 * @return the sourceValue
	 */
	public NumericValue getSourceValue() {
		return sourceValue;
	}

	/**
	 * @param sourceValue
	 *            the sourceValue to set
	 */
	public void setSourceValue(NumericValue sourceValue) {
		this.sourceValue = sourceValue;
	}

	/**
	 * @return the targetValue
	 */
	public NumericValue getTargetValue() {
		return targetValue;
	}

	/**
	 * @param targetValue
	 *            the targetValue to set
	 */
	public void setTargetValue(NumericValue targetValue) {
		this.targetValue = targetValue;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public void setNote(String note) {
		// Same blank-to-null rule as setReference.
		if (TextUtils.isNotBlank(note)) {
			this.note = note;
		} else {
			this.note = null;
		}
	}

	/**
	 * @return the adjustedValue
	 */
	public NumericValue getAdjustedValue() {
		return adjustedValue;
	}

	/**
	 * @param adjustedValue
	 *            the adjustedValue to set
	 */
	public void setAdjustedValue(NumericValue adjustedValue) {
		this.adjustedValue = adjustedValue;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		// Same blank-to-null rule as setReference.
		if (TextUtils.isNotBlank(comment)) {
			this.comment = comment;
		} else {
			this.comment = null;
		}
	}

	/**
	 * @return the finalValue
	 */
	public NumericValue getFinalValue() {
		return finalValue;
	}

	/**
	 * @param finalValue
	 *            the finalValue to set
	 */
	public void setFinalValue(NumericValue finalValue) {
		this.finalValue = finalValue;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the period
	 */
	public String getPeriod() {
		return period;
	}

	/**
	 * @param period
	 *            the period to set
	 */
	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the active flag
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param value
	 *            set active flag
	 */
	public void setActive(boolean value) {
        active = value;

	}

	@Deprecated
	public void writeTo(DataOutputStream stream) throws IOException {
		// The body is built in a memory buffer first so that its byte length is known and can be
		// written ahead of it as an int prefix.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// Wire layout is title, type, code, unit, amount, reference, note, comment, period,
		// remark, active; readFrom reads the same sequence, so adding or moving a field means
		// changing both methods.
		dos.writeUTF(TextUtils.emptyIfBlank(title));
		dos.writeByte(type);
		dos.writeUTF(TextUtils.emptyIfBlank(code));
		dos.writeUTF(TextUtils.emptyIfBlank(unit));
		dos.writeDouble(amount);
		// writeUTF cannot take null and throws UTFDataFormatException when the modified UTF-8 form
		// of a string exceeds 65535 bytes.
		dos.writeUTF(TextUtils.emptyIfBlank(reference));
		dos.writeUTF(TextUtils.emptyIfBlank(note));
		dos.writeUTF(TextUtils.emptyIfBlank(comment));
		dos.writeUTF(TextUtils.emptyIfBlank(period));
		dos.writeUTF(TextUtils.emptyIfBlank(remark));
		dos.writeBoolean(active);
		dos.flush();
		dos.close();
		dos = null;
		byte[] data = baos.toByteArray();
		// The length prefix tells readFrom exactly how many bytes of the outer stream belong to
		// this record.
		stream.writeInt(data.length);
		stream.write(data);
		stream.flush();
	}

	@Deprecated
	public void readFrom(DataInputStream stream) throws IOException {
		// The prefix alone decides how many bytes are taken: a negative value makes the array
		// allocation throw NegativeArraySizeException, and readFully throws EOFException if the
		// stream ends first.
		int idx = stream.readInt();
		byte[] array = new byte[idx];
		stream.readFully(array);
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				array));
		// Because the whole record is already in the array, a body that ends early still leaves
		// the outer stream at the next record; the IOException is dropped and fields not yet
		// reached keep their previous values.
		try {
			// Fields are assigned directly, not through the setters, so an empty string read for
			// reference, note or comment stays empty instead of becoming null.
			title = dis.readUTF();
			type = dis.readByte();
			code = dis.readUTF();
			unit = dis.readUTF();
			amount = dis.readDouble();
			reference = dis.readUTF();
			note = dis.readUTF();
			comment = dis.readUTF();
			period = dis.readUTF();
			remark = dis.readUTF();
			active = dis.readBoolean();
		} catch (IOException e) {
			// no- op
		}
		dis.close();
		dis = null;
	}

}
