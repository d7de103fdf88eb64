/*
 * Changes only the asset factor of the inherited child deduction. For a minor, the factor is the
 * ModuleType.CH STANDARD income factor rounded up to a whole number. That factor is withheld when
 * the taxable person's higher support is explicitly false, or when it is unknown and
 * isAdultKidWithOtherParent is not true. Adults get null.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBS;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_BS extends UTCChildDeduction_CH {

    private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_BS.class);
    
	public UTCChildDeduction_BS(ITaxRegistry taxRegistry, TaxConfigBS config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigBS getServiceConfig() {
		return (TaxConfigBS) super.getServiceConfig();
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals,
	                                    IUtcChild child) {
		if (isMinorChild(globals, child)) {
			BigDecimal childDeductionFactor = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class)
	                .incomeFactor(ChildTypeIncome.STANDARD, globals, child);
			if (childDeductionFactor != null) {
				// CEILING at scale 0 turns any positive partial factor into 1, so 0.5 becomes 1,
				// while 0 stays 0.
				childDeductionFactor = childDeductionFactor.setScale( 0, RoundingMode.CEILING );
			}
			// Relevanten Unterhalt, nicht Erwachsenenunterhalt, Ermittelung
            boolean inHousehold = child.isAdultKidWithOtherParent() == null 
                    ? false : child.isAdultKidWithOtherParent().booleanValue();
            // A null isAdultKidWithOtherParent counts as false. Only a positive factor is checked
            // against the support rules: support unknown with the flag true keeps factor 1, and
            // support true always keeps it.
            if (childDeductionFactor != null && childDeductionFactor.compareTo(BigDecimal.ZERO) > 0) {
                if (child.hasHigherSupportFromTaxablePerson()!=null && 
                        !child.hasHigherSupportFromTaxablePerson()) {
                    return null;
                } else if (!inHousehold && 
                        child.hasHigherSupportFromTaxablePerson()== null) { 
                    return null;
                }
			}
			// A null or zero factor is returned without the support checks.
			return childDeductionFactor;
		} else {
			return null;
		}
	}

	@Override
	public boolean requires(IUtcId id) {
		return super.requires(id);
	}
}
