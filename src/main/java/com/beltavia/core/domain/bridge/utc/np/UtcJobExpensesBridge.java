/*
 * Supplies every job-expense input and figure the calculation asks for through IUtcJobExpenses,
 * with one getter per Id constant and each reading its value from the wrapped implementation.
 * Nothing is computed here: factors, day counts, distances, prices, flat amounts, effective
 * amounts and totals are all read as separate values. Any relation between them, such as a total
 * matching its parts, must therefore be kept by the data source. Only the bike flag is converted,
 * to a primitive boolean with false as the default. A static key-to-id lookup is built once at
 * class load.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcJobExpensesBridge extends AbstractUtcBridge implements IUtcJobExpenses {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcJobExpensesBridge.class);
    
    /**
     * Built once during class initialisation from every Id constant, so each getter's id can also
     * be reached by key through getUtcId.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(Id.values());

    /**
     * Returns null when the key has no registered id.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    public UtcJobExpensesBridge(IDomainInterfaceImplementation implementation, IDataContext context) {
        super(implementation, context);
    }

    @Override
    public BigDecimal getWorkDaysInYear() {
        // Workday count, workload factor and activity factor come back exactly as read, with no
        // range check or scaling applied here.
        return getImplValueAsDecimal(Id.WorkDaysInYear);
    }

    @Override
    public BigDecimal getWorkloadFactor() {
        return getImplValueAsDecimal(Id.WorkloadFactor);
    }

    @Override
    public BigDecimal getActivityFactorMain() {
        return getImplValueAsDecimal(Id.ActivityFactorMain);
    }

    /**
     * The public transport distance, expenses and effective amount are three independent reads;
     * getTransportPublicEffective does not derive its value from the other two.
     */
    @Override
    public BigDecimal getTransportPublicDistance() {
        return getImplValueAsDecimal(Id.TransportPublicDistance);
    }

    @Override
    public BigDecimal getTransportPublicExpenses() {
        return getImplValueAsDecimal(Id.TransportPublicExpenses);
    }

    @Override
    public BigDecimal getTransportPublicEffective() {
        return getImplValueAsDecimal(Id.TransportPublicEffective);
    }

    /**
     * Boolean.TRUE.equals turns a missing flag into false without an unboxing failure; the bike
     * day count and amount below are still read even when this is false.
     */
    @Override
    public boolean isTransportBikeUsed() {
        return Boolean.TRUE.equals(getImplValueAsBoolean(Id.TransportBikeUsed));
    }

    @Override
    public BigDecimal getTransportBikeDays() {
        return getImplValueAsDecimal(Id.TransportBikeDays);
    }

    @Override
    public BigDecimal getTransportBike() {
        return getImplValueAsDecimal(Id.TransportBike);
    }

    /**
     * Car and motorbike distances and prices are read separately from the car, motorbike and
     * motor-vehicle amounts below, so no distance-times-price product is formed in this class.
     */
    @Override
    public BigDecimal getTransportDistanceCar() {
        return getImplValueAsDecimal(Id.TransportDistanceCar);
    }

    @Override
    public BigDecimal getTransportDistanceMotorbike() {
        return getImplValueAsDecimal(Id.TransportDistanceMotorbike);
    }

    @Override
    public BigDecimal getTransportPriceCar() {
        return getImplValueAsDecimal(Id.TransportPriceCar);
    }

    @Override
    public BigDecimal getTransportPriceMotorbike() {
        return getImplValueAsDecimal(Id.TransportPriceMotorbike);
    }

    @Override
    public BigDecimal getTransportCar() {
        return getImplValueAsDecimal(Id.TransportCar);
    }

    @Override
    public BigDecimal getTransportMotorbike() {
        return getImplValueAsDecimal(Id.TransportMotorbike);
    }

    @Override
    public BigDecimal getTransportMotorVehicle() {
        return getImplValueAsDecimal(Id.TransportMotorVehicle);
    }

    /**
     * The company-vehicle amount is its own value and is not folded into getTransportMotorVehicle
     * here.
     */
    @Override
    public BigDecimal getTransportCompanyMotorVehicle() {
        return getImplValueAsDecimal(Id.TransportCompanyMotorVehicle);
    }

    /**
     * The catering getters come in subsidized and unsubsidized pairs, for both regular and shift
     * days, each pair giving a day count and an amount; each is a direct read with no pairing
     * logic.
     */
    @Override
    public BigDecimal getCateringDaysSubsidized() {
        return getImplValueAsDecimal(Id.CateringDaysSubsidized);
    }

    @Override
    public BigDecimal getCateringDaysUnsubsidized() {
        return getImplValueAsDecimal(Id.CateringDaysUnsubsidized);
    }

    @Override
    public BigDecimal getCateringSubsidized() {
        return getImplValueAsDecimal(Id.CateringSubsidized);
    }

    @Override
    public BigDecimal getCateringUnsubsidized() {
        return getImplValueAsDecimal(Id.CateringUnsubsidized);
    }

    @Override
    public BigDecimal getCateringShiftDaysSubsidized() {
        return getImplValueAsDecimal(Id.CateringShiftDaysSubsidized);
    }

    @Override
    public BigDecimal getCateringShiftDaysUnsubsidized() {
        return getImplValueAsDecimal(Id.CateringShiftDaysUnsubsidized);
    }

    @Override
    public BigDecimal getCateringShiftSubsidized() {
        return getImplValueAsDecimal(Id.CateringShiftSubsidized);
    }

    @Override
    public BigDecimal getCateringShiftUnsubsidized() {
        return getImplValueAsDecimal(Id.CateringShiftUnsubsidized);
    }

    /**
     * The weekday-stay catering counts and amounts, including the dinner pair, are read separately
     * from the weekday-stay catering total, which is not summed here.
     */
    @Override
    public BigDecimal getWeekdayStayCateringDaysSubsidized() {
        return getImplValueAsDecimal(Id.WeekdayStayCateringDaysSubsidized);
    }

    @Override
    public BigDecimal getWeekdayStayCateringDaysUnsubsidized() {
        return getImplValueAsDecimal(Id.WeekdayStayCateringDaysUnsubsidized);
    }

    @Override
    public BigDecimal getWeekdayStayCateringDaysDinner() {
        return getImplValueAsDecimal(Id.WeekdayStayCateringDaysDinner);
    }

    @Override
    public BigDecimal getWeekdayStayCateringSubsidized() {
        return getImplValueAsDecimal(Id.WeekdayStayCateringSubsidized);
    }

    @Override
    public BigDecimal getWeekdayStayCateringUnsubsidized() {
        return getImplValueAsDecimal(Id.WeekdayStayCateringUnsubsidized);
    }

    @Override
    public BigDecimal getWeekdayStayCateringDinner() {
        return getImplValueAsDecimal(Id.WeekdayStayCateringDinner);
    }

    @Override
    public BigDecimal getWeekdayStayCatering() {
        return getImplValueAsDecimal(Id.WeekdayStayCatering);
    }

    /**
     * The accommodation and transport amounts for weekday stays each have separate effective and
     * expenses values, read independently.
     */
    @Override
    public BigDecimal getWeekdayStayAccommodationEffective() {
        return getImplValueAsDecimal(Id.WeekdayStayAccommodationEffective);
    }

    @Override
    public BigDecimal getWeekdayStayAccommodationExpenses() {
        return getImplValueAsDecimal(Id.WeekdayStayAccommodationExpenses);
    }

    @Override
    public BigDecimal getWeekdayStayTransportEffective() {
        return getImplValueAsDecimal(Id.WeekdayStayTransportEffective);
    }

    @Override
    public BigDecimal getWeekdayStayTransportExpenses() {
        return getImplValueAsDecimal(Id.WeekdayStayTransportExpenses);
    }

    /**
     * The reduction factor and flat amount are returned as read and are not applied to the
     * effective or expenses values in this class.
     */
    @Override
    public BigDecimal getFurtherReductionFactor() {
        return getImplValueAsDecimal(Id.FurtherReductionFactor);
    }

    @Override
    public BigDecimal getFurtherFlat() {
        return getImplValueAsDecimal(Id.FurtherFlat);
    }

    @Override
    public BigDecimal getFurtherEffective() {
        return getImplValueAsDecimal(Id.FurtherEffective);
    }

    @Override
    public BigDecimal getFurtherExpenses() {
        return getImplValueAsDecimal(Id.FurtherExpenses);
    }

    /**
     * getFurther reads its own Id constant rather than choosing between the flat and effective
     * values above.
     */
    @Override
    public BigDecimal getFurther() {
        return getImplValueAsDecimal(Id.Further);
    }

    /**
     * Qualification offers flat, effective and expenses values with no selection between them made
     * here.
     */
    @Override
    public BigDecimal getQualificationFlat() {
        return getImplValueAsDecimal(Id.QualificationFlat);
    }

    @Override
    public BigDecimal getQualificationEffective() {
        return getImplValueAsDecimal(Id.QualificationEffective);
    }

    @Override
    public BigDecimal getQualificationExpenses() {
        return getImplValueAsDecimal(Id.QualificationExpenses);
    }

    /**
     * The sideline values include their own reduction factor, which, like the further factor, is
     * only passed through.
     */
    @Override
    public BigDecimal getSidelineFlat() {
        return getImplValueAsDecimal(Id.SidelineFlat);
    }

    @Override
    public BigDecimal getSidelineReductionFactor() {
        return getImplValueAsDecimal(Id.SidelineReductionFactor);
    }

    @Override
    public BigDecimal getSidelineEffective() {
        return getImplValueAsDecimal(Id.SidelineEffective);
    }

    @Override
    public BigDecimal getSidelineExpenses() {
        return getImplValueAsDecimal(Id.SidelineExpenses);
    }

    /**
     * Reentry follows the same flat, effective and expenses pattern, with each value read
     * directly.
     */
    @Override
    public BigDecimal getReentryFlat() {
        return getImplValueAsDecimal(Id.ReentryFlat);
    }

    @Override
    public BigDecimal getReentryEffective() {
        return getImplValueAsDecimal(Id.ReentryEffective);
    }

    @Override
    public BigDecimal getReentryExpenses() {
        return getImplValueAsDecimal(Id.ReentryExpenses);
    }

    /**
     * Association fee values are likewise three independent reads.
     */
    @Override
    public BigDecimal getAssociationFeeFlat() {
        return getImplValueAsDecimal(Id.AssociationFeeFlat);
    }

    @Override
    public BigDecimal getAssociationFeeEffective() {
        return getImplValueAsDecimal(Id.AssociationFeeEffective);
    }

    @Override
    public BigDecimal getAssociationFeeExpenses() {
        return getImplValueAsDecimal(Id.AssociationFeeExpenses);
    }

    /**
     * The lump-sum amount is returned unchanged and is not built from any of the getters above.
     */
    @Override
    public BigDecimal getLumpSumExpenses() {
        return getImplValueAsDecimal(Id.LumpSumExpenses);
    }


}
