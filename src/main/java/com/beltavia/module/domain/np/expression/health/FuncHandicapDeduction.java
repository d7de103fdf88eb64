/*
 * Computes the handicap income deduction. It builds globals, revenue (argument 1) and health-cost
 * (argument 2) bridges from the context, then finds the health deduction service for those
 * globals. It requests a deduction limited to the Handicap type with the Default retention method.
 * The result is null when no service is found. It is also null when any Throwable occurs while
 * building or computing, and the Throwable is logged at warn level.
 */
package com.beltavia.module.domain.np.expression.health;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncHandicapDeduction extends AbstractUtcFunction<IUtcHealthDeductionService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncHandicapDeduction.class);
    public static final String NAME = "handicapDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsIntf, revenueIntf, healthCostsIntf [, targetCanton = null])";
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

    @Override
    protected Class<IUtcHealthDeductionService> getServiceClazz() {
        return IUtcHealthDeductionService.class;
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcRevenue revenues = createRevenueBridge(1, context);
            IUtcHealthCosts healthCosts = createHealthCostsBridge(2, context);
            // The service lookup takes the globals as input, so the globals bridge must exist
            // first.
            IUtcHealthDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);
            if (service == null) {
                return null;
            } else {
                // The singleton set restricts the result to the handicap deduction alone.
                Set<IUtcHealthDeductionService.IncomeDeductionType> what
                        = Collections.singleton(IUtcHealthDeductionService.IncomeDeductionType.Handicap);
                return service.deduction(
                        what,
                        globals,
                        revenues,
                        healthCosts,
                        IUtcHealthDeductionService.RetentionCalcMethod.Default
                );
            }
        } catch (Throwable t) {
            LOGGER.warn("Unexpected", t);
            return null;
        }
    }
}
