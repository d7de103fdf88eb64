/*
 * Keeps at most one BarcodeProvider per FormType for a given year and builds providers with one of
 * three formatters. Subclasses implement registerProviders, creating providers through the create
 * methods and adding them with register. The constructor does not call registerProviders, so
 * getProvider finds nothing until it has run. Lookups of unregistered form types log a warning and
 * return null, so callers must check the result.
 */
package com.beltavia.barcode;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeRegistry {

	private static final Logger log = LoggerFactory.getLogger( BarcodeRegistry.class.getName() );

	// default barcode settings
	private static final String defaultCode = "711";
	private static final String defaultSuffix = "12";
	private static final String defaultRevision = "12";

	// members
	private final int year;
	/**
	 * Passed to each formatter as its trailing suffix; the default is "711".
	 */
	private final String code;
	/**
	 * Passed to each provider, which hands it to the formatter as the agency part; the default is
	 * "12".
	 */
	private final String suffix;
	private Map<FormType, BarcodeProvider> providers;

	public BarcodeRegistry( final int year, final String code, final String suffix ) {
		// save parameters
		this.year = year;
		this.code = code;
		this.suffix = suffix;

		// init hash-map
		providers = new HashMap<FormType, BarcodeProvider>();
	}

	/**
	 * With the defaults and year 2015, createProvider(GH) yields "010" + "6" + "15" + "12" +
	 * counter + "711".
	 */
	public BarcodeRegistry( final int year ) {
		this( year, defaultCode, defaultSuffix );
	}

	private int getYear() {
		return year;
	}

	private String getCode() {
		return code;
	}

	private String getSuffix() {
		return suffix;
	}

	protected BarcodeProvider createProvider( final FormType formType ) {
		return new BarcodeProvider( formType, getSuffix(), new SequenceBarcodeFormatter( getYear(), getCode() ) );
	}

	/**
	 * Same as createProvider, except that the counter is capped at maxCounter; a maxCounter of
	 * zero or less means no cap.
	 */
	protected BarcodeProvider createProvider( final FormType formType, final int maxCounter ) {
		return new BarcodeProvider( formType, getSuffix(), new SequenceBarcodeFormatter( getYear(), maxCounter, getCode() ) );
	}

	protected BarcodeProvider createSimpleProvider( final FormType formType ) {
		return new BarcodeProvider( formType, getSuffix(), new SimpleBarcodeFormatter( getYear(), getCode() ) );
	}

	/**
	 * The year part is always "99" here, whatever year the registry holds.
	 */
	protected BarcodeProvider createZeroYearProvider( final FormType formType ) {
		return new BarcodeProvider( formType, getSuffix(), new ZeroYearBarcodeFormatter( getCode() ) );
	}

	protected void register( final BarcodeProvider provider ) throws Exception {
		// read form-type from provider
		final FormType formType = provider.getFormType();

		// is there already a provider for this formType?
		if ( providers.containsKey( formType ) ) {
			// A duplicate is rejected rather than replacing the earlier provider; the message
			// lists the form codes through FormType.toString.
			throw new Exception( "Barcode povider is already defined for form code: " + formType );
		}
		providers.put( formType, provider );
	}

	public abstract void registerProviders();

	public BarcodeProvider getProvider( final FormType formType ) {
		if ( providers.containsKey( formType ) ) {
			return providers.get( formType );
		}
		log.warn( "Unable to find BarcodeProvider for code: " + formType );
		return null;
	}

}
