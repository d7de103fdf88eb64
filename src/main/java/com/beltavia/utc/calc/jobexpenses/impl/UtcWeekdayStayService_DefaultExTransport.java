/*
 * Weekday-stay service whose STANDARD total leaves transport out: it adds catering and effective
 * accommodation, then bounds the sum with totalLimit. Every other case comes unchanged from
 * UtcWeekdayStayService_Default, so TRANSPORT_EFFECTIVE still returns the declared amount and
 * requires still reports the transport ids.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcWeekdayStayService_DefaultExTransport extends UtcWeekdayStayService_Default {

    public UtcWeekdayStayService_DefaultExTransport(ITaxRegistry registry, IUtcJobExpensesConfig config) {
        super(registry, config);
    }

    @Override
    protected BigDecimal total(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses) {
        BigDecimal total = BigMathUtils.add(expenses.getWeekdayStayCatering(), expenses.getWeekdayStayAccommodationEffective());
        total = BigMathUtils.amin(total, totalLimit(globals));
        return total;
    }

}
