/*
 * Computes the car and motorbike costs as distance times the entered price per unit, rounded up to
 * a whole amount. The car cost is also raised to at least the inherited minimum for the configured
 * car steps.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtcTransportService_ZH extends UtcTransportService_Default {

    public UtcTransportService_ZH(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal car(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue personal, IUtcJobExpenses expenses) {
        BigDecimal result = BigMathUtils.multiply(expenses.getTransportDistanceCar(), expenses.getTransportPriceCar());
        if (result != null) {
            // CEILING at scale 0 rounds up, so 1234.5 × 0.7 = 864.15 becomes 865.
            result = result.setScale(0, RoundingMode.CEILING);
        }
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();
        // The larger of the priced cost and the minimum for the distance is kept.
        result = BigMathUtils.max(result, minimum(globals, carSteps, expenses.getTransportDistanceCar()));
        return result;
    }

    @Override
    protected BigDecimal motorbike(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue personal, IUtcJobExpenses expenses) {
        BigDecimal result = BigMathUtils.multiply(expenses.getTransportDistanceMotorbike(), expenses.getTransportPriceMotorbike());
        // The motorbike cost is only rounded up; no minimum applies to it.
        if (result != null) result = result.setScale(0, RoundingMode.CEILING);
        return result;
    }

}
