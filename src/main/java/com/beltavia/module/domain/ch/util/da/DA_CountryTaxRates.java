/*
 * Holds one country's tax rate arrays for dividends, royalties and interests, and returns the
 * array that matches a requested rate type. The shorter constructors chain into the four-argument
 * one. Any array passed as null is stored as the shared empty array, so a lookup with a listed,
 * non-null type never returns null.
 */
package com.beltavia.module.domain.ch.util.da;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DA_CountryTaxRates {

	private static final Logger LOGGER = LoggerFactory.getLogger(DA_CountryTaxRates.class);
	
	public enum DA_TaxRateType {
		TaxRateForDividends, TaxRateForAnlagefonds, TaxRateForRoyalties, TaxRateForInterests
	}

	private static final DA_TaxRate[] EMPTY_TAXRATES = new DA_TaxRate[0]; 
	
	private String m_countryCode;
	private DA_TaxRate[] m_taxRatesForDividends;
	private DA_TaxRate[] m_taxRatesForRoyalties;
	private DA_TaxRate[] m_taxRatesForInterests;
	

	/**
	 * A single royalty rate is wrapped in a one-element array, so passing null here yields an
	 * array holding null rather than the empty array.
	 */
	public DA_CountryTaxRates(String countryCode, DA_TaxRate[] taxRatesForDividends, DA_TaxRate taxRateForRoyalties) {
		this(countryCode, taxRatesForDividends, new DA_TaxRate[] { taxRateForRoyalties });
	}
	
	public DA_CountryTaxRates(String countryCode, DA_TaxRate[] taxRatesForDividends, DA_TaxRate[] taxRatesForRoyalties) {
		this(countryCode, taxRatesForDividends, taxRatesForRoyalties, EMPTY_TAXRATES);
	}

	public DA_CountryTaxRates(String countryCode, DA_TaxRate[] taxRatesForDividends, DA_TaxRate[] taxRatesForRoyalties,
			DA_TaxRate[] taxRatesForInterests) {
		m_countryCode = countryCode;
		m_taxRatesForDividends = taxRatesForDividends != null ? taxRatesForDividends : EMPTY_TAXRATES;
		m_taxRatesForRoyalties = taxRatesForRoyalties != null ? taxRatesForRoyalties : EMPTY_TAXRATES;
		m_taxRatesForInterests = taxRatesForInterests != null ? taxRatesForInterests : EMPTY_TAXRATES;
	}
	
	

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return m_countryCode;
	}

	public DA_TaxRate[] getTaxRates( DA_TaxRateType trType ) {
		if (trType == null) {
			return null;
		}
		switch (trType) {
		case TaxRateForDividends:
		// TaxRateForAnlagefonds lookups are answered with the dividend array, because no separate
		// array exists for them.
		case TaxRateForAnlagefonds:
			return m_taxRatesForDividends;
		case TaxRateForRoyalties:
			return m_taxRatesForRoyalties;
		case TaxRateForInterests:
			return m_taxRatesForInterests;
		// Reached only for a constant this switch does not list. The warning carries an exception
		// so the log shows the caller's stack trace.
		default:
			LOGGER.warn("Unexpected", new Exception("DA_TaxRateType: '" + trType + "' is not supported."));
			return null;
		}
	}

}
