/*
 * Subclasses implement writeHeader and writeItem, and they reach the providers through
 * getRegistry.
 */
package com.beltavia.app.forms.barcode.coding.provider;

import com.beltavia.jtax.tree.view.SettingsEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes barcode values into settings entries, using the providers of a
 * {@link BarcodeProviderRegistry}.
 */
public abstract class BarcodeDocumentWriter {
	private static final Logger LOGGER = LoggerFactory.getLogger(BarcodeDocumentWriter.class.getName());

	/**
	 * The registry is fixed by the constructor, and no setter replaces it.
	 */
	private BarcodeProviderRegistry registry;

	public BarcodeDocumentWriter(final BarcodeProviderRegistry registry) {
		this.registry = registry;
	}

	protected final BarcodeProviderRegistry getRegistry() {
		return registry;
	}

	public abstract void writeHeader(final SettingsEntry entry);

	public abstract void writeItem(int sequence, final SettingsEntry entry);

}
