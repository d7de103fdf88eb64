/*
 * Computes a single-parent family deduction as a fixed ceiling minus the external care costs the
 * taxpayer bore alone. deduction returns null for couples, for missing income, or when DEFAULT is
 * not requested. Otherwise one pass over the children decides whether any child under 14 lives in
 * the household and also sums each child's own care costs. The ceiling is passed through
 * reduceByTaxDays and limited to positive income before the costs are subtracted, and childAge
 * supplies each child's age at period end through AgeCalculator.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSingleParentFamilyDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.tools.AgeCalculator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

public class UTCSingleParentFamilyDeduction_SZ extends UTCAbstractTaxCalcService<TaxConfig> implements
        IUtcSingleParentFamilyDeductionService {

    public UTCSingleParentFamilyDeduction_SZ(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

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
        }

        if (id instanceof IUtcChild.ChildId) {
            switch ((IUtcChild.ChildId) id) {
                default:
                    return true;
            }
        }

        return false;
    }

    @Override
    public BigDecimal deduction(Set<IncomeDeductionType> what, IUtcTaxGlobalsNp globals, IUtcChild[] child,
            BigDecimal income, BigDecimal asset) {

        if (what != null && what.contains(IncomeDeductionType.DEFAULT)) {
            if (globals.isCouple()) {
                return null;
            }

            if (income == null) {
                return null;
            }

            BigDecimal externalCareCosts = null;
            boolean singleParentFamily = false;

            // Care costs are summed over all children, not just those that qualify. The household
            // qualifies once one child living in it is aged 0 to 13 at period end, and the -1 that
            // childAge returns for missing dates excludes that child.
            for (IUtcChild c : child) {
                singleParentFamily |= c.isLivingInTaxablePersonHousehold() &&
                                      childAge(globals, c) < 14 && childAge(globals, c) >= 0;
                // Wieviel hat c bezahlt
                BigDecimal totalPaid = c.getExternalCareCosts();
                // Wieviel hat er bekommen
                BigDecimal receivedContributions = c.getExternalCareReceivedContributions();
                // Wieviel wurde von anderen bezahlt
                BigDecimal paidByOtherParent = c.getExternalCarePaidByOtherParent();

                // Own share per child: amount paid minus contributions received, floored at zero,
                // then minus the other parent's part, floored again; paid 5000, received 1000 and
                // other parent 1500 gives 4000, then 2500.
                BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions),
                        BigDecimal.ZERO);
                BigDecimal paidBySelf = BigMathUtils.amax(
                        BigMathUtils.subtract(total, paidByOtherParent), BigDecimal.ZERO);

                externalCareCosts = BigMathUtils.add(externalCareCosts, paidBySelf);
            }

            BigDecimal deduction = null;
            if (singleParentFamily) {

                BigDecimal positiveIncome = BigMathUtils.positive(income, BigDecimal.ZERO);

                // The ceiling is the reduced 3200 but no more than positive income, less care
                // costs, never below zero. With the ceiling unreduced, income 50000 and costs 1000
                // give 2200, income 2000 and costs 500 give 1500, and negative income gives 0.
                BigDecimal max = reduceByTaxDays(globals, new BigDecimal("3200"));
                max = BigMathUtils.amin(max, positiveIncome);
                deduction = BigMathUtils.amax(BigMathUtils.subtract(max, externalCareCosts), BigDecimal.ZERO);

                deduction = BigMathUtils.positive(deduction, BigDecimal.ZERO);
            }

            return deduction;
        }

        return null;
    }

    /**
     * Returns the age at period end, or -1 when the birth date or the period end is missing, so
     * the caller's range check rejects the child.
     */
    private static int childAge(IUtcTaxGlobalsNp globals, IUtcChild child) {
        Date birthDate = child.getBirthdate();
        Date periodTo = globals.getPeriodTo();
        if (birthDate != null && periodTo != null) {
            return AgeCalculator.calcAge(birthDate, periodTo);
        } else {
            return -1;
        }
    }

    protected IUtcParentsTaxReductionService getParentsTaxReductionService() {
        return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), ModuleType.CH)).getTaxCalcService(
                IUtcParentsTaxReductionService.class);
    }

}
