/*
 * Decides how a child counts toward a child deduction. It works from the child's age at the end of
 * the period, the child's own income measured against a configured limit, and flags on the child
 * for alimony, custody and household. The income factor methods turn these facts into a share:
 * FULL_FACTOR, HALF_FACTOR or null. assetFactor adds up per-child shares that subclasses supply,
 * and calculatePathCantonal maps the same facts to a Decision leaf, which calculatePathFederal
 * reuses. Most rules read the service configuration through getServiceConfig(). Alternate
 * configurations can be registered by module code, and other services are looked up in the
 * registry by tax year and module type.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.Decision;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.tools.AgeCalculator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply assetFactorOne; the rest of the age, income and path rules are shared. Factors
 * are FULL_FACTOR, HALF_FACTOR or null, and null means the child earns no share.
 */
public abstract class UTCAbstractChildDeduction<T extends TaxConfig>
	extends UTCAbstractTaxCalcService<TaxConfig> {

    private static final Logger LOGGER = LoggerFactory
	    .getLogger(UTCAbstractChildDeduction.class);

    /**
     * A whole share, returned by both income factor methods and by several branches of
     * incomeFactorBelowAgeLimit.
     */
    public static final BigDecimal FULL_FACTOR = BigDecimal.ONE;
    /**
     * Built from a string, so the value is exactly 0.5 with scale 1. Only
     * incomeFactorBelowAgeLimit returns it, when parents share custody and neither pays alimony.
     */
    public static final BigDecimal HALF_FACTOR = new BigDecimal("0.5");

    /**
     * Keyed by module code. It stays null until registerAltConfig is first called, which is why
     * getAltConfig tests for null before looking up a key.
     */
    private Map<String, TaxConfig> m_altConfigs;

    /**
     * Registry and configuration go to the base service. This class reads them back only through
     * the inherited getTaxRegistry and getServiceConfig.
     */
    public UTCAbstractChildDeduction(ITaxRegistry taxRegistry, T config) {
	super(taxRegistry, config);
    }

    /**
     * Adds nothing to the base initialisation, so subclasses that override this should still call
     * super.
     */
    @Override
    public void initService() {
	super.initService();
    }

    /**
     * Falls back to the service configuration for an unregistered code, or before anything has
     * been registered.
     */
    protected TaxConfig getAltConfig(String moduleCode) {
	// The test uses containsKey rather than a null result. A code registered with a null
	// configuration therefore returns null instead of the service configuration.
	if (m_altConfigs != null && m_altConfigs.containsKey(moduleCode))
	    return m_altConfigs.get(moduleCode);
	return getServiceConfig();
    }

    /**
     * The map is created on first use; registering a code again replaces its configuration.
     */
    protected void registerAltConfig(String moduleCode, TaxConfig config) {
	// Created lazily, so a service that never registers an alternate configuration keeps no map.
	if (m_altConfigs == null)
	    m_altConfigs = new HashMap<>();
	m_altConfigs.put(moduleCode, config);
    }

    /**
     * A negative childIncomeLimit turns the check off, and a null income never counts. The
     * comparison is strict, so with a limit of 10000, an income of exactly 10000 is not relevant.
     */
    protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsNp globals,
	    IUtcChild child) {
	// A limit of 0 is still active: with it, any positive income is relevant, while an income of
	// exactly 0 is not.
	if (getServiceConfig().childIncomeLimit() >= 0
		&& child.getOwnIncome() != null) {
	    return child.getOwnIncome().doubleValue() > getServiceConfig()
		    .childIncomeLimit();
	}
	return false;
    }

    /**
     * Age is measured at the end of the tax period. It is -1 when the birth date or period end is
     * missing.
     */
    public static int getChildAge(IUtcTaxGlobalsNp globals, IUtcChild child) {
	Date birthDate = child.getBirthdate();
	Date periodTo = globals.getPeriodTo();
	// Returning the sentinel lets callers tell an unknown age apart from a real age of zero.
	if (birthDate == null || periodTo == null)
	    return -1;
	return AgeCalculator.calcAge(birthDate, periodTo);
    }

    /**
     * An unknown age (-1) is never younger than any limit, so the child is neither minor nor adult
     * in these checks.
     */
    public static boolean isChildYoungerThan(IUtcTaxGlobalsNp globals,
	    IUtcChild child, int maxAge) {
	int age = getChildAge(globals, child);
	// The age >= 0 guard keeps the -1 sentinel from passing as a very young child; without it, an
	// unknown age would be below every limit.
	return age >= 0 && age < maxAge;
    }

    /**
     * Inclusive variant: with maxAge 18, a child aged exactly 18 passes. An unknown age is still
     * excluded.
     */
    public static boolean isChildYoungerOrEqualThan(IUtcTaxGlobalsNp globals,
	    IUtcChild child, int maxAge) {

	int age = getChildAge(globals, child);
	return age >= 0 && age <= maxAge;
    }

    /**
     * The instance overloads always pass getServiceConfig(), never an entry from getAltConfig. To
     * use an alternate configuration, call the static overloads with it directly.
     */
    public boolean isMinorChild(IUtcTaxGlobalsNp globals, IUtcChild child) {
	return isMinorChild(globals, child, getServiceConfig());
    }

    public boolean isAdultChild(IUtcTaxGlobalsNp globals, IUtcChild child) {
	return isAdultChild(globals, child, getServiceConfig());
    }

    public boolean isGettingAdultInTaxYear(IUtcTaxGlobalsNp globals,
	    IUtcChild child) {
	return isGettingAdultInTaxYear(globals, child, getServiceConfig());
    }

    public static boolean isMinorChild(IUtcTaxGlobalsNp globals, IUtcChild child,
	    TaxConfig serviceConfig) {
	// Strictly below the legal age: with childLegalAge 18, a child of 17 is minor and a child of
	// 18 is not.
	return isChildYoungerThan(globals, child, serviceConfig.childLegalAge());
    }

    public static boolean isAdultChild(IUtcTaxGlobalsNp globals, IUtcChild child,
	    TaxConfig serviceConfig) {
	int ageLimit = serviceConfig.childLegalAge();
	int age = getChildAge(globals, child);
	// For any known age, this is exactly the complement of isMinorChild. The age >= 0 test keeps
	// an unknown age from ever counting as adult.
	return age >= 0 && age >= ageLimit;
    }

    /**
     * Only the exact legal age matches, for example 18 when childLegalAge is 18.
     */
    public static boolean isGettingAdultInTaxYear(IUtcTaxGlobalsNp globals,
	    IUtcChild child, TaxConfig serviceConfig) {
	int ageLimit = serviceConfig.childLegalAge();
	int age = getChildAge(globals, child);
	// There is no separate guard for an unknown age. With a non-negative legal age, -1 simply
	// never equals the limit.
	return age == ageLimit;
    }

    /**
     * Uses the overridable getAgeLimit, whereas isMinorChild reads childLegalAge from the
     * configuration directly.
     */
    public boolean isBelowAgeLimit(IUtcTaxGlobalsNp globals, IUtcChild child) {
	return isChildYoungerThan(globals, child, getAgeLimit());
    }

    /**
     * Subclasses can override this to move the limit used by isBelowAgeLimit, without changing the
     * minor and adult checks.
     */
    protected int getAgeLimit() {
	return getServiceConfig().childLegalAge();
    }

    /**
     * Looks up the registry entry for this service's own tax year and module type.
     */
    protected <S extends TaxCalcService<?>> S getModuleService(
            Class<S> srvClass) {
	// The registry id pairs this service's tax year with its own module type, so the lookup finds
	// a sibling service within the same module.
	return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), getModuleType()))
		.getTaxCalcService(srvClass);
    }

    /**
     * Same tax year, but a module type chosen by the caller.
     */
    protected <S extends TaxCalcService<?>> S getTaxCalcService(ModuleType moduleType,
	    Class<S> srvClass) {
    return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), moduleType))
		.getTaxCalcService(srvClass);
    }

    /**
     * A null flag or an exception from the child both mean no alimonies.
     */
    protected boolean canHaveAlimonies(IUtcChild child) {
	try {
	    // Boolean.TRUE.equals turns a null answer into false without unboxing.
	    return Boolean.TRUE.equals(child.canHaveAlimonies());
	} catch (Exception e) {
	    return false;
	}
    }

    protected double getLimitForAlimonyAmountPaidForAdultChild() {
	// Reads the configuration's childDeductionAmount with argument 0. A subclass can override this
	// to compare alimony against another amount.
	return getServiceConfig().childDeductionAmount(0);
    }

    /**
     * When the child cannot have alimonies, the limit is treated as met. When it can, a null
     * amount fails. With a limit of 6000, a payment of 6000 passes.
     */
    protected boolean isTotalAlimonyAmountPaidForAdultChildMoreOrEqualThanLimit(
            IUtcChild child) {
	if (canHaveAlimonies(child)) {
	    // The amount is compared as a double with >=. With a limit of 6000, 5999.99 fails and
	    // 6000.00 passes.
	    return (child.getTotalAlimonyAmountPaidForAdultChild() != null
            && (child.getTotalAlimonyAmountPaidForAdultChild()
            .doubleValue() >= getLimitForAlimonyAmountPaidForAdultChild()));
        } else {
            return true;
        }
    }

    /**
     * Per-child filter for assetFactor. Each call receives the same globals together with one
     * child.
     */
    protected interface Criteria {
        public boolean isSatisfied(IUtcTaxGlobalsNp globals, IUtcChild child);
    }

    /**
     * Returns FULL_FACTOR when any listed case holds, otherwise null, never HALF_FACTOR. Relevant
     * own income of the child rules out every case. Flags read through Boolean.TRUE or
     * Boolean.FALSE.equals count as false when unanswered (null). So an unanswered question
     * satisfies neither the "yes" nor the "no" case.
     */
    public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child,
                                                IUtcTaxGlobalsNp globals){
        // Parents without separate tax declarations count as joint taxation. In that case,
        // education or incapacity alone decides, as long as own income allows.
        boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
        boolean einkommenErlaubtNichtLebensunterhalt =  !hasRelevantOwnIncome(globals, child);         // true wenn kein relevantes eigenes Einkommen
        // These are two reads of one tri-state flag. When the flag is answered, exactly one of
        // them is true; when it is null, neither is.
        boolean hasAdultSupportFromBothParents = Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
        boolean hasNoAdultSupportFromBothParents = Boolean.FALSE.equals(child.hasAdultSupportFromBothParents());
        boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
        // Support from both parents counts as alimony from another person.
        boolean unterhaltAnderer = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson()) || hasAdultSupportFromBothParents;
        boolean unterhaltAndererNicht = Boolean.FALSE.equals(child.hasAdultAlimonyFromOtherPerson());
        boolean steuerpflHatMehrEinkommen = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
        boolean kindWohntImHaushalt  = child.isLivingInTaxablePersonHousehold();
        boolean konkubinat = child.hasParentsLivingInConcubinate();
        boolean isCouple = globals.isCouple();
        boolean isIncapacitated = child.isIncapacitated();
        // Evaluated up front, although only the last case reads it. When the child cannot have
        // alimonies this is true, so that case then rests on the other flags alone.
        boolean paidMoreOrEqualThanLimit = isTotalAlimonyAmountPaidForAdultChildMoreOrEqualThanLimit(child);
        // Every case needs education or incapacity, and no case holds with relevant own income.
        // Trace one: separate declarations, child in the household, couple, in education,
        // hasAdultAlimonyFromOtherPerson FALSE; the second case matches and the result is
        // FULL_FACTOR. With the same facts but that flag and hasAdultSupportFromBothParents both
        // null, and no concubinage, both unterhaltAnderer and unterhaltAndererNicht are false, so
        // no household case matches and the result is null.
        boolean expr = einkommenErlaubtNichtLebensunterhalt && (
            (gemeinsameBesteuerung && (
                child.isInEducation() || isIncapacitated))                       ||
                (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltAndererNicht) ||
                (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple
                    && unterhaltAnderer && steuerpflHatMehrEinkommen) ||
                (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltSteuerpfl
                    && hasNoAdultSupportFromBothParents)  ||
                (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && isCouple && unterhaltSteuerpfl
                    && steuerpflHatMehrEinkommen)  ||

                (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && !unterhaltSteuerpfl && steuerpflHatMehrEinkommen) ||
                (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && konkubinat && unterhaltSteuerpfl
                    && (steuerpflHatMehrEinkommen || hasNoAdultSupportFromBothParents)) ||

                (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && !konkubinat && unterhaltAndererNicht) ||
                (!gemeinsameBesteuerung && kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && !konkubinat && unterhaltAnderer
                    && (steuerpflHatMehrEinkommen || hasNoAdultSupportFromBothParents))||

                (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) && unterhaltSteuerpfl &&
                    hasNoAdultSupportFromBothParents) ||


                (!gemeinsameBesteuerung && !kindWohntImHaushalt && (child.isInEducation() || isIncapacitated) &&
                    unterhaltSteuerpfl && steuerpflHatMehrEinkommen && paidMoreOrEqualThanLimit));

        return expr ? FULL_FACTOR : null ;
    }

    /**
     * Cases are tested in order and the first match wins, so a joint child always gets FULL_FACTOR
     * before any custody rule is read. Own income above the limit gives null.
     */
    public BigDecimal incomeFactorBelowAgeLimit(IUtcChild child,
            IUtcTaxGlobalsNp globals){
        // Relevant own income ends the method at once, before any custody or alimony flag is read.
        boolean einkommenErlaubtNichtLebensunterhalt =  !hasRelevantOwnIncome(globals, child);

        if (einkommenErlaubtNichtLebensunterhalt){
            boolean gemeinsamesKind = !child.hasParentsWithSeparateTaxDeclaration();
            boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
            boolean gemeinsameSorge = child.isInJointCustody();
            boolean alleinigeSorge = child.isInTaxablePersonCustody();
            boolean unterhaltSteuerpfl = child.hasMinorAlimonyFromTaxablePerson();
            boolean unterhaltAnderer = child.hasMinorAlimonyFromOtherPerson();
            // Shared household is read here with null counting as false, so an unanswered flag
            // never triggers the alternating-custody rules in this method.
            boolean alternierendeObhut = Boolean
                    .TRUE.equals(child.isLivingInSharedHousehold());
            boolean taxablePersonHasNoIncome = child.taxablePersonHasNoIncome();
            boolean otherPersonHasNoIncome = child.otherPersonHasNoIncome();
            // A joint child gets the full share regardless of custody, household or alimony.
            if (gemeinsamesKind){
                return FULL_FACTOR;
            } else if (!gemeinsamesKind && kindWohntImHaushalt && gemeinsameSorge && unterhaltAnderer){
                return FULL_FACTOR;
            } else if (!gemeinsamesKind && gemeinsameSorge && alternierendeObhut && unterhaltAnderer){
                return FULL_FACTOR;
            } else if (!gemeinsamesKind && kindWohntImHaushalt && gemeinsameSorge && !unterhaltAnderer && !unterhaltSteuerpfl){
                if (taxablePersonHasNoIncome){ return null; }
                if (otherPersonHasNoIncome){ return FULL_FACTOR; }

                return HALF_FACTOR;
            } else if (!gemeinsamesKind && kindWohntImHaushalt && alleinigeSorge){
                return FULL_FACTOR;
            } else if (!gemeinsamesKind && !kindWohntImHaushalt && gemeinsameSorge && !unterhaltSteuerpfl && !unterhaltAnderer){
                if (alternierendeObhut){
                    if (taxablePersonHasNoIncome){  return null;  }
                    if (otherPersonHasNoIncome){ return FULL_FACTOR; }
                }
                return HALF_FACTOR;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * Supplies one child's share. assetFactor calls this only for children that pass its criteria.
     */
    protected abstract BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals,
		    IUtcChild child);

    /**
     * Sums assetFactorOne over the children that meet the criteria, or over all children when
     * criteria is null. With no children or no match, the result stays null.
     */
    public BigDecimal assetFactor(Criteria criteria, IUtcTaxGlobalsNp globals,
            IUtcChild... children) {
        // Starting from null means that an empty children array, or one where no child passes,
        // yields null instead of zero.
        BigDecimal result = null;

        for (IUtcChild child : children) {
            // A null criteria skips the test, so every child contributes.
            if (criteria == null || criteria.isSatisfied(globals, child)) {

                result = BigMathUtils.add(result,
                        assetFactorOne(globals, child));
            }
        }
        return result;
    }

    /**
     * Convenience form that counts every child, without a filter.
     */
    public BigDecimal assetFactor(IUtcTaxGlobalsNp globals, IUtcChild... children) {
        return assetFactor(null, globals, children);
    }

    /**
     * Return false if this child is not considered in total calculation.
     */
    protected boolean shouldReduceInTotal() {
        return true;
    }

    /**
     * The default accepts any income. The income factor methods above use hasRelevantOwnIncome
     * instead of this hook.
     */
    protected boolean einkommenErlaubtNichtLebensunterhalt(
            IUtcTaxGlobalsNp globals, BigDecimal childIncome) {
    // The default ignores childIncome entirely.
    return true;
    }

    /**
     * calculatePathCantonal reads education through this hook, so an override changes the path
     * decision. The income factor methods call child.isInEducation directly and are not affected.
     */
    protected boolean isInEducation(IUtcChild child) {
      return child.isInEducation();
    }

    /**
     * Returns the first matching leaf of the decision tree. Only the minor branch can fall through
     * to Path_NOT_FOUND, when none of the custody flags tested on that branch is set. Several
     * leaves share a result, for example Path_28 and Path_31, so a path number does not map to one
     * combination of facts.
     */
    public Decision calculatePathCantonal(IUtcTaxGlobalsNp globals,
            IUtcChild child) {
        // Each fact is read once up front, so every child getter runs once per decision, even when
        // the branch taken does not use its value.
        boolean gemeinsamesKind = !child.hasParentsWithSeparateTaxDeclaration();
        boolean hasHigherSupportFromTaxablePerson = Boolean
            .TRUE.equals(child.hasHigherSupportFromTaxablePerson());
        boolean hasAdultSupportFromBothParents = Boolean
            .TRUE.equals(child.hasAdultSupportFromBothParents());
        boolean konkubinat = child.hasParentsLivingInConcubinate();
        boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
        boolean isCouple = globals.isCouple();
        boolean gemeinsameSorge = child.isInJointCustody();
        boolean alleinigeSorge = child.isInTaxablePersonCustody();
        boolean andererElternteilSorge = child.isInOtherPersonCustody();
        boolean inEducation = isInEducation(child);
        boolean alternierendeObhut = child.isLivingInSharedHousehold();
        boolean minorAlimonyPaid = child.hasMinorAlimonyFromTaxablePerson();
        boolean minorAlimonyReceived = child.hasMinorAlimonyFromOtherPerson();
        boolean adultAlimonyPaid = child.hasAdultAlimonyFromTaxablePerson();
        boolean adultAlimonyReceived = Boolean
                .TRUE.equals(child.hasAdultAlimonyFromOtherPerson());

        // A child of unknown age (-1) is not minor, so it is routed through the adult branches
        // below.
        if (isMinorChild(globals, child)) {
            // A minor joint child of a couple always takes Path_1, with no custody flag read.
            if (isCouple) {
                if (gemeinsamesKind) {
                    return Decision.Path_1;
                } else {
                    if (kindWohntImHaushalt) {
                        if (gemeinsameSorge) {
                            // In the household, alimony received decides first. Without it,
                            // alternating custody splits on higher support: TRUE gives Path_3, and
                            // FALSE or null gives Path_4.
                            if (minorAlimonyReceived) {
                                return Decision.Path_2;
                            } else {
                                if (alternierendeObhut) {
                                    if (hasHigherSupportFromTaxablePerson) {
                                        return Decision.Path_3;
                                    } else {
                                        return Decision.Path_4;
                                    }
                                } else {
                                    return Decision.Path_5;
                                }
                            }
                        } else {
                            // If neither joint nor sole custody is set, control leaves the tree
                            // and ends at Path_NOT_FOUND.
                            if (alleinigeSorge) {
                                return Decision.Path_6;
                            }
                        }
                    } else {
                        // Outside the household, the mirror flag decides first: alimony paid by
                        // the taxable person gives Path_7.
                        if (gemeinsameSorge) {
                            if (minorAlimonyPaid) {
                                return Decision.Path_7;
                            } else {
                                if (alternierendeObhut) {
                                    if (hasHigherSupportFromTaxablePerson) {
                                        return Decision.Path_8;
                                    } else {
                                        return Decision.Path_9;
                                    }
                                } else {
                                    return Decision.Path_10;
                                }
                            }
                        } else {
                            // Here only the other parent's custody is tested. If it is unset, the
                            // result is Path_NOT_FOUND.
                            if (andererElternteilSorge) {
                                return Decision.Path_11;
                            }
                        }
                    }
                }
            } else {
                // For a single taxable person, gemeinsamesKind is not read; paths 12 to 23 depend
                // on household, custody and alimony only.
                if (kindWohntImHaushalt) {
                    if (gemeinsameSorge) {
                        if (minorAlimonyPaid) {
                            return Decision.Path_12;
                        } else {
                            if (minorAlimonyReceived) {
                                return Decision.Path_13;
                            } else {
                                // Concubinage or alternating custody splits on higher support. For
                                // example: single, household, joint custody, no alimony either
                                // way, konkubinat true, higher support TRUE gives Path_14; the
                                // same facts with higher support null give Path_15.
                                if (konkubinat || alternierendeObhut) {
                                    if (hasHigherSupportFromTaxablePerson) {
                                        return Decision.Path_14;
                                    } else {
                                        return Decision.Path_15;
                                    }
                                } else {
                                    return Decision.Path_16;
                                }
                            }
                        }
                    } else {
                        // Sole custody gives Path_17 and the other parent's custody gives Path_18.
                        // With neither flag set, the result is Path_NOT_FOUND.
                        if (alleinigeSorge) {
                            return Decision.Path_17;
                        } else {
                            if (andererElternteilSorge) {
                                return Decision.Path_18;
                            }
                        }
                    }
                } else {
                    // Same structure as the couple's outside-household branch, mapped to Path_19
                    // to Path_23.
                    if (gemeinsameSorge) {
                        if (minorAlimonyPaid) {
                            return Decision.Path_19;
                        } else {
                            if (alternierendeObhut) {
                                if (hasHigherSupportFromTaxablePerson) {
                                    return Decision.Path_20;
                                } else {
                                    return Decision.Path_21;
                                }
                            } else {
                                return Decision.Path_22;
                            }
                        }
                    } else {
                        if (andererElternteilSorge) {
                            return Decision.Path_23;
                        }
                    }
                }
            }
        } else {
            // This is the adult branch, which also covers an unknown age. Custody flags are no
            // longer read; household, education and adult alimony decide.
            if (isCouple) {
                // For a joint child of a couple, only household and education matter, giving
                // Path_24 to Path_27.
                if (gemeinsamesKind) {
                    if (kindWohntImHaushalt) {
                        if (inEducation) {
                            return Decision.Path_24;
                        } else {
                            return Decision.Path_25;
                        }
                    } else {
                        if (inEducation) {
                            return Decision.Path_26;
                        } else {
                            return Decision.Path_27;
                        }
                    }
                } else {
                    if (kindWohntImHaushalt) {
                        if (inEducation) {
                            // A lower share of support from the taxable person separates Path_29
                            // from Path_28. Without received alimony the result is Path_28 as
                            // well.
                            if (adultAlimonyReceived) {
                                if (hasHigherSupportFromTaxablePerson) {
                                    return Decision.Path_28;
                                } else {
                                    return Decision.Path_29;
                                }
                            } else {
                                return Decision.Path_28;
                            }
                        } else {
                            return Decision.Path_30;
                        }
                    } else {
                        if (inEducation) {
                            // Alimony paid with support from both parents splits on higher support
                            // into Path_31 or Path_32. Paid alimony without both parents' support
                            // also gives Path_31, and no paid alimony gives Path_33.
                            if (adultAlimonyPaid) {
                                if (hasAdultSupportFromBothParents) {
                                    if (hasHigherSupportFromTaxablePerson) {
                                        return Decision.Path_31;
                                    } else {
                                        return Decision.Path_32;
                                    }
                                } else {
                                    return Decision.Path_31;
                                }
                            } else {
                                return Decision.Path_33;
                            }
                        } else {
                            return Decision.Path_34;
                        }
                    }
                }
            } else {
                // In the single adult branch, gemeinsamesKind is not read.
                if (kindWohntImHaushalt) {
                    if (inEducation) {
                        // Under concubinage, higher support gives Path_36 whether or not alimony
                        // is paid. Without higher support, paid alimony gives Path_37 and unpaid
                        // gives Path_35. Example: konkubinat true, adultAlimonyPaid false, higher
                        // support null gives Path_35.
                        if (konkubinat) {
                            if (adultAlimonyPaid) {
                                if (hasHigherSupportFromTaxablePerson) {
                                    return Decision.Path_36;
                                } else {
                                    return Decision.Path_37;
                                }
                            } else {
                                if (hasHigherSupportFromTaxablePerson) {
                                    return Decision.Path_36;
                                } else {
                                    return Decision.Path_35;
                                }
                            }
                        } else {
                            // Without concubinage, this follows the couple's household pattern:
                            // received alimony with higher support gives Path_38, without higher
                            // support Path_39, and no received alimony Path_38.
                            if (adultAlimonyReceived) {
                                if (hasHigherSupportFromTaxablePerson) {
                                    return Decision.Path_38;
                                } else {
                                    return Decision.Path_39;
                                }
                            } else {
                                return Decision.Path_38;
                            }
                        }
                    } else {
                        // An adult in the household who is not in education gets Path_40, whatever
                        // the alimony flags say.
                        return Decision.Path_40;
                    }
                } else {
                    // Same structure as the couple's outside-household adult branch, mapped to
                    // Path_41 to Path_44.
                    if (inEducation) {
                        if (adultAlimonyPaid) {
                            if (hasAdultSupportFromBothParents) {
                                if (hasHigherSupportFromTaxablePerson) {
                                    return Decision.Path_41;
                                } else {
                                    return Decision.Path_42;
                                }
                            } else {
                                return Decision.Path_41;
                            }
                        } else {
                            return Decision.Path_43;
                        }
                    } else {
                        return Decision.Path_44;
                    }
                }
            }
        }

        return Decision.Path_NOT_FOUND;
    }

    public Decision calculatePathFederal(IUtcTaxGlobalsNp globals,
            IUtcChild child) {
        // Returns the cantonal decision unchanged. A subclass that overrides calculatePathCantonal
        // or isInEducation therefore changes both results.
        return calculatePathCantonal(globals, child);
    }

}
