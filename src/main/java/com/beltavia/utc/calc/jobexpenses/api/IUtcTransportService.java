/*
 * Defines transport evaluation, where eval returns one amount for the What constant given.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcTransportService extends IUtcJobExpensesService {
	/**
	 * Constants cover bike, motorbike, car and motor-vehicle figures, rates for motorbike and car,
	 * and the bike, motor-vehicle and transport limits.
	 */
	public enum What {
		STANDARD,
		PUBLIC_EFFECTIVE,
		BIKE,
		BIKE_LIMIT,
		MOTORBIKE,
		CAR,
		MOTORBIKE_RATE,
		CAR_RATE,
		MOTOR_VEHICLE,
		MOTOR_VEHICLE_LIMIT,
		TRANSPORT_LIMIT;
	}
	public BigDecimal eval(What what, IUtcTaxGlobalsNp taxGlobals, IUtcPersonalRevenue pr, IUtcJobExpenses jobExpenses);
}
