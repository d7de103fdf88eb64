/*
 * Computes the LU child care deduction for one child by overriding the base class's factor and
 * amount steps. The two factor methods run the same decision table over the child's household,
 * custody, cohabitation and alimony flags. They differ only in the age limit, and each returns
 * FULL_FACTOR, HALF_FACTOR or null. incomeDeductionOne asks incomeFactorOne for the factor of each
 * requested care type, scales amounts from the LU config with it, and sums the parental and
 * third-party parts.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_LU;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildCareDeduction_LU extends UTCChildCareDeduction {

	public UTCChildCareDeduction_LU(ITaxRegistry theProvider, TaxConfig theConfig) {
		super(theProvider, theConfig);
	}

	@Override
	public TaxConfig_LU getServiceConfig() {
		// The cast assumes the constructor was given a TaxConfig_LU; any other config type throws
		// ClassCastException here.
		return (TaxConfig_LU) super.getServiceConfig();
	}

	@Override
	protected BigDecimal parentalDeductionFactor(IUtcTaxGlobalsNp theGlobals, IUtcChild theChild) {
		// Only children under 14 who live with the taxable person, either fully or in alternating
		// custody, can get a parental factor; every other child falls through to null.
		if (isChildYoungerThan(theGlobals, theChild, 14)) {
			final boolean alternierendeObhut = theChild.isLivingInSharedHousehold();
			final boolean wohntImHaushalt = theChild.isLivingInTaxablePersonHousehold();
			if (wohntImHaushalt || alternierendeObhut) {
				// Parents filing one joint declaration get the full factor before any custody,
				// cohabitation or alimony flag is read.
				final boolean gemeinsamBesteuert = !theChild.hasParentsWithSeparateTaxDeclaration();
				if (gemeinsamBesteuert) {
					return FULL_FACTOR;
				}
				final boolean konkubinat = theChild.hasParentsLivingInConcubinate();
				final boolean gemSorgeRecht = theChild.isInJointCustody();
				// Sole custody means the taxable person has custody and it is not joint, so this
				// flag is false whenever gemSorgeRecht is true.
				final boolean sorgeRechtNurSteuerpfl = theChild.isInTaxablePersonCustody() && !gemSorgeRecht;
				final boolean alimentenBezalt = theChild.hasMinorAlimonyFromTaxablePerson();
				final boolean alimentenErhalten = theChild.hasMinorAlimonyFromOtherPerson();
				if (!konkubinat && !gemSorgeRecht && !alternierendeObhut && sorgeRechtNurSteuerpfl) {
					return FULL_FACTOR;
				} else if (!konkubinat && !gemSorgeRecht && alternierendeObhut) {
					return HALF_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && !alternierendeObhut && alimentenErhalten) {
					return FULL_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && alternierendeObhut && (alimentenBezalt || alimentenErhalten)) {
					return HALF_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && !alternierendeObhut && !alimentenBezalt && !alimentenErhalten
						&& wohntImHaushalt) {
					return FULL_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && alternierendeObhut && !alimentenBezalt && !alimentenErhalten) {
					return HALF_FACTOR;
				} else if (konkubinat && !gemSorgeRecht && (alimentenBezalt || alimentenErhalten)) {
					return HALF_FACTOR;
				} else if (konkubinat && !gemSorgeRecht && !alimentenBezalt && !alimentenErhalten && sorgeRechtNurSteuerpfl) {
					return FULL_FACTOR;
				} else if (konkubinat && gemSorgeRecht && (alimentenBezalt || alimentenErhalten)) {
					// With cohabiting parents and joint custody, the factor is half whatever the
					// alimony flags say.
					return HALF_FACTOR;
				} else if (konkubinat && gemSorgeRecht && !alimentenBezalt && !alimentenErhalten) {
					return HALF_FACTOR;
				}
			}
		}
		// Reached for older children, children outside the household, and flag combinations that
		// match no branch, e.g. separate filing, no cohabitation, no joint custody, no alternating
		// custody and no sole custody.
		return null;
	}

	@Override
	protected BigDecimal thirdPartyDeductionFactor(IUtcTaxGlobalsNp theGlobals, IUtcChild theChild) {
		// The same table as parentalDeductionFactor, but with an age limit of 15; the two are
		// separate copies, so editing one leaves the other unchanged.
		if (isChildYoungerThan(theGlobals, theChild, 15)) {
			final boolean alternierendeObhut = theChild.isLivingInSharedHousehold();
			final boolean wohntImHaushalt = theChild.isLivingInTaxablePersonHousehold();
			if (wohntImHaushalt || alternierendeObhut) {
				final boolean gemeinsamBesteuert = !theChild.hasParentsWithSeparateTaxDeclaration();
				if (gemeinsamBesteuert) {
					return FULL_FACTOR;
				}
				final boolean konkubinat = theChild.hasParentsLivingInConcubinate();
				final boolean gemSorgeRecht = theChild.isInJointCustody();
				final boolean sorgeRechtNurSteuerpfl = theChild.isInTaxablePersonCustody() && !gemSorgeRecht;
				final boolean alimentenBezalt = theChild.hasMinorAlimonyFromTaxablePerson();
				final boolean alimentenErhalten = theChild.hasMinorAlimonyFromOtherPerson();
				if (!konkubinat && !gemSorgeRecht && !alternierendeObhut && sorgeRechtNurSteuerpfl) {
					return FULL_FACTOR;
				} else if (!konkubinat && !gemSorgeRecht && alternierendeObhut) {
					return HALF_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && !alternierendeObhut && alimentenErhalten) {
					return FULL_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && alternierendeObhut && (alimentenBezalt || alimentenErhalten)) {
					return HALF_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && !alternierendeObhut && !alimentenBezalt && !alimentenErhalten
						&& wohntImHaushalt) {
					return FULL_FACTOR;
				} else if (!konkubinat && gemSorgeRecht && alternierendeObhut && !alimentenBezalt && !alimentenErhalten) {
					return HALF_FACTOR;
				} else if (konkubinat && !gemSorgeRecht && (alimentenBezalt || alimentenErhalten)) {
					return HALF_FACTOR;
				} else if (konkubinat && !gemSorgeRecht && !alimentenBezalt && !alimentenErhalten && sorgeRechtNurSteuerpfl) {
					return FULL_FACTOR;
				} else if (konkubinat && gemSorgeRecht && (alimentenBezalt || alimentenErhalten)) {
					return HALF_FACTOR;
				} else if (konkubinat && gemSorgeRecht && !alimentenBezalt && !alimentenErhalten) {
					return HALF_FACTOR;
				}
			}
		}
		return null;
	}

	@Override
	public BigDecimal incomeDeductionOne(Set<IUtcChildCareDeductionService.CareType> what, IUtcTaxGlobalsNp theGlobals,
			IUtcChild theChild) {
		// Starts as null, so a set with neither care type selected returns null rather than zero.
		BigDecimal amount = null;
		if (shouldAdd(what, IUtcChildCareDeductionService.CareType.PARENTAL)) {
			// The parental part is the configured in-house amount times the parental factor, then
			// reduced by tax days.
			amount = BigMathUtils.add(amount, //
					reduceByTaxDays(theGlobals, //
							BigMathUtils.multiply(new BigDecimal(getServiceConfig().childInHouseCareDeductionAmount()),
									incomeFactorOne(IUtcChildCareDeductionService.CareType.PARENTAL, theGlobals, theChild))));
		}
		// This configured age limit is separate from the age-15 test inside
		// thirdPartyDeductionFactor.
		if (isChildYoungerThan(theGlobals, theChild, getServiceConfig().childMaxAgeExternalCare())
				&& shouldAdd(what, IUtcChildCareDeductionService.CareType.THIRD_PARTY)) {
			// determine total costs acceptable for tax deduction:
			// received contributions and care costs paid by the
			// other parent are deducted:
			BigDecimal totalCosts = theChild.getExternalCareCosts();
			totalCosts = BigMathUtils.subtract(totalCosts, theChild.getExternalCareReceivedContributions());
			totalCosts = BigMathUtils.subtract(totalCosts, theChild.getExternalCarePaidByOtherParent());
			if (theChild.isExternalCareDueToIllness()) {
				// if care costs are related to child illness, whole amount qualifies,
				// unless the third-party care factor is missing or zero:
				final BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, theGlobals, theChild);
				// Illness-related costs are not capped by the maximum: the net costs stand unless
				// the factor is missing or zero, which drops them.
				if (factor == null || factor.equals(BigDecimal.ZERO)) {
					totalCosts = null;
				}
			} else {
				// otherwise costs are limited by the maximum deduction scaled by the factor:
				final BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, theGlobals, theChild);
				if (factor != null && !factor.equals(BigDecimal.ZERO)) {
					final BigDecimal maxDeduction = reduceByTaxDays(theGlobals,
							BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor));
					// E.g. costs 10000, contributions 2000 and 1000 paid by the other parent leave
					// 7000; a scaled, day-reduced limit of 6000 makes the result 6000.
					totalCosts = BigMathUtils.amin(totalCosts, maxDeduction);
				} else {
					totalCosts = null;
				}
			}
			// costs must be >= 0 (even after deducting received contributions):
			totalCosts = BigMathUtils.amax(totalCosts, BigDecimal.ZERO);
			amount = BigMathUtils.add(amount, totalCosts);
		}
		return amount;
	}

}
