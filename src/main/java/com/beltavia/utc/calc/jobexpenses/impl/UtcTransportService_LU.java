/*
 * Computes car commuting costs for one variant of the transport service using tiered distance
 * rates from the configured car steps. It overrides only the car cost and the per-distance car
 * price of the default service. car adds up distance times rate, band by band. carPrice walks the
 * same bands and returns the rate of the band where the distance ends. Both read the same distance
 * and step array, so they agree as long as the config does not change.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

@Deprecated
public class UtcTransportService_LU extends UtcTransportService_Default {

    public UtcTransportService_LU(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal car(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carExpenses;
        // longValue truncates, so a distance below 1, such as 0.9, counts as no distance and
        // yields null rather than a cost.
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carExpenses = null;
        } else {
            BigDecimal aux = null;
            BigDecimal distanceRemaining = distanceCar;
            // Each limit is the width of a band, not a cumulative threshold, because the remaining
            // distance is reduced by it. With steps (10000, 0.70) and (20000, 0.60), a distance of
            // 15000 gives 10000 × 0.70 + 5000 × 0.60 = 10000.
            for (IUtcJobExpensesConfig.IStep step : carSteps) {
                final BigDecimal n = BigMathUtils.amin(distanceRemaining, step.limit());
                aux = BigMathUtils.add(aux, BigMathUtils.multiply(n, step.rate()));
                // The walk stops at a null limit or when the remaining distance fits in this band;
                // distance past the last band's limit adds nothing further.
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
    protected BigDecimal carPrice(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        final BigDecimal carExpenses = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carPrice;
        if (carExpenses == null || carExpenses.longValue() <= 0) {
            carPrice = null;
        } else {
            BigDecimal aux = null;
            BigDecimal carExpensesRemaining = carExpenses;
            for (IUtcJobExpensesConfig.IStep step : carSteps) {
                // Only the rate is kept, so the result is the rate of the band the distance ends
                // in: with the steps above, 15000 gives 0.60 and exactly 10000 gives 0.70.
                aux = step.rate();
                if (step.limit() == null || BigMathUtils.compare(carExpensesRemaining, step.limit()) <= 0) {
                    break;
                }
                carExpensesRemaining = BigMathUtils.subtract(carExpensesRemaining, step.limit());
            }
            carPrice = aux;
        }

        return carPrice;
    }

}
