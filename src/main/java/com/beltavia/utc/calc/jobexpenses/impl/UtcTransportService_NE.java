/*
 * Computes car commuting costs with tiered distance rates from the configured car steps, and
 * derives the car price as the average cost per distance unit. These two calculations override
 * those of the default transport service. carPrice calls car, so both use the same distance and
 * steps.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcTransportService_NE extends UtcTransportService_Default {

    public UtcTransportService_NE(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal car(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue personal, IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carExpenses;
        // longValue truncation makes any distance under 1 count as none, so the cost is null.
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carExpenses = null;
        } else {
            BigDecimal aux = null;
            BigDecimal distanceRemaining = distanceCar;
            // Bands are used in config order and each limit is a band width; a null limit stops
            // the walk after that step.
            for (IUtcJobExpensesConfig.IStep step : carSteps) {
                final BigDecimal n = BigMathUtils.amin(distanceRemaining, step.limit());
                aux = BigMathUtils.add(aux, BigMathUtils.multiply(n, step.rate()));
                if (step.limit() == null || BigMathUtils.compare(distanceRemaining, step.limit()) <= 0) {
                    break;
                }
                distanceRemaining = BigMathUtils.subtract(distanceRemaining, step.limit());
            }
            carExpenses = aux;
        }

        return carExpenses;
    }

    @Override
    protected BigDecimal carPrice(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue personal, IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        // The cost is computed before the distance check, so car runs even when its result is then
        // dropped for a null price.
        final BigDecimal carCosts = car(globals, personal, expenses);

        final BigDecimal carPrice;
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carPrice = null;
        } else {
            // Gives the average rate: a tiered cost of 10000 over 15000 gives a price of about
            // 0.667, with the exact digits set by BigMathUtils.divide.
            carPrice = BigMathUtils.divide(carCosts, distanceCar);
        }

        return carPrice;
    }

}
