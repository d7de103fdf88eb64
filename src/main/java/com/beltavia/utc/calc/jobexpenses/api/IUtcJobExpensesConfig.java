/*
 * Extends TaxCalcConfig with the parameters the job-expense services need: step tables for
 * transport modes, catering rates, flat-rate settings for further, qualification and sideline
 * expenses, and several limits. Nested IStep, IFlatRate and ICatering group the values each rule
 * reads, and getModuleConfiguration exposes the underlying IConfiguration.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.tax.data.IConfiguration;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public interface IUtcJobExpensesConfig extends TaxCalcConfig {
	/**
	 * Each transport mode returns an array of steps rather than one rate, so a mode can carry
	 * several limit/rate entries.
	 */
	public IStep[] transportPublic();
	public IStep[] transportBike();
	public IStep[] transportMotorbike();
	public IStep[] transportCar();
	public BigDecimal transportMotorVehicleLimit();
	public BigDecimal transportLimit();

	public boolean cateringExactCalculation();
	public ICatering cateringSubsidized();
	public ICatering cateringUnsubsidized();
	public ICatering cateringShiftSubsidized();
	public ICatering cateringShiftUnsubsidized();
	public ICatering cateringWeekdayStaySubsidized();
	public ICatering cateringWeekdayStayUnsubsidized();
	public ICatering cateringWeekdayStayDinner();
	public BigDecimal weekDayStayLimit();

	public IFlatRate furtherModest();
	public IFlatRate further();
	
	public IFlatRate qualification();
	public BigDecimal qualificationLimit();
	
	public IFlatRate sideline();
	
	public BigDecimal getWorkdays();
	
	public IConfiguration getModuleConfiguration();
	
	public BigDecimal fireserviceExempt();

	public interface IStep {
		public BigDecimal limit();
		public BigDecimal rate();
		public BigDecimal minValue();
		public BigDecimal monthValue();
		public BigDecimal yearValue();
	}
	/**
	 * Shared by furtherModest, further, qualification and sideline, so a change here affects all
	 * four.
	 */
	public interface IFlatRate {
		public BigDecimal origin();
		public BigDecimal min();
		public BigDecimal max();
		public BigDecimal gradient();
		public BigDecimal limit();
		public boolean isProRata();
	}
	public interface ICatering {
		public BigDecimal dailyExact();
		public BigDecimal daily();
		public BigDecimal max();
		public BigDecimal maxDays();
	}
}
