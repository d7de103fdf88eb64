/*
 * Keeps at most one BarcodeProvider per FormCode. Subclasses fill the map in registerProviders,
 * using createProvider or createFixedYearProvider together with registerProvider. getProvider then
 * serves lookups. Every provider made here shares the registry's production flag, and
 * createProvider also passes on its year.
 */
package com.beltavia.app.forms.barcode.coding.provider;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeProviderRegistry {
	private static final Logger LOGGER = LoggerFactory.getLogger(BarcodeProviderRegistry.class.getName());

	private final int year;
	private final boolean production;
	private Map<FormCode, BarcodeProvider> providers;

	public BarcodeProviderRegistry(final int year, final boolean production) {
		this.year = year;
		this.production = production;
		// The map starts empty, because the constructor does not call registerProviders.
		providers = new HashMap<FormCode, BarcodeProvider>();
	}

	private int getYear() {
		return year;
	}

	private boolean isProduction() {
		return production;
	}

	protected BarcodeProvider createProvider(final FormCode code) {
		return new BarcodeProvider(code, new YearBarcodeEncoder(getYear(), isProduction()));
	}

	protected BarcodeProvider createFixedYearProvider(final FormCode code) {
		return new BarcodeProvider(code, new FixedYearBarcodeEncoder(isProduction()));
	}

	/**
	 * A second provider for the same code is rejected with a checked Exception instead of
	 * replacing the first. The keys are enum constants, so constants that share a numeric code
	 * still register separately.
	 */
	protected void registerProvider(final BarcodeProvider provider) throws Exception {
		FormCode code = provider.getFormCode();
		if (providers.containsKey(code)) {
			throw new Exception("Barcode povider is already defined for form code: " + code);
		} else {
			providers.put(code, provider);
		}
	}

	public abstract void registerProviders();

	/**
	 * An unregistered code returns null with a warning, so callers must check the result.
	 */
	public BarcodeProvider getProvider(final FormCode code) {
		if (providers.containsKey(code)) {
			return providers.get(code);
		} else {
			LOGGER.warn("Unable to find BarcodeProvider for code: " + code);
			return null;
		}
	}
}
