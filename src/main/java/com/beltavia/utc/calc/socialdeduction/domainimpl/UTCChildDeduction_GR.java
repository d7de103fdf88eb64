/*
 * Computes GR child deductions on top of the CH logic, with amounts by school stage and factors by
 * custody and support. incomeDeductionOne turns a STANDARD request into a cumulative set of stages
 * via translateStandard. It then adds the configured amount for each stage and scales the sum by
 * the factor of the highest stage. incomeFactorOne checks that the child's age and residence fit
 * the requested stage; incomeFactorOneGR then picks one of two rule tables by minority, each
 * returning FULL_FACTOR, HALF_FACTOR or null. hasRelevantOwnIncome gates both tables on the
 * child's own income plus scholarship.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigGR;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_GR extends UTCChildDeduction_CH {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_GR.class);
	/**
	 * The sets are cumulative, each stage also holding the earlier ones, so a higher stage adds
	 * the base amount and the age increment on top of its own increment.
	 */
	@SuppressWarnings("serial")
	private static final Set<ChildTypeIncome> PRE_SCHOLAR_SET = new HashSet<ChildTypeIncome>() {
		{
			add(ChildTypeIncome.PRE_SCHOLAR);
		}
	};
	@SuppressWarnings("serial")
	private static final Set<ChildTypeIncome> SCHOLAR_SET = new HashSet<ChildTypeIncome>() {
		{
			add(ChildTypeIncome.PRE_SCHOLAR);
			add(ChildTypeIncome.SCHOLAR);
		}
	};
	@SuppressWarnings("serial")
	private static final Set<ChildTypeIncome> RESIDENCE_EXTERNAL_SET = new HashSet<ChildTypeIncome>() {
		{
			add(ChildTypeIncome.PRE_SCHOLAR);
			add(ChildTypeIncome.SCHOLAR);
			add(ChildTypeIncome.RESIDENCE_EXTERNAL);
		}
	};

	public UTCChildDeduction_GR(ITaxRegistry taxRegistry, TaxConfigGR config) {
		super(taxRegistry, config);
	}

	@Override
	public void initService() {
		super.initService();
	}

	@Override
	public TaxConfigGR getServiceConfig() {
		return (TaxConfigGR) super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child) {
		// Age is computed once and feeds the age-dependent increment.
		int age = getChildAge(globals, child);
		BigDecimal result = null;

		// Only a STANDARD request is translated; an explicit set of stages is used as given.
		if (what.contains(ChildTypeIncome.STANDARD)) {
			ChildTypeIncome selector = this.translateStandard(globals, child);
			if (selector == null)
				return null;
			switch (selector) {
				case PRE_SCHOLAR:
					what = PRE_SCHOLAR_SET;
					break;
				case SCHOLAR:
					what = SCHOLAR_SET;
					break;
				case RESIDENCE_EXTERNAL:
					what = RESIDENCE_EXTERNAL_SET;
					break;
				default:
					return null;
			}
		}

		// Branches run from the highest stage down, so exactly one factor is applied. Example: an
		// external-residence scholar gives RESIDENCE_EXTERNAL_SET, so amount = external increment
		// + age increment for the age + childDeductionAmount(0), times the RESIDENCE_EXTERNAL
		// factor.
		if (what.contains(ChildTypeIncome.RESIDENCE_EXTERNAL)) {
			BigDecimal factor = this.incomeFactorOne(ChildTypeIncome.RESIDENCE_EXTERNAL, globals, child);
			// A null factor or the ZERO constant leaves the result null, meaning no deduction.
			if ((factor != null) && (factor != BigDecimal.ZERO)) {
				double amount = getServiceConfig().childExternalEducationDeducationIncrement();
				if (what.contains(ChildTypeIncome.SCHOLAR))
					amount += getServiceConfig().childDeductionAgeIncrement(age);
				if (what.contains(ChildTypeIncome.PRE_SCHOLAR))
					amount += getServiceConfig().childDeductionAmount(0);
				result = BigMathUtils.multiply(new BigDecimal(amount), factor);
			}
		}
		else if (what.contains(ChildTypeIncome.SCHOLAR)) {
			BigDecimal factor = this.incomeFactorOne(ChildTypeIncome.SCHOLAR, globals, child);
			if ((factor != null) && (factor != BigDecimal.ZERO)) {
				double amount = getServiceConfig().childDeductionAgeIncrement(age);
				if (what.contains(ChildTypeIncome.PRE_SCHOLAR))
					amount += getServiceConfig().childDeductionAmount(0);
				result = BigMathUtils.multiply(new BigDecimal(amount), factor);
			}
		}
		else if (what.contains(ChildTypeIncome.PRE_SCHOLAR)) {
			BigDecimal factor = this.incomeFactorOne(ChildTypeIncome.PRE_SCHOLAR, globals, child);
			// Pre-school children get only the base amount childDeductionAmount(0).
			BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
			result = BigMathUtils.multiply(amount, factor);
		}
		return result;
	}

	/**
	 * Below childSchoolAge a child is PRE_SCHOLAR whatever the residence; from that age on,
	 * external residence decides between RESIDENCE_EXTERNAL and SCHOLAR. Example: with a school
	 * age of 6, a 5-year-old living away is PRE_SCHOLAR.
	 */
	protected ChildTypeIncome translateStandard(IUtcTaxGlobalsNp globals, IUtcChild child) {
		int age = getChildAge(globals, child);
		if (age < getServiceConfig().childSchoolAge())
			return ChildTypeIncome.PRE_SCHOLAR;
		if (child.isResidenceExternal())
			return ChildTypeIncome.RESIDENCE_EXTERNAL;
		return ChildTypeIncome.SCHOLAR;
	}

	@Override
	protected BigDecimal incomeFactorOne(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child) {
		int age = getChildAge(globals, child);
		// STANDARD resolves to the child's current stage. Its gate below then passes, except
		// RESIDENCE_EXTERNAL, which also needs the child to be in education.
		if (selector == ChildTypeIncome.STANDARD)
			selector = translateStandard(globals, child);
		// An explicit selector that does not fit the child's age and residence yields null.
		if (selector == ChildTypeIncome.PRE_SCHOLAR) {
			if (age < getServiceConfig().childSchoolAge())
				return incomeFactorOneGR(ChildTypeIncome.PRE_SCHOLAR, globals, child);
		}
		else if (selector == ChildTypeIncome.SCHOLAR) {
			if ((age >= getServiceConfig().childSchoolAge()) && (!child.isResidenceExternal()))
				return incomeFactorOneGR(ChildTypeIncome.SCHOLAR, globals, child);
		}
		else if (selector == ChildTypeIncome.RESIDENCE_EXTERNAL) {
			if ((age >= getServiceConfig().childSchoolAge()) && child.isInEducation() && child.isResidenceExternal())
				return incomeFactorOneGR(ChildTypeIncome.RESIDENCE_EXTERNAL, globals, child);
		}
		return null;
	}

	/**
	 * GR-specific deduction factor, computed separately for minor and adult children.
	 */
	protected BigDecimal incomeFactorOneGR(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child) {

		// A missing birthdate yields no factor before minority is even checked.
		if (child.getBirthdate() == null)
			return null;
		final boolean isMinor = isMinorChild(globals, child);

		return isMinor ? incomeFactorBelowAgeLimit(selector, child, globals) : incomeFactorAboveAgeLimit(selector, child, globals);
	}

	/**
	 * Berechnet den Unterhaltsschlüssel für zivilrechtliche Kinder unterhalb der Altersgrenze
	 * 
	 * @param selector
	 *            die Art des Abzugs
	 * @param child
	 *            das zu betrachtende {@link IUtcChild}
	 * @param globals
	 *            die benötigten IUtcTaxGlobalsNp
	 * @return FULL_FACTOR, HALF_FACTOR oder null
	 */
	private BigDecimal incomeFactorBelowAgeLimit(ChildTypeIncome selector, IUtcChild child, IUtcTaxGlobalsNp globals) {
		// If own income plus scholarship exceeds the limit, no factor is given at all.
		if (hasRelevantOwnIncome(selector, globals, child))
			return null;

		// The Punkt branches are tried in order and the first match wins. Punkt 1 covers every
		// child whose parents do not declare separately, so all later branches see only separately
		// declared parents.
		final boolean gemeinsamesKind = !child.hasParentsWithSeparateTaxDeclaration();
		final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
		// beide Personen (stpf und partner) besitzen die Sorgerecht:
		final boolean gemeinsameSorge = child.isInJointCustody();
		// Nur die stpf. Person besitzt die Sorgerecht:
		final boolean alleinigeSorge = child.isInTaxablePersonCustody();
		// Die stpf. Person bezahlt Unterhalt des Kindes:
		final boolean unterhaltSteuerpfl = child.hasMinorAlimonyFromTaxablePerson();
		// Die andere Person bezahlt Unterhalt des Kindes:
		final boolean unterhaltAnderer = child.hasMinorAlimonyFromOtherPerson();
		// Die stpf. Person leistet mehr Unterstützung als die andere Person
		final boolean steuerpflKommtFuerUnterhaltAuf = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
		// Kind lebt zur Hälfte / alternierend in zwei Haushalten
		final boolean alternierendeObhut = Boolean.TRUE.equals(child.isLivingInSharedHousehold());
		// Reads the same flag as unterhaltAnderer.
		final boolean hasPaidAlimony = child.hasMinorAlimonyFromOtherPerson();
		// Die Person hat kein Einkommen
		final boolean taxablePersonHasNoIncome = child.taxablePersonHasNoIncome();
		final boolean otherPersonHasNoIncome = child.otherPersonHasNoIncome();
		// Punkt 1
		if (gemeinsamesKind) {
			return FULL_FACTOR;

		} // Punkt 2
		else if ((!gemeinsamesKind) && kindWohntImHaushalt && gemeinsameSorge && unterhaltAnderer) {
			return FULL_FACTOR;

		} // Punkt 3
		else if ((!gemeinsamesKind) && gemeinsameSorge && alternierendeObhut && unterhaltAnderer) {
			return FULL_FACTOR;

		} // Punkt 4
		else if ((!gemeinsamesKind) && kindWohntImHaushalt && gemeinsameSorge && !unterhaltAnderer && !unterhaltSteuerpfl) {
			// Under Punkt 4 the taxable person must have income and give the greater support;
			// otherwise there is no factor.
			if (taxablePersonHasNoIncome || (!steuerpflKommtFuerUnterhaltAuf))
				return null;

			if (otherPersonHasNoIncome)
				return FULL_FACTOR;

			if (!hasPaidAlimony)
				return FULL_FACTOR;

			return HALF_FACTOR;

		} // Punkt 5
		else if ((!gemeinsamesKind) && kindWohntImHaushalt && alleinigeSorge) {
			return FULL_FACTOR;

		} // Punkt 6
		else if ((!gemeinsamesKind) && (!kindWohntImHaushalt) && gemeinsameSorge && (!unterhaltSteuerpfl) && (!unterhaltAnderer)) {
			// With alternating care, the parents' incomes decide: no factor if the taxable person
			// has none, full if the other has none. Without alternating care, or when both parents
			// have income, the factor is halved.
			if (alternierendeObhut) {
				if (taxablePersonHasNoIncome)
					return null;
				if (otherPersonHasNoIncome)
					return FULL_FACTOR;
			}
			return HALF_FACTOR;
		}

		// No custody pattern matched, so there is no factor.
		return null;
	}

	/**
	 * Berechnet den Unterhaltsschlüssel für zivilrechtliche Kinder oberhalb der Altersgrenze
	 * 
	 * @param selector
	 *            die Art des Abzugs
	 * @param child
	 *            das zu betrachtende {@link IUtcChild}
	 * @param globals
	 *            die benötigten IUtcTaxGlobalsNp
	 * @return FULL_FACTOR, HALF_FACTOR oder null
	 */
	private BigDecimal incomeFactorAboveAgeLimit(ChildTypeIncome selector, IUtcChild child, IUtcTaxGlobalsNp globals) {
		final boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
		// Unlike the minor table, which returns early, own income is kept as a flag here, and
		// every branch below requires it.
		final boolean einkommenErlaubtNichtLebensunterhalt = !hasRelevantOwnIncome(selector, globals, child);
		// beide Elternteile unterstützen das Kind:
		final boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
		// nicht beide Elternteile unterstützen das Kind:
		final boolean hasNoAdultSupportFromBothParents = Boolean.FALSE.equals(child.hasAdultSupportFromBothParents());
		// Die stpf. Person bezahlt Unterhalt des Kindes:
		final boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
		// Die andere Person bezahlt Unterhalt des Kindes:
		final boolean unterhaltAnderer = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson()) || hasAdultSupportFromBothParents;
		// Die andere Person bezahlt Unterhalt des Kindes NICHT:
		final boolean unterhaltAndererNicht = Boolean.FALSE.equals(child.hasAdultAlimonyFromOtherPerson());
		// Die stpf. Person leistet mehr Unterstützung als die andere Person
		final boolean steuerpflHatMehrEinkommen = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
		// Das Kind lebt im selben Haushalt
		final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
		// Die Eltern leben im Konkubinat
		final boolean konkubinat = child.hasParentsLivingInConcubinate();
		// Das Paar ist verheiratet
		final boolean isCouple = globals.isCouple();
		// Kind ist behindert (auch nur teilweise)
		final boolean isIncapacitated = child.isIncapacitated();
		// Gesamtbetrag des Unterhaltsbeitrags bezahlt für das volljährige Kind mindestens ein bestimmter Betrag
		final boolean paidMoreOrEqualThanLimit = isTotalAlimonyAmountPaidForAdultChildMoreOrEqualThanLimit(child);
		// Punkt 5
		if (einkommenErlaubtNichtLebensunterhalt && (!gemeinsameBesteuerung) && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl
				&& unterhaltAnderer) {
			// Punkt 5 halves the factor for separate declarations with both sides paying. It is
			// checked before the full-factor list, so it wins when both would match.
			return HALF_FACTOR;
		}
		// Punkt 6 - 16 zusammengefasst
		else if (einkommenErlaubtNichtLebensunterhalt && (
		// Punkt 6
		(gemeinsameBesteuerung && (child.isInEducation() || isIncapacitated))
				// Punkt 7
				|| ((! gemeinsameBesteuerung) && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltAndererNicht)
				// Punkt 8
				|| ((! gemeinsameBesteuerung) && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltAnderer
						&& steuerpflHatMehrEinkommen)
				// Punkt 9
				|| ((! gemeinsameBesteuerung) && (! kindWohntImHaushalt) && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltSteuerpfl
						&& hasNoAdultSupportFromBothParents)
				// Punkt 10
				|| ((! gemeinsameBesteuerung) && (! kindWohntImHaushalt) && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltSteuerpfl
						&& steuerpflHatMehrEinkommen)
				// Punkt 11
				|| ((! gemeinsameBesteuerung) && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && (! unterhaltSteuerpfl)
						&& steuerpflHatMehrEinkommen)
				// Punkt 12
				|| ((! gemeinsameBesteuerung) && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && unterhaltSteuerpfl
						&& (steuerpflHatMehrEinkommen || hasNoAdultSupportFromBothParents))
				// Punkt 13
				|| ((! gemeinsameBesteuerung) && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && (! konkubinat) && unterhaltAndererNicht)
				// Punkt 14
				|| ((! gemeinsameBesteuerung) && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && (! konkubinat) && unterhaltAnderer
						&& (steuerpflHatMehrEinkommen || hasNoAdultSupportFromBothParents))
				// Punkt 15
				|| ((! gemeinsameBesteuerung) && (! kindWohntImHaushalt) && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl
						&& hasNoAdultSupportFromBothParents)
				// Punkt 16
				|| ((! gemeinsameBesteuerung) && (! kindWohntImHaushalt) && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl
						&& steuerpflHatMehrEinkommen && paidMoreOrEqualThanLimit))) {
			// Each of points 6 to 16 needs a child in education or incapacitated, plus allowed own
			// income; any single match gives the full factor.
			return FULL_FACTOR;
		}
		// No point matched, so there is no factor.
		return null;
	}

	private boolean hasRelevantOwnIncome(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child) {

		// The check runs only when the limit from the alternate config for the globals' module
		// type is non-negative and at least one of own income or scholarship is set. A negative
		// limit disables it.
		if ((getAltConfig(globals.getModuleType()).childIncomeLimit() >= 0) && (child.getOwnIncome() != null || child.getScholarship() != null)) {

			BigDecimal income = child.getOwnIncome();
			if (income == null)
				income = BigDecimal.ZERO;

			BigDecimal scholarship = child.getScholarship();
			if (scholarship == null)
				scholarship = BigDecimal.ZERO;

			// Example: with a limit of 10000, income 12000 and scholarship 3000 sum to 15000,
			// which is over the limit and relevant. For RESIDENCE_EXTERNAL the limit becomes
			// 16000, so the same sum is not relevant. A sum equal to the limit never counts.
			double limit = getAltConfig(globals.getModuleType()).childIncomeLimit();
			// höhere Grenze bei auswärtigem Aufenthalt
			if (selector.equals(ChildTypeIncome.RESIDENCE_EXTERNAL))
				limit += 6000;
			if (income.doubleValue() + scholarship.doubleValue() > limit)
				return true;
		}
		return false;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// The asset factor equals the STANDARD income factor, for minor and adult children alike.
		return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
	}

	/**
	 * Here support from both parents counts for the taxable person and for the other person. So
	 * that support alone, with separate declarations, allowed own income and a child in education
	 * or incapacitated, gives HALF_FACTOR. Every other case falls to the superclass rule.
	 */
	@Override
	public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		final boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
		final boolean einkommenErlaubtNichtLebensunterhalt = !hasRelevantOwnIncome(globals, child);
		final boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson() || Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
		final boolean unterhaltAnderer = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson()) || Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
		final boolean isIncapacitated = child.isIncapacitated();
		// Punkt 5
		if (einkommenErlaubtNichtLebensunterhalt && (!gemeinsameBesteuerung) && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl
				&& unterhaltAnderer) {
			return HALF_FACTOR;
		}
		return super.incomeFactorAboveAgeLimit(child, globals);
	}

}
