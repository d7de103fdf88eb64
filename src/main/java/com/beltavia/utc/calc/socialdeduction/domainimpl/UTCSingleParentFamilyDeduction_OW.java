/*
 * Computes a single-parent family deduction as a share of income kept between a lower and an upper
 * bound. deduction first rules out couples. It then looks up the parents tax reduction service,
 * registered for the CH module of the current tax year, and asks it for an income factor per
 * child. A positive factor for any child marks the household as single-parent; only then is an
 * amount derived, otherwise null is returned.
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

import java.math.BigDecimal;
import java.util.Set;

public class UTCSingleParentFamilyDeduction_OW extends UTCAbstractTaxCalcService<TaxConfig> implements
        IUtcSingleParentFamilyDeductionService {

    public UTCSingleParentFamilyDeduction_OW(ITaxRegistry taxRegistry, TaxConfig config) {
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

        // Null is returned unless the requested types include DEFAULT, and a null set counts as
        // not requested.
        if (what != null && what.contains(IncomeDeductionType.DEFAULT)) {
            boolean singleParentFamily = false;
            if (globals.isCouple()) {
                singleParentFamily = false;
            } else {
                IUtcParentsTaxReductionService parentsTaxReductionService = getParentsTaxReductionService();
                // The first child with a factor above zero ends the search; if the service lookup
                // yields null, factor stays null for every child.
                for (IUtcChild c : child) {
                    BigDecimal factor = null;
                    if (parentsTaxReductionService != null) {
                        factor = parentsTaxReductionService.incomeFactor(globals, c);
                    }
                    if (BigMathUtils.compare(factor, BigDecimal.ZERO) > 0) {
                        singleParentFamily = true;
                        break;
                    }
                }
            }

            BigDecimal deduction = null;
            if (singleParentFamily) {
                final BigDecimal percent = new BigDecimal("0.2");
                BigDecimal min = reduceByTaxDays(globals, new BigDecimal("4300"));
                BigDecimal max = reduceByTaxDays(globals, new BigDecimal("10000"));

                // Twenty percent of income is floored at zero, raised to the lower bound and
                // capped at the upper one. With both bounds left unchanged by reduceByTaxDays,
                // income 30000 gives 6000, income 10000 gives 2000 raised to 4300, and income
                // 80000 gives 16000 capped at 10000.
                deduction = BigMathUtils.amax(BigMathUtils.multiply(percent, income), BigDecimal.ZERO);
                deduction = BigMathUtils.amax(deduction, min);
                deduction = BigMathUtils.amin(deduction, max);
            }
            return deduction;
        }

        return null;
    }

    protected IUtcParentsTaxReductionService getParentsTaxReductionService() {
        return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), ModuleType.CH)).getTaxCalcService(
                IUtcParentsTaxReductionService.class);
    }

}
