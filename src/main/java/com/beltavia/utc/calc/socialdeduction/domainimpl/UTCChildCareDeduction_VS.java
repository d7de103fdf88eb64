/*
 * Computes child care deductions for parental and third-party care up to a configured maximum
 * child age. At exactly that age, caps are pro-rated up to the child's birthday in the tax year.
 * The third-party deduction is net cost capped by a scaled, tax-day reduced amount. The parental
 * deduction is an in-house amount, scaled by the child factor, minus the third-party deduction.
 * When both care types are requested, incomeDeductionOne adds the two results, so together they
 * equal the scaled in-house amount. Both incomeFactorOne and parentalDeduction apply the same rule
 * that halves a full factor for cohabiting parents receiving alimony.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigVS;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_VS;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildCareDeduction_VS extends UTCChildCareDeduction {

    private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildCareDeduction_VS.class);

    public UTCChildCareDeduction_VS(ITaxRegistry taxRegistry, TaxConfigVS cfg) {
        super(taxRegistry, cfg);
    }

    @Override
    public TaxConfig_VS getServiceConfig() {
        return (TaxConfig_VS) super.getServiceConfig();
    }

    @Override
    public BigDecimal incomeDeductionOne(Set<IUtcChildCareDeductionService.CareType> what, IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;
        // The child qualifies when younger than the configured maximum age or exactly at it. At
        // exactly that age, the caps are later pro-rated by reduceByBirthDay.
        if (isChildYoungerThan(globals, child, getServiceConfig().childMaxAgeExternalCare()) || getChildAge(globals, child) == getServiceConfig().childMaxAgeExternalCare()) {
            if (shouldAdd(what, IUtcChildCareDeductionService.CareType.PARENTAL)) {
                result = parentalDeduction(globals, child);
            }
            // When both care types are requested, the third-party result is added to the parental
            // one.
            if (shouldAdd(what, IUtcChildCareDeductionService.CareType.THIRD_PARTY)) {
                result = BigMathUtils.add(result, thirdPartyDeduction(globals, child));
            }
        }
        return result;
    }

    @Override
    protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
        BigDecimal result = null;
        BigDecimal totalPaid = child.getExternalCareCosts();
        // Costs that are not positive give a null deduction.
        if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
            BigDecimal factor = incomeFactorOne(IUtcChildCareDeductionService.CareType.THIRD_PARTY, globals, child);

            if (factor != null) {
                BigDecimal receivedContributions = child.getExternalCareReceivedContributions();
                BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();

                // The cap depends on the factor and, at the maximum age, on the birthday, so it is
                // computed before the borne cost.
                BigDecimal maxDeduction = calculateMaxDeduction(globals, factor, child);

                BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions), BigDecimal.ZERO);
                BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO);

                // Example: costs 5000, contributions 500 and other parent 1000 give paidBySelf
                // 3500. A cap of 3000 then yields a deduction of 3000.
                result = BigMathUtils.amin(paidBySelf, maxDeduction);
            }
        }
        return result;
    }

    private BigDecimal calculateMaxDeduction(IUtcTaxGlobalsNp globals, BigDecimal factor, IUtcChild child) {
        BigDecimal maxDeduction = reduceByTaxDays(globals, BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor));
        // Only in the year the child reaches the maximum age is the cap cut to the share of tax
        // days before the birthday.
        if (getChildAge(globals, child) == getServiceConfig().childMaxAgeExternalCare()) {
            maxDeduction = reduceByBirthDay(globals, child, maxDeduction);
        }
        return maxDeduction;
    }

    @Override
    public BigDecimal incomeFactorOne(IUtcChildCareDeductionService.CareType what, IUtcTaxGlobalsNp globals, IUtcChild child) {
        if (what == IUtcChildCareDeductionService.CareType.THIRD_PARTY) {
            IUtcChildDeductionService chService = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class);
            BigDecimal childDeductionFactor = chService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);

            // Cohabiting parents whose factor is the FULL_FACTOR constant are reduced to
            // HALF_FACTOR when either alimony flag is set.
            if (child.hasParentsLivingInConcubinate() && childDeductionFactor == FULL_FACTOR && (child.hasMinorAlimonyFromOtherPerson() || child.hasMinorAlimonyFromTaxablePerson())) {
                childDeductionFactor = HALF_FACTOR;
            }
            return childDeductionFactor;
        }
        return super.incomeFactorOne(what, globals, child);
    }

    @Override
    protected BigDecimal parentalDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {

        boolean isInJointCustody = child.isInJointCustody();
        // Both alimony flags must be exactly FALSE; a null flag counts as alimony possibly present
        // and blocks the joint-custody path.
        boolean haveNotAnyAlimony = Boolean.FALSE.equals(child.hasMinorAlimonyFromTaxablePerson()) && Boolean.FALSE.equals(child.hasMinorAlimonyFromOtherPerson());

        BigDecimal result = null;
        BigDecimal maxDeduction = null;

        // A child outside the taxpayer's household qualifies only through joint custody without
        // any alimony. Otherwise the result stays null.
        if (child.isLivingInTaxablePersonHousehold() || (isInJointCustody && haveNotAnyAlimony)) {
            if (getChildAge(globals, child) == getServiceConfig().childMaxAgeExternalCare()) {
                maxDeduction = reduceByBirthDay(globals, child, new BigDecimal(getServiceConfig().childInHouseCareDeductionAmount()));
            } else {
                maxDeduction = new BigDecimal(getServiceConfig().childInHouseCareDeductionAmount());
            }
            BigDecimal childDeductionFactor =
                getTaxCalcService(
                     ModuleType.CH, IUtcChildDeductionService.class)
                    .incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);

            // The same cohabitation rule as incomeFactorOne is applied, so both deductions use a
            // matching factor.
            if (child.hasParentsLivingInConcubinate() && childDeductionFactor == FULL_FACTOR && (child.hasMinorAlimonyFromOtherPerson() ||  child.hasMinorAlimonyFromTaxablePerson()) ) {
                childDeductionFactor = HALF_FACTOR;
            }

            // Custody by another person zeroes the cap, but the steps below still run.
            if (child.isInOtherPersonCustody()) {
                maxDeduction = new BigDecimal(0);
            }

            // Joint custody without alimony forces HALF_FACTOR, overriding the factor from the
            // child deduction service.
            if (isInJointCustody && haveNotAnyAlimony) {
               childDeductionFactor = HALF_FACTOR;
            }

            // Scaling happens only when the factor is the FULL_FACTOR or HALF_FACTOR constant
            // itself. Any other factor leaves the in-house amount unscaled.
            if (childDeductionFactor == FULL_FACTOR || childDeductionFactor == HALF_FACTOR) {
                maxDeduction = maxDeduction.multiply(childDeductionFactor);
            }

            // Example: an in-house amount of 3000 at HALF_FACTOR gives 1500. A third-party
            // deduction of 1000 leaves a parental 500, and incomeDeductionOne then adds back 1000
            // for a total of 1500.
            if (thirdPartyDeduction(globals, child) != null) {
                maxDeduction = maxDeduction.subtract(thirdPartyDeduction(globals, child));
            }

            result = BigMathUtils.add(result, maxDeduction);
            // A zero parental deduction is reported as null rather than zero.
            if (BigMathUtils.compare(result, new BigDecimal(0)) == 0) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Pro-rates a value by the fraction of tax days from the period start to the child's birthday
     * in the tax year. A null value stays null.
     */
    public BigDecimal reduceByBirthDay(IUtcTaxGlobalsNp globals, IUtcChild child, BigDecimal value) {
        if (value == null) {
            return null;
        }
        TaxConfig_VS config = getServiceConfig();
        Date start = globals.getPeriodFrom();
        Date birthDate = child.getBirthdate();

        Calendar calbirthDay = Calendar.getInstance();
        calbirthDay.setTime(birthDate);
        // The birth month and day are kept, but the year is moved to the tax year, giving this
        // year's birthday.
        calbirthDay.set(Calendar.YEAR, globals.getTaxYear());

        // Example: 90 tax days before the birthday out of 360 gives factor 0.25, so 3000 becomes
        // 750. The division uses DECIMAL128 precision to avoid a non-terminating quotient.
        BigDecimal factor = new BigDecimal(config.getTaxDays(start, calbirthDay.getTime()))
            .divide(new BigDecimal(config.getTaxDays()), MathContext.DECIMAL128);
        return value.multiply(factor);
    }
}
