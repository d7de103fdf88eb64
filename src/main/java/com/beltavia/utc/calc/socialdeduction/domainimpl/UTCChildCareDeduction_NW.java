/*
 * Computes the NW child care deduction. The parental part is a configured in-house amount times
 * the parental factor. The third-party part is the net paid costs, capped by a maximum that is
 * scaled by the factor and reduced by tax days. The parental factor comes from the CH module's
 * child deduction service, and the CH parents' tax reduction service turns a partial child factor
 * into FULL_FACTOR or null. The third-party factor depends only on household, cohabitation and
 * support flags, and incomeDeductionOne adds whichever parts are requested.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_NW;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildCareDeduction_NW extends UTCChildCareDeduction {

	public UTCChildCareDeduction_NW(ITaxRegistry theProvider, TaxConfig theConfig) {
		super(theProvider, theConfig);
	}
	
	@Override
	public TaxConfig_NW getServiceConfig() {
		// The cast assumes the constructor was given a TaxConfig_NW; any other config type throws
		// ClassCastException here.
		return (TaxConfig_NW) super.getServiceConfig();
	}

	@Override
	protected BigDecimal parentalDeductionFactor(IUtcTaxGlobalsNp theGlobals, IUtcChild theChild) {
		if (isChildYoungerThan(theGlobals, theChild, 14)) {
			// Only children under 14 are considered, and the CH STANDARD child deduction factor
			// drives the result.
			final BigDecimal childDeductionFactor = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class)
					.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, theGlobals, theChild);
			// a child deduction factor other than 0 or 1 depends on the parent's tax reduction:
			if (childDeductionFactor != null //
					&& childDeductionFactor.compareTo(BigDecimal.ZERO) != 0 //
					&& childDeductionFactor.compareTo(BigDecimal.ONE) != 0) {
				// second precondition - extra freibetrag must be received -
				// is checked by parent's tax deduction service:
				final BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class)
						.incomeFactor(theGlobals, theChild);
				// A partial child factor, e.g. 0.5, becomes FULL_FACTOR only when the parents'
				// reduction factor is non-null and non-zero; otherwise there is no parental
				// factor.
				if (e == null || e.signum() == 0) {
					return null;
				}
				return FULL_FACTOR;
			} else {
				// Factors equal in value to 0 or 1 (compareTo ignores scale, so 1.00 counts as 1)
				// and null are passed through unchanged.
				return childDeductionFactor;
			}
		} else {
			return null;
		}
	}

	@Override
	protected BigDecimal parentalDeduction(IUtcTaxGlobalsNp theGlobals, IUtcChild theChild) {
		BigDecimal result = null;
		// The household test is repeated here, so children living elsewhere get null. Unlike LU,
		// the product is not reduced by tax days.
		if (isChildYoungerThan(theGlobals, theChild, 14)
				&& (theChild.isLivingInTaxablePersonHousehold() || theChild.isLivingInSharedHousehold())) {
			result = BigMathUtils.add(result, //
					BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxInHouseCareDeductionAmount()), //
							incomeFactorOne(IUtcChildCareDeductionService.CareType.PARENTAL, theGlobals, theChild)));
		}
		return result;
	}

	@Override
	protected BigDecimal thirdPartyDeductionFactor(IUtcTaxGlobalsNp theGlobals, IUtcChild theChild) {
		// Boolean.TRUE.equals treats a null flag as false.
		final boolean wohntImHaushalt = Boolean.TRUE.equals(theChild.isLivingInTaxablePersonHousehold()) //
				|| Boolean.TRUE.equals(theChild.isLivingInSharedHousehold());
		final boolean konkubinat = Boolean.TRUE.equals(theChild.hasParentsLivingInConcubinate());
		final boolean hauptsache = Boolean.TRUE.equals(theChild.hasHigherSupportFromTaxablePerson());
		// No age limit applies here; e.g. a child in the household whose parents cohabit gets the
		// full factor only when the taxable person gives the higher support.
		if (wohntImHaushalt && (!konkubinat || hauptsache)) {
			return FULL_FACTOR;
		}
		return null;
	}

	@Override
	public BigDecimal incomeDeductionOne(Set<IUtcChildCareDeductionService.CareType> what, IUtcTaxGlobalsNp theGlobals,
			IUtcChild theChild) {
		BigDecimal result = null;
		if (shouldAdd(what, IUtcChildCareDeductionService.CareType.PARENTAL)) {
			result = parentalDeduction(theGlobals, theChild);
		}
		if (shouldAdd(what, IUtcChildCareDeductionService.CareType.THIRD_PARTY)) {
			BigDecimal totalPaid = theChild.getExternalCareCosts();
			// only children with paid care costs qualify for this deduction:
			if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
				final BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, theGlobals, theChild);
				// A null factor leaves the third-party part out entirely.
				if (factor != null) {
					// the difference can be <0, which is corrected to 0:
					final BigDecimal receivedContributions = theChild.getExternalCareReceivedContributions();
					final BigDecimal maxDeduction = reduceByTaxDays(theGlobals //
							, BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor));
					// E.g. 8000 paid with 1000 in contributions gives 7000, which a limit of 5000
					// caps at 5000. Unlike LU, costs paid by the other parent are not subtracted.
					final BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO);
					result = BigMathUtils.add(result, BigMathUtils.amin(total, maxDeduction));
				}
			}
		}
		return result;
	}
}
