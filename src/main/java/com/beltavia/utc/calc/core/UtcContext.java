/*
 * Creates and initializes a TaxRegistry at construction. processTaxDeclarationClose empties the
 * cached registries. dispose also drops the reference, so getTaxRegistry then returns null.
 */
package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

public class UtcContext  {

	private ITaxRegistry taxRegistry;

	public UtcContext(IServiceFactoryProvider serviceFactoryProvider, ITaxDataProvider taxDataProvider) {
		this.taxRegistry = new TaxRegistry(taxDataProvider);
		this.taxRegistry.initialize(serviceFactoryProvider);
	}

	public ITaxRegistry getTaxRegistry() {
		return this.taxRegistry;
	}
	
	public void processTaxDeclarationClose() {
		if(taxRegistry != null) {
			taxRegistry.clearRegistry();
		}
	}
	
	public void dispose() {
		processTaxDeclarationClose();
		taxRegistry = null;
	}

}
