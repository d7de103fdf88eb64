package com.beltavia.jtax.print.rates;

import com.beltavia.tax.calc.provider.TaxDataProvider;
import com.beltavia.tax.calc.provider.TaxpayerProfile;
import com.beltavia.tax.calc.version.ModuleVersion;
import com.beltavia.tax.rates.TaxData;
import com.beltavia.tax.rates.TaxModule;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only cache of tax data per year, filled through a single provider.
 */
public final class TaxDataFactory {

	private static final Logger log = LoggerFactory
			.getLogger(TaxDataFactory.class.getName());

	private static volatile Map<Integer, TaxData> taxDataCache = new HashMap<Integer, TaxData>();

	private static TaxDataProvider provider;

	/**
	 * Only the first provider is kept while none is set; later calls are ignored.
	 */
	public static synchronized void setProvider(TaxRatesLoader provider) {
		if (TaxDataFactory.provider == null) {
			TaxDataFactory.provider = provider;
		}
	}

	public static synchronized TaxDataProvider getProvider() {
		return provider;
	}

	/**
	 * Throws so that not even reflection can create an instance.
	 */
	private TaxDataFactory() throws InstantiationException {
		throw new InstantiationException("Attempt to instantiate factory class");
	}

	/**
	 * Returns the tax data for the specified taxYear. On the first request
	 * for a year the data is loaded through the current provider and stored
	 * in a cache. It returns null on any error. All errors are logged.
	 */
	public static TaxData getTaxData(int taxYear) {
		TaxData taxRules = null;

		// The lock on the map covers the check and the load, so concurrent requests load a year
		// only once. A failed load is not cached, so the next request retries.
		synchronized (taxDataCache) {
			if (!taxDataCache.containsKey(taxYear)) {
				// search and retrieve the rules
				TaxDataProvider pp = provider;
				if (pp == null) {
					log.error("Unexpected.", new Exception(
							"TaxDataProvider is not yet set."));
					return null;
				}
				taxRules = pp.getTaxData(taxYear);
				if (taxRules != null) {
					taxDataCache.put(taxYear, taxRules);
				} else {
					log.error("Failed to load tax rates data for year "
							+ taxYear + ".");
				}
				// This check runs on every first-time request for a year, whether or not loading
				// succeeded.
				if (ModuleVersion.getInternalVersion() < 122) {
					log
							.error("Module DrTaxCalculatorCommon needs to be updated expected internal version number >=122, loaded version is "
									+ ModuleVersion.getInternalVersion());
				}
			}
			// Null for a year whose load failed.
			return taxDataCache.get(taxYear);
		}
	}

	public static TaxModule getTaxModule(String id, int year) {
		TaxData taxData = getTaxData(year);
		if (taxData != null) {
			try {
				// valueOf throws for an unknown or null id. Either case is caught here and ends in
				// null.
				TaxpayerProfile moduleId = TaxpayerProfile.valueOf(id);
				return taxData.getModule(moduleId);
			} catch (Exception e) {
				log.warn("Module id" + id + "doesn't exist");
			}
		}
		return null;
	}

	/**
	 * Clear any cached tax rates
	 */
	public static void clearCache() {
		// Later requests reload through whatever provider is then set.
		synchronized (taxDataCache) {
			taxDataCache.clear();
		}
	}

	/**
	 * TaxDataProvider that answers from the TaxDataFactory cache.
	 */
	public static class CachedTaxDataProvider implements TaxDataProvider {

		/**
		 * Answers only years already in the cache and never loads.
		 */
		@Override
		public TaxData getTaxData(int taxYear) {
			return taxDataCache.get(taxYear);
		}

		@Override
		public boolean haveTaxData(int taxYear) {
			return taxDataCache.containsKey(taxYear);
		}

	}
}
