/*
 * Keeps at most one BarcodeProvider per FormCode and looks them up for callers. Subclasses fill
 * the map in initProviders: they build providers with createProvider or createFixedProvider and
 * pass each one to register. The constructor leaves the map empty, so findProvider returns null
 * for every code until initProviders has run.
 */
package com.beltavia.barcode2;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeProviderRegistry {
	private static final Logger LOG = LoggerFactory.
			getLogger(BarcodeProviderRegistry.class.getName());

	private final int year;
	private final boolean isExtended;
	private final boolean isPrimary;
	
	/**
	 * Keyed by enum constant, so NP_GGST and JP_GGST are separate keys even though they share the
	 * same code strings.
	 */
	private Map<FormCode, BarcodeProvider> providers;
	
	public BarcodeProviderRegistry(final int year, 
			final boolean isExtended, final boolean isPrimary) {
		this.year = year;
		this.isExtended = isExtended;
		this.isPrimary = isPrimary;
		this.providers = new HashMap<FormCode, BarcodeProvider>();
	}
	
	public final int getYear() {
		return year;
	}
	
	public final boolean isPrimary() {
		return isPrimary;
	}
	
	public final boolean isExtended() {
		return isExtended;
	}

	protected BarcodeProvider createProvider(final FormCode formCode) {
		return new BarcodeProvider(formCode, 
				new StandardCodeGenerator(getYear(), isExtended(), isPrimary()));
	}
	
	protected BarcodeProvider createFixedProvider(final FormCode formCode) {
		return new BarcodeProvider(formCode, 
				new FixedSequenceGenerator(isExtended()));
	}
	
	protected void register(final BarcodeProvider provider) throws Exception {
		FormCode formCode = provider.getFormCode();
		// A second provider for the same constant throws, and the first one stays registered.
		if (providers.containsKey(formCode)) {
			throw new Exception("Barcode povider is already defined for form code: " + 
					formCode);
		} else {
			providers.put(formCode, provider);
		}
	}
	
	public abstract void initProviders();

	public BarcodeProvider findProvider(final FormCode formCode) {
		BarcodeProvider provider = null;
		// A missing code logs a warning and yields null, so callers must check the result.
		if (providers.containsKey(formCode)) {
			provider = providers.get(formCode);
		} else {
			LOG.warn("Unable to find BarcodeProvider for code: " + formCode);
		}

		return provider;
	}

}
