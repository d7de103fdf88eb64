/*
 * Decides, for each child, whether the parents' tax reduction applies and turns that into an
 * amount. incomeFactor and incomeDeduction loop over the children through incomeFactorOne. That
 * method rejects a missing birthdate, then routes minors to incomeFactorBelowAgeLimit and others
 * to incomeFactorAboveAgeLimit. Both rules first drop children whose own income exceeds the
 * configured limit, then return FULL_FACTOR or null. The deduction scales each factor by the
 * configured tariff amount, sums the results and applies the tax-day reduction once; no asset
 * factor is produced.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCParentsTaxReduction_CH extends UTCAbstractChildDeduction<TaxConfig>
		implements IUtcParentsTaxReductionService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCParentsTaxReduction_CH.class);

	public UTCParentsTaxReduction_CH(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	/**
	 * Needs five globals (not the single-household flag) and every child id except OwnAssets,
	 * since only income-based factors are computed here.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
            case PeriodTo:
            case TaxYear:
            case IsCouple:
				return true;
			default:
				return false;
			}
		} else if (id instanceof IUtcChild.ChildId) {
			switch ((IUtcChild.ChildId) id) {
			case OwnAssets:
				return false;
			default:
				return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal incomeFactorBelowAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		if (hasRelevantOwnIncome(globals, child)) {
			return null;
		}
		// The flags are read once up front. The Boolean-returning getters are compared with
		// Boolean.TRUE, so a null answer counts as false.
		final boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
		final boolean unterhaltSteuerpfl = child.hasMinorAlimonyFromTaxablePerson();
		final boolean unterhaltAnderer = child.hasMinorAlimonyFromOtherPerson();
		final boolean gemeinsamesSorgeRecht = child.isInJointCustody();
		final boolean steuerpflSorgeRecht = child.isInTaxablePersonCustody();
		final boolean alternierendeObhut = Boolean.TRUE.equals(child.isLivingInSharedHousehold());
		final boolean konkubinatOrAlternierendeObhut = child.hasParentsLivingInConcubinate() || alternierendeObhut;
		final boolean steuerpflHatMehrEinkommen = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
		final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
		final boolean taxablePersonHasNoIncome = child.taxablePersonHasNoIncome();
		final boolean otherPersonHasNoIncome = child.otherPersonHasNoIncome();
		// The child is eligible if the parents are taxed jointly and the child lives in the
		// taxable person's household. For separately taxed parents, one of the listed combinations
		// of custody, household, alimony and higher support from the taxable person must hold.
		boolean expr = (
		gemeinsameBesteuerung && kindWohntImHaushalt
		|| !gemeinsameBesteuerung && kindWohntImHaushalt && gemeinsamesSorgeRecht && unterhaltAnderer
		|| !gemeinsameBesteuerung && gemeinsamesSorgeRecht && alternierendeObhut && unterhaltAnderer
		|| !gemeinsameBesteuerung && kindWohntImHaushalt && gemeinsamesSorgeRecht && !unterhaltAnderer
				&& !unterhaltSteuerpfl && konkubinatOrAlternierendeObhut && steuerpflHatMehrEinkommen
				|| !gemeinsameBesteuerung && kindWohntImHaushalt && gemeinsamesSorgeRecht && !unterhaltAnderer
						&& !unterhaltSteuerpfl && !konkubinatOrAlternierendeObhut
				|| !gemeinsameBesteuerung && kindWohntImHaushalt && steuerpflSorgeRecht
				|| !gemeinsameBesteuerung && !kindWohntImHaushalt && gemeinsamesSorgeRecht && !unterhaltSteuerpfl
						&& alternierendeObhut && steuerpflHatMehrEinkommen);

		// This case covers separately taxed parents in concubinate or alternating custody, with
		// joint custody and no alimony either way. Here income presence overrides the table: a
		// taxable person without income loses the reduction, and otherwise an other person without
		// income grants it. taxablePersonHasNoIncome is checked first, so it wins when neither has
		// income.
		if (!gemeinsameBesteuerung && konkubinatOrAlternierendeObhut
				&& gemeinsamesSorgeRecht && !unterhaltAnderer && !unterhaltSteuerpfl) {
			if (taxablePersonHasNoIncome) {
				expr = false;
			} else if (otherPersonHasNoIncome) {
				expr = true;
			} // if else steuerpfl. und/oder andere Person hat/haben Einkommen: false/true => expr unveraendert
		}
		return expr ? FULL_FACTOR : null;
	}

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		if (hasRelevantOwnIncome(globals, child)) {
			return null;
		}
		final boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
		final boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
		// Alimony from the other person counts as present when either getter answers TRUE. If
		// hasAdultAlimonyFromOtherPerson returns null, both this flag and the explicit FALSE check
		// below stay false.
		final boolean unterhaltAnderer = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson())
				|| Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
		final boolean unterhaltAndererNicht = Boolean.FALSE.equals(child.hasAdultAlimonyFromOtherPerson());
		final boolean steuerpflHatMehrEinkommen = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
		final boolean steuerpflHatWenigerEinkommen = Boolean.FALSE.equals(child.hasHigherSupportFromTaxablePerson());
		final boolean hasNoAdultSupportFromBothParents = Boolean.FALSE.equals(child.hasAdultSupportFromBothParents());
		final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
		final boolean konkubinat = child.hasParentsLivingInConcubinate();
		final boolean isCouple = globals.isCouple();
		final boolean isIncapacitated = child.isIncapacitated();

		// Every clause requires the child to live in the taxable person's household and to be in
		// education or incapacitated, so an adult child failing either always gets null. The last
		// clause only needs hasHigherSupportFromTaxablePerson to give a non-null answer.
		boolean expr = (
		gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated)
		|| !gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple
				&& unterhaltAndererNicht
				|| !gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated)
						&& isCouple && unterhaltAnderer && steuerpflHatMehrEinkommen
						|| !gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated)
								&& konkubinat && !unterhaltSteuerpfl && steuerpflHatMehrEinkommen
								|| !gemeinsameBesteuerung && kindWohntImHaushalt
										&& (child.isInEducation() || isIncapacitated) && konkubinat && unterhaltSteuerpfl
										&& (steuerpflHatMehrEinkommen || hasNoAdultSupportFromBothParents)
										|| !gemeinsameBesteuerung && kindWohntImHaushalt
												&& (child.isInEducation() || isIncapacitated) && !konkubinat
												&& unterhaltAndererNicht
												|| !gemeinsameBesteuerung && kindWohntImHaushalt
														&& (child.isInEducation() || isIncapacitated) && !konkubinat
														&& unterhaltAnderer
														&& (steuerpflHatMehrEinkommen || steuerpflHatWenigerEinkommen));
		return expr ? FULL_FACTOR : null;
	}

	@Override
	protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// A negative childIncomeLimit turns the check off, and a missing own income never
		// disqualifies. The comparison is strict: with a limit of 5000, an income of 5000 keeps
		// the child, while 5000.01 drops it.
		if (getAltConfig(globals.getModuleType()).childIncomeLimit() >= 0. && child.getOwnIncome() != null) {
			return child.getOwnIncome().doubleValue() > getAltConfig(globals.getModuleType()).childIncomeLimit();
		}
		return false;
	}

	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (child.getBirthdate() == null) {
			return null;
		}
		boolean isMinor = isMinorChild(globals, child);
		return isMinor ? incomeFactorBelowAgeLimit(child, globals)
				: incomeFactorAboveAgeLimit(child, globals);
	}

	@Override
	public BigDecimal incomeFactor(IUtcTaxGlobalsNp globals, IUtcChild... children) {
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeFactorOne(globals, child));
		}
		return result;
	}

	/**
	 * Scales the configured parentsTariffDeductionAmount by this child's factor, so the amount
	 * follows whatever factor the concrete age rule returns, such as HALF_FACTOR in the VS
	 * subclass.
	 */
	protected BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		final BigDecimal factor = incomeFactorOne(globals, child);
		final BigDecimal amount = new BigDecimal(getServiceConfig().parentsTariffDeductionAmount());
		return BigMathUtils.multiply(amount, factor);
	}

	@Override
	public BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcChild... children) {
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
		}
		// The tax-day reduction is applied once to the summed amount, not to each child
		// separately.
		return reduceByTaxDays(globals, result);
	}

	/**
	 * No asset-based factor is given for any child.
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null;
	}

}
