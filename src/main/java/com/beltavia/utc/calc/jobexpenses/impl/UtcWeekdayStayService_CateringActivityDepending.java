/*
 * Scales the weekday stay amounts from the default work-day reduction by the main activity factor.
 * It also declares that factor as a required input, so it is available when the reduction runs.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcWeekdayStayService;

import java.math.BigDecimal;

public class UtcWeekdayStayService_CateringActivityDepending extends UtcWeekdayStayService_Default implements IUtcWeekdayStayService {

    public UtcWeekdayStayService_CateringActivityDepending(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcJobExpenses.Id) {
             switch((IUtcJobExpenses.Id)id) {
                // All other ids fall through to the default rules.
                case ActivityFactorMain:
                    return true;
                default:
                    break;
            }
        }
        return super.requires(id);
    }

    @Override
    protected BigDecimal reduceByWorkDays(final IUtcTaxGlobalsNp globals, final IUtcJobExpenses expenses, final BigDecimal value) {
        BigDecimal expense = super.reduceByWorkDays(globals, expenses, value);
        // A missing factor leaves the reduced amount unchanged; a factor of 0.5 halves it, so 2400
        // becomes 1200.
        if (expenses.getActivityFactorMain() != null) {
            expense = BigMathUtils.multiply(expense, expenses.getActivityFactorMain());
        }
        return expense;
    }

}
