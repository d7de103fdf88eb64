/*
 * Binds one FormCode to a CodeGenerator and writes the generated barcode into a settings entry:
 * render asks the generator for the code of the given sequence number and stores it under the
 * supplied value id.
 */
package com.beltavia.barcode2;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.BooleanValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeProvider {
	private static final Logger LOG = LoggerFactory.getLogger(BarcodeProvider.class.getName());

	private final FormCode formCode;
	private final CodeGenerator generator;
	

	public BarcodeProvider(final FormCode formCode, final CodeGenerator generator) {
		this.formCode = formCode;
		this.generator = generator;
	}
	
	public FormCode getFormCode() {
		return formCode;
	}
	
	private String generateCode(final int sequence) {
		return this.generator.generate(this.formCode, sequence);
	}

	public void render(final int sequence, SettingsEntry target, BooleanValueId valueId) {
		target.setValue(valueId, generateCode(sequence));
	}
}
