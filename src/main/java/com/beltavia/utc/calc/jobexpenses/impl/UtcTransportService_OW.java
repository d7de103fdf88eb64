/*
 * Adjusts the transport service for one variant. The total deduction is the sum of the public
 * transport, bike, motor vehicle, company motor vehicle and weekday-stay transport amounts, capped
 * by a configured limit reduced by tax days. Because total reads the weekday-stay transport
 * amount, requires declares that input on top of those of the default service. The car cost is
 * tiered by the configured car steps, and the car price is that cost divided by the distance, with
 * carPrice calling car.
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

public class UtcTransportService_OW extends UtcTransportService_Default {

    public UtcTransportService_OW(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected BigDecimal total(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue personal, IUtcJobExpenses expenses) {
        // The amounts are added one by one through BigMathUtils.add; only the listed expense
        // fields are summed here, not the result of car.
        BigDecimal max = expenses.getTransportPublicEffective();
        max = BigMathUtils.add(max, expenses.getTransportBike());
        max = BigMathUtils.add(max, expenses.getTransportMotorVehicle());
        max = BigMathUtils.add(max, expenses.getTransportCompanyMotorVehicle());
        max = BigMathUtils.add(max, expenses.getWeekdayStayTransportEffective());

        BigDecimal limit = limit(globals);

        // The smaller of the sum and the limit is returned: a sum of 5000 against a limit of 3000
        // gives 3000.
        return BigMathUtils.amin(max, limit);
    }

    @Override
    protected BigDecimal limit(final IUtcTaxGlobalsNp globals) {
        final BigDecimal serviceLimit = getServiceConfig().transportLimit();
        // The configured limit passes through the inherited reduceByTaxDays, so the cap depends on
        // globals as well as on config.
        return reduceByTaxDays(globals, serviceLimit);
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcJobExpenses.Id) {
             switch((IUtcJobExpenses.Id)id) {
                // Reporting this id as required makes the weekday-stay transport amount available
                // to total; all other ids fall through to the default rules.
                case WeekdayStayTransportEffective:
                    return true;
                default:
                    break;
            }
        }
        return super.requires(id);
    }

    @Override
    protected BigDecimal car(final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue personal, final IUtcJobExpenses expenses) {
        final BigDecimal distanceCar = expenses.getTransportDistanceCar();
        final IUtcJobExpensesConfig.IStep[] carSteps = getServiceConfig().transportCar();

        final BigDecimal carExpenses;
        // Any distance below 1 truncates to 0 and gives a null cost.
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carExpenses = null;
        } else {
            BigDecimal aux = null;
            BigDecimal distanceRemaining = distanceCar;
            for (IUtcJobExpensesConfig.IStep step : carSteps) {
                final BigDecimal n = BigMathUtils.amin(distanceRemaining, step.limit());
                aux = BigMathUtils.add(aux, BigMathUtils.multiply(n, step.rate()));
                // Each band's limit is subtracted from the remaining distance, so limits act as
                // band widths; the walk stops at a null limit or at the band that holds the end of
                // the distance.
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
        final BigDecimal carCosts = car(globals, personal, expenses);

        final BigDecimal carPrice;
        if (distanceCar == null || distanceCar.longValue() <= 0) {
            carPrice = null;
        } else {
            // Average price per distance unit, taken from the tiered cost computed above.
            carPrice = BigMathUtils.divide(carCosts, distanceCar);
        }

        return carPrice;
    }

}
