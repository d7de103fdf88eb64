/*
 * Replaces the minor-child rule with an ordered chain that can also grant HALF_FACTOR; the adult
 * rule, own-income check, summing and deduction amount are inherited. getServiceConfig narrows the
 * configuration to TaxConfig_VS, so built with another TaxConfig type that call throws
 * ClassCastException.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_VS;

import java.math.BigDecimal;

public class UTCParentsTaxReduction_VS extends UTCParentsTaxReduction_CH {

	public UTCParentsTaxReduction_VS(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public void initService() {
		super.initService();
	}
	
	@Override
	public TaxConfig_VS getServiceConfig() {
		return (TaxConfig_VS) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeFactorBelowAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		if (hasRelevantOwnIncome(globals, child)) {
			return null;
		}
		final boolean gemeinsamesKind = ! child.hasParentsWithSeparateTaxDeclaration();
		final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
		final boolean gemeinsameSorge = child.isInJointCustody();
		final boolean alleinigeSorge = child.isInTaxablePersonCustody();
		final boolean unterhaltSteuerpfl = child.hasMinorAlimonyFromTaxablePerson();
		final boolean unterhaltAnderer = child.hasMinorAlimonyFromOtherPerson();
		final boolean alternierendeObhut = Boolean.TRUE.equals(child.isLivingInSharedHousehold());
		
		// Joint children get the full factor even when they live outside the taxable person's
		// household, unlike the parent rule.
		if (gemeinsamesKind) {			
			return FULL_FACTOR;
		} else if (! gemeinsamesKind && kindWohntImHaushalt && gemeinsameSorge && unterhaltAnderer) {
			return FULL_FACTOR;
		} else if (! gemeinsamesKind && gemeinsameSorge && alternierendeObhut && unterhaltAnderer) {
			return FULL_FACTOR;
		} else if (! gemeinsamesKind && kindWohntImHaushalt && gemeinsameSorge && !unterhaltAnderer && !unterhaltSteuerpfl) {
			return HALF_FACTOR;
		} else if (! gemeinsamesKind && kindWohntImHaushalt && alleinigeSorge) {
			return FULL_FACTOR;
		} else if (! gemeinsamesKind && !kindWohntImHaushalt && gemeinsameSorge && !unterhaltSteuerpfl && !unterhaltAnderer) {
			return HALF_FACTOR;
		} else {
			return null;
		}
	}
}
