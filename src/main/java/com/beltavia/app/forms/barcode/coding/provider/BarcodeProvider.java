/*
 * Binds one FormCode to an encoder, and writes the encoded barcode for a given sequence number
 * into a target field of a settings entry.
 */
package com.beltavia.app.forms.barcode.coding.provider;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.tree.view.SettingsEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeProvider {
	private static final Logger LOGGER = LoggerFactory.getLogger(BarcodeProvider.class.getName());

	private final FormCode formCode;
	private final BarcodeEncoder encoder;

	public BarcodeProvider(final FormCode formCode, final BarcodeEncoder encoder) {
		this.formCode = formCode;
		this.encoder = encoder;
	}

	public FormCode getFormCode() {
		return formCode;
	}

	private String encodeValue(final int sequence) {
		return encoder.encode(formCode, sequence);
	}

	/**
	 * The stored value is whatever the encoder returns for this provider's form code and the given
	 * sequence. Each call overwrites the target field.
	 */
	public void writeBarcode(final int sequence, final SettingsEntry parent, final BooleanValueId targetField) {
		parent.setValue(targetField, encodeValue(sequence));
	}
}
