/*
 * Changes how canton Schwyz counts children for the income basic deduction. Only minor children
 * count, and their STANDARD income factors from the child deduction service are summed. Without
 * that service, it logs an error and returns null.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Canton Schwyz (SZ).
 *
 */
public class UTCBasicDeduction_SZ extends UTCBasicDeduction {
	//
	// constants
	//

	/** logging */
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCBasicDeduction_SZ.class);

	//
	// constructor
	//

	/**
	 * Constructor.
	 * 
	 * @param taxRegistry
	 * @param config
	 */
	public UTCBasicDeduction_SZ(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	//
	// overrides
	//

	/**
	 * SZ counts only minor children.
	 * 
	 * @param globals
	 *            other required basic information
	 * @param children
	 *            the set of children
	 * @return factor
	 */
	@Override
	protected BigDecimal incomeEligibleChildren(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
		final IUtcChildDeductionService childService = getChildService();
		if (childService != null) {
			BigDecimal result = null;
			for (final IUtcChild child : children) {
				// Whether a child is a minor is decided with the child service's own config, so
				// that config controls the age rule.
				if (UTCAbstractChildDeduction.isMinorChild(globals, child, childService.getServiceConfig())) {
					final BigDecimal factor = childService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
					// The sum starts at null and grows only for minors, so the result stays null
					// when no child is a minor, including an empty array.
					result = BigMathUtils.add(result, factor);
				}
			}
			return result;
		}
		// Reached when getChildService() returns null; the caller then receives null as the child
		// count.
		LOGGER.error("Cannot count children without IUtcChildDeductionService.");
		return null;
	}
}
