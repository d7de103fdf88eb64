/*
 * Overrides only the car price of the default transport service, returning the average rate per
 * distance unit from the tiered car steps. The car cost itself stays as the default service
 * computes it.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcTransportService_VD extends UtcTransportService_Default {

    public UtcTransportService_VD(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal carPrice(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carPrice;
        if ((distanceCar == null) || (distanceCar.longValue() <= 0)) {

            // With no positive distance, including values under 1 that longValue truncates to 0,
            // the price falls back to the first step's rate instead of null.
            carPrice = carSteps[0].rate();
        } else {

            BigDecimal aux = null;
            BigDecimal distanceRemaining = distanceCar;
            for (IUtcJobExpensesConfig.IStep step : carSteps) {
                // This is the same band walk as the tiered cost: the distance charged per band is
                // capped by its limit, and the remainder moves on to the next band.
                final BigDecimal n = BigMathUtils.amin(distanceRemaining, step.limit());
                aux = BigMathUtils.add(aux, BigMathUtils.multiply(n, step.rate()));

                if (step.limit() == null || BigMathUtils.compare(distanceRemaining, step.limit()) <= 0) {
                    break;
                }

                distanceRemaining = BigMathUtils.subtract(distanceRemaining, step.limit());
            }
            // Steps (10000, 0.70) and (20000, 0.60) with a distance of 15000 give 10000 / 15000,
            // about 0.667.
            carPrice = BigMathUtils.divide(aux, distanceCar);
        }

        return carPrice;
    }

}
