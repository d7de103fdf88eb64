/*
 * Exposes job-expense inputs and results through getters only, mostly as BigDecimal, grouped into
 * config, transport, catering, weekday stay, further, qualification, sideline, reentry,
 * association fee and lump sum. The nested Id enum mirrors these getters one to one and gives each
 * a string key. The service interfaces in this package receive an instance of this type in every
 * eval call, together with tax globals and personal revenue.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;

public interface IUtcJobExpenses {
	/**
	 * Interface constant, so every implementation and caller reads the same name.
	 */
	public static final String DOMAIN_INTERFACE_NAME = "jobExpensesIntf";
	
	/* config */
	public BigDecimal getWorkDaysInYear();
	/**
	 * Factors are plain BigDecimal values; the interface fixes no scale or range, so rounding is
	 * left to implementations.
	 */
	public BigDecimal getWorkloadFactor();
	public BigDecimal getActivityFactorMain();
		
	/* transport */
	public BigDecimal getTransportPublicDistance();
	/**
	 * Public transport exposes a distance, an expenses amount and an effective amount, the same
	 * expenses/effective pairing used again for weekday stay.
	 */
	public BigDecimal getTransportPublicExpenses();
	public BigDecimal getTransportPublicEffective();	
	public BigDecimal getTransportBikeDays();
	/**
	 * The only boolean getter; its Id key is transportBikeUsed, without the is prefix.
	 */
	public boolean isTransportBikeUsed();
	public BigDecimal getTransportBike();	
	/**
	 * Car and motorbike each have their own distance, price and amount getter, with
	 * getTransportMotorVehicle and getTransportCompanyMotorVehicle beside them.
	 */
	public BigDecimal getTransportDistanceCar();
	public BigDecimal getTransportDistanceMotorbike();	
	public BigDecimal getTransportPriceCar();
	public BigDecimal getTransportPriceMotorbike();
	public BigDecimal getTransportCar();
	public BigDecimal getTransportMotorbike();
	public BigDecimal getTransportMotorVehicle();
	public BigDecimal getTransportCompanyMotorVehicle();
	
	/* catering */
	public BigDecimal getCateringDaysSubsidized();
	/**
	 * Catering splits into day counts and amounts for subsidized, unsubsidized and both shift
	 * variants; the Id enum lists the four day counts first, so its order differs from these
	 * getters.
	 */
	public BigDecimal getCateringDaysUnsubsidized();
	public BigDecimal getCateringSubsidized();
	public BigDecimal getCateringUnsubsidized();
	public BigDecimal getCateringShiftDaysSubsidized();
	public BigDecimal getCateringShiftDaysUnsubsidized();	
	public BigDecimal getCateringShiftSubsidized();
	public BigDecimal getCateringShiftUnsubsidized();
	
	/**
	 * Weekday stay adds a dinner day count and amount to the subsidized and unsubsidized pair,
	 * plus getWeekdayStayCatering and expenses/effective pairs for accommodation and transport.
	 */
	public BigDecimal getWeekdayStayCateringDaysSubsidized();
	public BigDecimal getWeekdayStayCateringDaysUnsubsidized();
	public BigDecimal getWeekdayStayCateringDaysDinner();	
	public BigDecimal getWeekdayStayCateringSubsidized();
	public BigDecimal getWeekdayStayCateringUnsubsidized();
	public BigDecimal getWeekdayStayCateringDinner();
	public BigDecimal getWeekdayStayCatering();
	public BigDecimal getWeekdayStayAccommodationExpenses();
	public BigDecimal getWeekdayStayAccommodationEffective();	
	public BigDecimal getWeekdayStayTransportExpenses();
	public BigDecimal getWeekdayStayTransportEffective();
	
	/* further */
	public BigDecimal getFurtherReductionFactor();	
	/**
	 * Further, qualification, sideline, reentry and association fee each expose expenses, flat and
	 * effective amounts; only further and sideline also carry a reduction factor.
	 */
	public BigDecimal getFurtherExpenses();
	public BigDecimal getFurtherFlat();	
	public BigDecimal getFurtherEffective();	
	public BigDecimal getFurther();
	
	public BigDecimal getQualificationExpenses();
	public BigDecimal getQualificationFlat();
	public BigDecimal getQualificationEffective();
	
	public BigDecimal getSidelineReductionFactor();
	public BigDecimal getSidelineExpenses();
	public BigDecimal getSidelineFlat();	
	public BigDecimal getSidelineEffective();	

	public BigDecimal getReentryExpenses();
	public BigDecimal getReentryFlat();	
	public BigDecimal getReentryEffective();	
		
	public BigDecimal getAssociationFeeFlat();
	public BigDecimal getAssociationFeeEffective();
	public BigDecimal getAssociationFeeExpenses();
		
	public BigDecimal getLumpSumExpenses();
	
	/**
	 * Each key is the getter name without its get or is prefix and with a lowercase first letter,
	 * e.g. getTransportPublicDistance gives transportPublicDistance. Keep one constant per getter
	 * so this mapping stays complete.
	 */
	public enum Id implements IUtcId {
		WorkDaysInYear("workDaysInYear"),
		WorkloadFactor("workloadFactor"),
		ActivityFactorMain("activityFactorMain"),
	
		TransportPublicDistance("transportPublicDistance"),
		TransportPublicExpenses("transportPublicExpenses"),
		TransportPublicEffective("transportPublicEffective"),
		TransportBikeDays("transportBikeDays"),
		TransportBikeUsed("transportBikeUsed"),
		TransportBike("transportBike"),
		TransportDistanceCar("transportDistanceCar"),
		TransportDistanceMotorbike("transportDistanceMotorbike"),
		TransportPriceCar("transportPriceCar"),
		TransportPriceMotorbike("transportPriceMotorbike"),
		TransportCar("transportCar"),
		TransportMotorbike("transportMotorbike"),
		TransportMotorVehicle("transportMotorVehicle"),
		TransportCompanyMotorVehicle("transportCompanyMotorVehicle"),	
			
		CateringDaysSubsidized("cateringDaysSubsidized"),
		CateringDaysUnsubsidized("cateringDaysUnsubsidized"),
		CateringShiftDaysSubsidized("cateringShiftDaysSubsidized"),
		CateringShiftDaysUnsubsidized("cateringShiftDaysUnsubsidized"),
		CateringSubsidized("cateringSubsidized"),
		CateringUnsubsidized("cateringUnsubsidized"),
		CateringShiftSubsidized("cateringShiftSubsidized"),
		CateringShiftUnsubsidized("cateringShiftUnsubsidized"),
			
		WeekdayStayCateringDaysSubsidized("weekdayStayCateringDaysSubsidized"),
		WeekdayStayCateringDaysUnsubsidized("weekdayStayCateringDaysUnsubsidized"),
		WeekdayStayCateringDaysDinner("weekdayStayCateringDaysDinner"),
		WeekdayStayCateringSubsidized("weekdayStayCateringSubsidized"),
		WeekdayStayCateringUnsubsidized("weekdayStayCateringUnsubsidized"),
		WeekdayStayCateringDinner("weekdayStayCateringDinner"),
		WeekdayStayCatering("weekdayStayCatering"),
		WeekdayStayAccommodationExpenses("weekdayStayAccommodationExpenses"),
		WeekdayStayAccommodationEffective("weekdayStayAccommodationEffective"),	
		WeekdayStayTransportExpenses("weekdayStayTransportExpenses"),
		WeekdayStayTransportEffective("weekdayStayTransportEffective"),	
				
		FurtherReductionFactor("furtherReductionFactor"),
		FurtherExpenses("furtherExpenses"),
		FurtherFlat("furtherFlat"),
		FurtherEffective("furtherEffective"),
		Further("further"),
		
		QualificationExpenses("qualificationExpenses"),
		QualificationFlat("qualificationFlat"),
		QualificationEffective("qualificationEffective"),
		
		SidelineReductionFactor("sidelineReductionFactor"),
		SidelineExpenses("sidelineExpenses"),
		SidelineFlat("sidelineFlat"),
		SidelineEffective("sidelineEffective"),		

		ReentryExpenses("reentryExpenses"),
		ReentryFlat("reentryFlat"),
		ReentryEffective("reentryEffective"),
		
		AssociationFeeFlat("associationFeeFlat"),
		AssociationFeeEffective("associationFeeEffective"),
		AssociationFeeExpenses("associationFeeExpenses"),
			
		LumpSumExpenses("lumpSumExpenses");
		
		/**
		 * Key fixed at construction; getKey returns it unchanged to satisfy IUtcId.
		 */
		private final String m_key;
		private Id(String k) { m_key = k; } 
		@Override public String getKey() { return m_key; }		
	}
}
