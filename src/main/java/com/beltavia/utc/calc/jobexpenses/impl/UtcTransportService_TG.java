/*
 * Computes the car cost with tiered distance rates and returns the car price as the rate of the
 * band where the distance ends. It also scales the default bike limit by the main activity factor.
 * car and carPrice walk the same configured steps separately, so a change to the steps affects
 * both alike. requires adds the activity factor to the default inputs because bikeLimit reads it.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcTransportService_TG extends UtcTransportService_Default {

    public UtcTransportService_TG(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal car(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carExpenses;
        // longValue truncation turns a distance under 1 into no cost.
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carExpenses = null;
        } else {
            BigDecimal aux = null;
            BigDecimal distanceRemaining = distanceCar;
            // Limits are band widths: after each band, the remaining distance shrinks by that
            // limit, and a null limit ends the walk.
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
    protected BigDecimal carPrice(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carPrice;
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carPrice = null;
        } else {
            BigDecimal aux = null;
            BigDecimal distanceRemaining = distanceCar;
            for (IUtcJobExpensesConfig.IStep step : carSteps) {
                // This value is overwritten in each band, so only the rate of the last band
                // visited is returned. With steps (10000, 0.70) and (20000, 0.60), 15000 gives
                // 0.60 and 8000 gives 0.70.
                aux = step.rate();
                // The comparison uses the remaining distance, so in the example the first boundary
                // falls after 10000 and the next after a further 20000.
                if (step.limit() == null || BigMathUtils.compare(distanceRemaining, step.limit()) <= 0) {
                    break;
                }
                distanceRemaining = BigMathUtils.subtract(distanceRemaining, step.limit());
            }
            carPrice = aux;
        }

        return carPrice;
    }

    @Override
    protected BigDecimal bikeLimit(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        BigDecimal bikelimit = super.bikeLimit(globals, personal, expenses);
        // A null factor leaves the inherited limit as it is; otherwise the limit is multiplied,
        // e.g. 700 × 0.8 = 560.
        if (expenses.getActivityFactorMain() != null) {
            bikelimit = BigMathUtils.multiply(bikelimit, expenses.getActivityFactorMain());
        }
        return bikelimit;
    }

     @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcJobExpenses.Id) {
             switch((IUtcJobExpenses.Id)id) {
                // Reported as required so the activity factor is available to bikeLimit.
                case ActivityFactorMain:
                    return true;
                default:
                    break;
            }
        }
        return super.requires(id);
    }

}
