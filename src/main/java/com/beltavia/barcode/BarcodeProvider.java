/*
 * Binds one FormType to a formatter and the registry's suffix, and writes the resulting barcode
 * into a settings entry. writeBarcode asks the formatter for the complete code, then stores it
 * twice: raw under the useCode id, and wrapped as a placeholder under the code id.
 */
package com.beltavia.barcode;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeProvider {

	private static final Logger log = LoggerFactory.getLogger( BarcodeProvider.class.getName() );

	private final FormType formType;
	private final String suffix;
	private final BarcodeFormatter formatter;

	public BarcodeProvider( final FormType formType, final String suffix, final BarcodeFormatter formatter ) {
		this.formType = formType;
		this.suffix = suffix;
		this.formatter = formatter;
	}

	public FormType getFormType() {
		return formType;
	}

	/**
	 * The stored suffix reaches the formatter as its agencyCode argument, so in the code it sits
	 * before the counter rather than at the end.
	 */
	private String buildCode( final int dependentIdx ) {
		return formatter.format( formType, suffix, dependentIdx );
	}

	/**
	 * Builds the same text as PlaceholderUtil, e.g. "0106151203711" becomes
	 * "${zoli=0106151203711}".
	 */
	public final static String toPlaceholder( final String code ) {
		return "${zoli=" + code + "}";
	}

	public void writeBarcode( final int dependentIdx, final SettingsEntry entry, final BooleanValueId useCode, final ListValueId code ) {
		final String completeCode = buildCode( dependentIdx );
		entry.setValue( useCode, completeCode );
		entry.setValue( code, toPlaceholder( completeCode ) );
	}

}
