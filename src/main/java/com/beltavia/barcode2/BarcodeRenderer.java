/*
 * Abstract base for renderers that write barcodes into a settings entry, using providers from a
 * registry supplied at construction; subclasses implement rendering with or without an explicit
 * sequence number.
 */
package com.beltavia.barcode2;

import com.beltavia.jtax.tree.view.SettingsEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeRenderer {
	private static final Logger LOG = LoggerFactory.
			getLogger(BarcodeRenderer.class.getName());

	private BarcodeProviderRegistry registry;
	
	public BarcodeRenderer(final BarcodeProviderRegistry registry) {
		this.registry = registry;
	}
	
	protected final BarcodeProviderRegistry getRegistry() {
		return registry;
	}
	
	public abstract void render(SettingsEntry target);
	
	public abstract void render(final int sequence, SettingsEntry target);
	
}
