/*
 * Serves the professional expenses calculation as a ProfessionalExpenses view over one DataSource,
 * with one getter per Key. The keys cover work days and workload, commuting by public transport,
 * bike, car and motorbike, meals, weekday stays, and further, qualification, sideline, re-entry
 * and association-fee items. Every getter is a single lookup through evaluateDecimal or
 * evaluateBoolean, and none combines or computes values. Any totals or reductions the interface
 * exposes are therefore whatever the source already holds under their keys. Items are created
 * without a position. find maps a key string to its CalcValue through a table built at class load.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.expenses.model.ProfessionalExpenses;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkCommuteData extends BaseCalcItem implements ProfessionalExpenses {
    private static final Logger log = LoggerFactory.getLogger(WorkCommuteData.class);
    /**
     * Keyed by each CalcValue's getKey string, so adding a Key constant makes it findable with no
     * other change here.
     */
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        // Null when the string names none of this class's keys.
        return valuesByName.get(name);
    }

    /**
     * Uses the two-argument base constructor, so getPosition returns -1.
     */
    public WorkCommuteData(DataSource source, EvaluationContext context) {
        super(source, context);
    }

    // ----------------------------------------------------------------
    // ProfessionalExpenses implementation
    // ----------------------------------------------------------------
    @Override
    public BigDecimal getWorkDaysInYear() { return evaluateDecimal(Key.WorkDaysInYear); }

    /**
     * Factors are returned exactly as stored, with no scaling or default. A missing factor is
     * null, so a caller multiplying by it must handle that case first.
     */
    @Override
    public BigDecimal getWorkloadFactor() { return evaluateDecimal(Key.WorkloadFactor); }

    @Override
    public BigDecimal getActivityFactorMain() { return evaluateDecimal(Key.ActivityFactorMain); }

    @Override
    public BigDecimal getTransportPublicDistance() { return evaluateDecimal(Key.TransportPublicDistance); }

    @Override
    public BigDecimal getTransportPublicExpenses() { return evaluateDecimal(Key.TransportPublicExpenses); }

    @Override
    public BigDecimal getTransportPublicEffective() { return evaluateDecimal(Key.TransportPublicEffective); }

    /**
     * Only a stored Boolean.TRUE yields true; false and a missing answer both yield false.
     * getTransportBikeDays below stays null when absent.
     */
    @Override
    public boolean isTransportBikeUsed() { return Boolean.TRUE.equals(evaluateBoolean(Key.TransportBikeUsed)); }

    @Override
    public BigDecimal getTransportBikeDays() { return evaluateDecimal(Key.TransportBikeDays); }

    @Override
    public BigDecimal getTransportBike() { return evaluateDecimal(Key.TransportBike); }

    @Override
    public BigDecimal getTransportDistanceCar() { return evaluateDecimal(Key.TransportDistanceCar); }

    @Override
    public BigDecimal getTransportDistanceMotorbike() { return evaluateDecimal(Key.TransportDistanceMotorbike); }

    @Override
    public BigDecimal getTransportPriceCar() { return evaluateDecimal(Key.TransportPriceCar); }

    @Override
    public BigDecimal getTransportPriceMotorbike() { return evaluateDecimal(Key.TransportPriceMotorbike); }

    /**
     * getTransportCar reads its own key and is not derived here from getTransportDistanceCar and
     * getTransportPriceCar. Keeping these related values consistent is left to the source.
     */
    @Override
    public BigDecimal getTransportCar() { return evaluateDecimal(Key.TransportCar); }

    @Override
    public BigDecimal getTransportMotorbike() { return evaluateDecimal(Key.TransportMotorbike); }

    /**
     * Also read directly from its own key, not summed from the car and motorbike getters.
     */
    @Override
    public BigDecimal getTransportMotorVehicle() { return evaluateDecimal(Key.TransportMotorVehicle); }

    @Override
    public BigDecimal getTransportCompanyMotorVehicle() { return evaluateDecimal(Key.TransportCompanyMotorVehicle); }

    /**
     * Day counts come back as BigDecimal like the amounts, so a count is not truncated to an
     * integer here.
     */
    @Override
    public BigDecimal getCateringDaysSubsidized() { return evaluateDecimal(Key.CateringDaysSubsidized); }

    @Override
    public BigDecimal getCateringDaysUnsubsidized() { return evaluateDecimal(Key.CateringDaysUnsubsidized); }

    @Override
    public BigDecimal getCateringSubsidized() { return evaluateDecimal(Key.CateringSubsidized); }

    @Override
    public BigDecimal getCateringUnsubsidized() { return evaluateDecimal(Key.CateringUnsubsidized); }

    @Override
    public BigDecimal getCateringShiftDaysSubsidized() { return evaluateDecimal(Key.CateringShiftDaysSubsidized); }

    @Override
    public BigDecimal getCateringShiftDaysUnsubsidized() { return evaluateDecimal(Key.CateringShiftDaysUnsubsidized); }

    @Override
    public BigDecimal getCateringShiftSubsidized() { return evaluateDecimal(Key.CateringShiftSubsidized); }

    @Override
    public BigDecimal getCateringShiftUnsubsidized() { return evaluateDecimal(Key.CateringShiftUnsubsidized); }

    /**
     * Weekday-stay meal days and meal amounts each have separate keys, and no getter here
     * multiplies days by a rate.
     */
    @Override
    public BigDecimal getWeekdayStayCateringDaysSubsidized() { return evaluateDecimal(Key.WeekdayStayCateringDaysSubsidized); }

    @Override
    public BigDecimal getWeekdayStayCateringDaysUnsubsidized() { return evaluateDecimal(Key.WeekdayStayCateringDaysUnsubsidized); }

    @Override
    public BigDecimal getWeekdayStayCateringDaysDinner() { return evaluateDecimal(Key.WeekdayStayCateringDaysDinner); }

    @Override
    public BigDecimal getWeekdayStayCateringSubsidized() { return evaluateDecimal(Key.WeekdayStayCateringSubsidized); }

    @Override
    public BigDecimal getWeekdayStayCateringUnsubsidized() { return evaluateDecimal(Key.WeekdayStayCateringUnsubsidized); }

    @Override
    public BigDecimal getWeekdayStayCateringDinner() { return evaluateDecimal(Key.WeekdayStayCateringDinner); }

    /**
     * Reads a key of its own, separate from the subsidized, unsubsidized and dinner amounts above,
     * not their sum.
     */
    @Override
    public BigDecimal getWeekdayStayCatering() { return evaluateDecimal(Key.WeekdayStayCatering); }

    @Override
    public BigDecimal getWeekdayStayAccommodationEffective() { return evaluateDecimal(Key.WeekdayStayAccommodationEffective); }

    @Override
    public BigDecimal getWeekdayStayAccommodationExpenses() { return evaluateDecimal(Key.WeekdayStayAccommodationExpenses); }

    @Override
    public BigDecimal getWeekdayStayTransportEffective() { return evaluateDecimal(Key.WeekdayStayTransportEffective); }

    @Override
    public BigDecimal getWeekdayStayTransportExpenses() { return evaluateDecimal(Key.WeekdayStayTransportExpenses); }

    /**
     * The further, qualification, sideline, re-entry and association-fee groups follow one
     * pattern: separate keys for flat, effective and expenses values, each read independently.
     */
    @Override
    public BigDecimal getFurtherReductionFactor() { return evaluateDecimal(Key.FurtherReductionFactor); }

    @Override
    public BigDecimal getFurtherFlat() { return evaluateDecimal(Key.FurtherFlat); }

    @Override
    public BigDecimal getFurtherEffective() { return evaluateDecimal(Key.FurtherEffective); }

    @Override
    public BigDecimal getFurtherExpenses() { return evaluateDecimal(Key.FurtherExpenses); }

    /**
     * getFurther reads its own key; nothing here chooses between the flat, effective or expenses
     * values.
     */
    @Override
    public BigDecimal getFurther() { return evaluateDecimal(Key.Further); }

    @Override
    public BigDecimal getQualificationFlat() { return evaluateDecimal(Key.QualificationFlat); }

    @Override
    public BigDecimal getQualificationEffective() { return evaluateDecimal(Key.QualificationEffective); }

    @Override
    public BigDecimal getQualificationExpenses() { return evaluateDecimal(Key.QualificationExpenses); }

    @Override
    public BigDecimal getSidelineFlat() { return evaluateDecimal(Key.SidelineFlat); }

    @Override
    public BigDecimal getSidelineReductionFactor() { return evaluateDecimal(Key.SidelineReductionFactor); }

    @Override
    public BigDecimal getSidelineEffective() { return evaluateDecimal(Key.SidelineEffective); }
    
    @Override
    public BigDecimal getSidelineExpenses() { return evaluateDecimal(Key.SidelineExpenses); }
   
    @Override
    public BigDecimal getReentryFlat() { return evaluateDecimal(Key.ReentryFlat); }

    @Override
    public BigDecimal getReentryEffective() { return evaluateDecimal(Key.ReentryEffective); }

    @Override
    public BigDecimal getReentryExpenses() { return evaluateDecimal(Key.ReentryExpenses); }

    @Override
    public BigDecimal getAssociationFeeFlat() { return evaluateDecimal(Key.AssociationFeeFlat); }

    @Override
    public BigDecimal getAssociationFeeEffective() { return evaluateDecimal(Key.AssociationFeeEffective); }

    @Override
    public BigDecimal getAssociationFeeExpenses() { return evaluateDecimal(Key.AssociationFeeExpenses); }

    /**
     * Read like every other field; the lump sum is not assembled here from the groups above.
     */
    @Override
    public BigDecimal getLumpSumExpenses() { return evaluateDecimal(Key.LumpSumExpenses); }


}
