/*
 * Base for barcode printers over a SettingsEntry tree. It keeps the BarcodeRegistry given at
 * construction and exposes it only to subclasses through the final getRegistry. Subclasses supply
 * both print overloads, one taking only the root and one also taking a dependent index.
 */
package com.beltavia.barcode;

import com.beltavia.jtax.tree.view.SettingsEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodePrinter {

	private static final Logger log = LoggerFactory.getLogger( BarcodePrinter.class.getName() );

	private BarcodeRegistry registry;

	public BarcodePrinter( final BarcodeRegistry registry ) {
		this.registry = registry;
	}

	protected final BarcodeRegistry getRegistry() {
		return registry;
	}

	public abstract void print( SettingsEntry root );

	public abstract void print( int dependentIdx, SettingsEntry root );

}
