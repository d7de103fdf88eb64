package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Canton Graubuenden (GR).
 *
 */
public class UTCBasicDeduction_GR extends UTCBasicDeduction {
	//
	// constants
	//

	/** logging */
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCBasicDeduction_GR.class);

	//
	// constructor
	//

	/**
	 * Constructor.
	 * 
	 * @param taxRegistry
	 * @param config
	 */
	public UTCBasicDeduction_GR(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	//
	// helper
	//

	/**
	 * Checks wether there are single parents (parent without partner and at least one supported child) for calculation of allowance.
	 * 
	 * @param globals
	 *            the tax globals to be checked
	 * @param childCount
	 *            the number of supported children considered to reduce income or asset limitation
	 * 
	 * @return always false, GR treats no one as single parent
	 */
	@Override
	protected boolean isSingleParent(IUtcTaxGlobalsNp globals, BigDecimal childCount) {
		// Always false, so any branch that relies on this two-argument check never takes the
		// single-parent path for GR.
		return false;
	}
}
