/*
 * Computes transport job-expense amounts. eval() dispatches each requested kind to a protected
 * helper, and subclasses change behaviour by overriding those helpers. The helpers combine the
 * expenses object, step tables from the configuration, and the limit, rate, minimum and tax-day
 * reduction routines inherited from AbstractTransportService. Several amounts connect through
 * expense fields rather than direct calls: motorVehicle() adds the stored car and motorbike
 * values, and total() sums the stored public, bike, motor-vehicle and company-vehicle values.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;

import java.math.BigDecimal;

public class UtcTransportService_Default extends AbstractTransportService
	implements IUtcTransportService
{

	public UtcTransportService_Default (final ITaxRegistry taxRegistry,
		final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	@Override
	public BigDecimal eval (
		final What what, final IUtcTaxGlobalsNp globals,
		final IUtcPersonalRevenue revenue, final IUtcJobExpenses expenses)
	{
		switch (what)
		{
		case BIKE_LIMIT:
			return bikeLimit (globals, revenue, expenses);
		case BIKE:
			return bike (globals, revenue, expenses);
		case CAR:
			return car (globals, revenue, expenses);
		case CAR_RATE:
			return carPrice (globals, revenue, expenses);
		case MOTORBIKE:
			return motorbike (globals, revenue, expenses);
		case MOTORBIKE_RATE:
			return motorbikePrice (globals, revenue, expenses);
		case PUBLIC_EFFECTIVE:
			return publicEffective (globals, revenue, expenses);
		case MOTOR_VEHICLE:
			return motorVehicle (globals, revenue, expenses);
		case MOTOR_VEHICLE_LIMIT:
			return motorVehicleLimit (globals, revenue, expenses);
		case STANDARD:
			return total (globals, revenue, expenses);
		case TRANSPORT_LIMIT:
			// TRANSPORT_LIMIT ignores revenue and expenses and returns limit(globals), which
			// subclasses may override.
			return limit (globals);
		// Kinds without a case return null.
		default:
			return null;
		}
	}

	protected BigDecimal bikeLimit (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportBike ();
		// The bike cap comes from the bike step table and is then passed through the tax-day
		// reduction.
		final BigDecimal limit = limit (globals, steps);
		return reduceByTaxDays (globals, limit);
	}

	protected BigDecimal bikeDaily (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportBike ();
		final BigDecimal limit = limit (globals, steps);
		// The daily allowance spreads the unreduced step limit over the person's work days,
		// falling back to the configured work-day count when none is set. For example, a limit of
		// 700 over 220 days gives about 3.18 per day.
		if (expenses.getWorkDaysInYear () != null)
			return BigMathUtils.divide (limit, expenses.getWorkDaysInYear ());
		else
			return BigMathUtils.divide (limit, getServiceConfig ().getWorkdays ());
	}

	protected BigDecimal motorVehicleLimit (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final BigDecimal limit = getServiceConfig ()
			.transportMotorVehicleLimit ();
		return reduceByTaxDays (globals, limit);
	}

	protected BigDecimal limit (
		final IUtcTaxGlobalsNp globals)
	{
		return getServiceConfig ().transportLimit ();
	}

	protected BigDecimal bike (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		// Returns null when no bike is used. With a bike-day count, the amount is the daily rate
		// times the days, capped by bikeLimit(); for example, 3.18 × 100 = 318 under a 700 limit.
		// Without a day count, the whole bike limit is granted.
		if (expenses.isTransportBikeUsed ())
		{
			if (expenses.getTransportBikeDays () != null)
			{
				final BigDecimal daily = bikeDaily (globals, revenue, expenses);
				final BigDecimal limit = bikeLimit (globals, revenue, expenses);
				return BigMathUtils.amin (
					BigMathUtils.multiply (daily, expenses
						.getTransportBikeDays ()), limit);
			}
			else
			{
				return bikeLimit (globals, revenue, expenses);
			}
		}
		return null;
	}

	protected BigDecimal car (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		// The car amount is distance times the stored per-distance price. It is raised to the
		// minimum from the car steps for that distance whenever the product is lower.
		BigDecimal result = BigMathUtils.multiply (
			expenses.getTransportDistanceCar (),
			expenses.getTransportPriceCar ());
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportCar ();
		result = BigMathUtils.max (
			result,
			minimum (globals, steps, expenses.getTransportDistanceCar ()));
		return result;
	}

	protected BigDecimal carPrice (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportCar ();
		// The rate is looked up in the car step table by car distance; subclasses may change the
		// table or the distance used.
		return rate (globals, steps, expenses.getTransportDistanceCar ());
	}

	protected BigDecimal motorbike (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		// Unlike car(), no step minimum is applied to the motorbike amount.
		return BigMathUtils.multiply (
			expenses.getTransportDistanceMotorbike (),
			expenses.getTransportPriceMotorbike ());
	}

	protected BigDecimal motorbikePrice (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportMotorbike ();
		return rate (globals, steps, expenses.getTransportDistanceMotorbike ());
	}

	protected BigDecimal motorVehicle (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		// The stored car and motorbike amounts are added and capped by the tax-day-reduced
		// motor-vehicle limit; for example, 2000 + 800 under a 2500 limit gives 2500.
		return BigMathUtils.amin (BigMathUtils.add (
			expenses.getTransportCar (), expenses.getTransportMotorbike ()),
			motorVehicleLimit (globals, revenue, expenses));
	}

	protected BigDecimal publicEffective (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		// Declared public transport expenses are capped by the public step-table limit. When none
		// are declared, null is returned and no limit lookup happens.
		BigDecimal result = expenses.getTransportPublicExpenses ();
		if (result != null)
		{
			final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportPublic ();
			final BigDecimal limit = limit (globals, steps);
			result = BigMathUtils.amin (result, limit);
		}
		return result;
	}

	protected BigDecimal total (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		BigDecimal result;
		result = expenses.getTransportPublicEffective ();
		result = BigMathUtils.add (result, expenses.getTransportBike ());
		result = BigMathUtils.add (result, expenses.getTransportMotorVehicle ());
		result = BigMathUtils.add (
			result, expenses.getTransportCompanyMotorVehicle ());
		// The company motor-vehicle amount is added as read; only the final sum is capped by
		// limit(globals).
		return BigMathUtils.amin (result, limit (globals));
	}

	@Override
	public boolean requires (
		final IUtcId id)
	{
		// For job-expense ids, only the listed members return true and any other member returns
		// false without consulting the parent. Ids of other types go to AbstractTransportService.
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case TransportPublicEffective:
			case TransportPublicExpenses:
			case TransportBikeUsed:
			case TransportBike:
			case TransportCar:
			case TransportDistanceCar:
			case TransportDistanceMotorbike:
			case TransportMotorbike:
			case TransportMotorVehicle:
			case TransportCompanyMotorVehicle:
			case TransportPriceCar:
			case TransportPriceMotorbike:
				return true;
			default:
				return false;
			}
		}
		return super.requires (id);
	}
}
