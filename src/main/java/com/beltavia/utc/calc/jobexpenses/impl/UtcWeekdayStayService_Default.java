/*
 * Computes weekday-stay job-expense amounts: catering in three kinds (subsidized, unsubsidized,
 * dinner), accommodation, transport and their capped total. eval maps each requested What to one
 * helper. The per-kind catering, maximum and rate cases go to inherited AbstractCateringService
 * methods with the matching config entry. The combined catering and the total read amounts through
 * IUtcJobExpenses getters and bound them with limits taken from getServiceConfig() and globals.
 * The class declares no fields of its own.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcWeekdayStayService;

import java.math.BigDecimal;

public class UtcWeekdayStayService_Default extends AbstractCateringService implements IUtcWeekdayStayService {

    public UtcWeekdayStayService_Default(ITaxRegistry registry, IUtcJobExpensesConfig config) {
        super(registry, config);
    }

    @Override
    public BigDecimal eval(What what,
        IUtcTaxGlobalsNp globals,
        IUtcPersonalRevenue data1,
        IUtcJobExpenses data2) {
        
        // Each per-kind case passes the config entry and day count of the same kind; a What value
        // without a case here returns null.
        switch(what) {
            case CATERING_SUBSIDIZED:
                return catering(getServiceConfig().cateringWeekdayStaySubsidized(), 
                    globals, data2, data2.getWeekdayStayCateringDaysSubsidized());
            case CATERING_UNSUBSIDIZED:
                return catering(getServiceConfig().cateringWeekdayStayUnsubsidized(), 
                    globals, data2, data2.getWeekdayStayCateringDaysUnsubsidized());
            case CATERING_DINNER:
                return catering(getServiceConfig().cateringWeekdayStayDinner(), 
                    globals, data2, data2.getWeekdayStayCateringDaysDinner());
            // Unlike the per-kind cases, CATERING works from entered amounts rather than day
            // counts.
            case CATERING:
                return catering(globals, data2);
            case MAX_CATERING_SUBSIDIZED:
                return cateringMax(getServiceConfig().cateringWeekdayStaySubsidized(), globals, data2);
            case MAX_CATERING_UNSUBSIDIZED:
                return cateringMax(getServiceConfig().cateringWeekdayStayUnsubsidized(), globals, data2);
            case MAX_CATERING_DINNER:
                return cateringMax(getServiceConfig().cateringWeekdayStayDinner(), globals, data2);
            case RATE_CATERING_SUBSIDIZED:
                return cateringRate(getServiceConfig().cateringWeekdayStaySubsidized(), globals);
            case RATE_CATERING_UNSUBSIDIZED:
                return cateringRate(getServiceConfig().cateringWeekdayStayUnsubsidized(), globals);
            case RATE_CATERING_DINNER:
                return cateringRate(getServiceConfig().cateringWeekdayStayDinner(), globals);
            // The effective cases take the declared expense amounts and pass them through
            // overridable hooks.
            case ACCOMMODATION_EFFECTIVE:
                return accommodationEffective(globals, data2.getWeekdayStayAccommodationExpenses());
            case TRANSPORT_EFFECTIVE:
                return transportEffective(globals, data2.getWeekdayStayTransportExpenses());
            // MAXIMUM yields the cap itself, while STANDARD yields the capped sum.
            case MAXIMUM:
                return totalLimit(globals);
            case STANDARD:
                return total(globals, data2);
            default:
                return null;
        }
        
    }
    
    /**
     * Starts from the configured weekday-stay limit and lets the inherited reduceByTaxDays adjust
     * it with globals; it serves both the MAXIMUM case and the cap in total.
     */
    protected BigDecimal totalLimit(IUtcTaxGlobalsNp globals){
        return reduceByTaxDays(globals, getServiceConfig().weekDayStayLimit());
    }

    /**
     * The parameter named config is the expense data, not the service configuration.
     */
    protected BigDecimal catering(IUtcTaxGlobalsNp globals, IUtcJobExpenses config) {
        BigDecimal subsidized = config.getWeekdayStayCateringSubsidized();
        BigDecimal unsubsidized = config.getWeekdayStayCateringUnsubsidized();
        BigDecimal dinner = config.getWeekdayStayCateringDinner();

        BigDecimal total = BigMathUtils.add(subsidized, unsubsidized);

        // Subsidized and unsubsidized share one bound: the unsubsidized maximum is chosen whenever
        // an unsubsidized amount is present, so with both present the subsidized maximum is not
        // used; it applies only when unsubsidized is null.
        if(unsubsidized != null)
            total = BigMathUtils.amin(total, cateringMax(getServiceConfig().cateringWeekdayStayUnsubsidized(), globals, config));
        else
            total = BigMathUtils.amin(total, cateringMax(getServiceConfig().cateringWeekdayStaySubsidized(), globals, config));

        // Dinner is bounded by its own maximum before being added, so it never shares the bound of
        // the other two kinds.
        dinner = BigMathUtils.amin(dinner, cateringMax(getServiceConfig().cateringWeekdayStayDinner(), globals, config));
        total = BigMathUtils.add(total, dinner);

        return total;
    }

    /**
     * Returns the declared amount unchanged and does not read globals; a subclass can override
     * this to apply a rule.
     */
    protected BigDecimal accommodationEffective(IUtcTaxGlobalsNp globals, BigDecimal amount) {
        return amount;
    }

    protected BigDecimal transportEffective(IUtcTaxGlobalsNp globals, BigDecimal amount) {
        return amount;
    }

    /**
     * Reads catering and the effective amounts through expenses getters instead of calling
     * catering or the hooks, so it uses whatever those getters return at call time, then bounds
     * the sum with totalLimit.
     */
    protected BigDecimal total(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses) {

        BigDecimal total;

        total = BigMathUtils.add(expenses.getWeekdayStayCatering(), expenses.getWeekdayStayAccommodationEffective());
        total = BigMathUtils.add(total, expenses.getWeekdayStayTransportEffective());
        total = BigMathUtils.amin(total, totalLimit(globals));

        return total;
    }

    @Override
    public boolean requires(IUtcId id) {
        // Answers true for each weekday-stay id whose getter this class reads; any other
        // IUtcJobExpenses.Id gives false, and ids of other types go to the superclass.
        if(id instanceof IUtcJobExpenses.Id) {
            switch((IUtcJobExpenses.Id) id) {
                case WeekdayStayAccommodationEffective:
                case WeekdayStayAccommodationExpenses:
                case WeekdayStayTransportEffective:
                case WeekdayStayTransportExpenses:
                case WeekdayStayCateringDaysSubsidized:
                case WeekdayStayCateringDaysUnsubsidized:
                case WeekdayStayCateringDaysDinner:
                case WeekdayStayCateringSubsidized:
                case WeekdayStayCateringUnsubsidized:
                case WeekdayStayCateringDinner:
                case WeekdayStayCatering:
                    return true;
                default:
                    return false;
            }
        }
        return super.requires(id);
    }

}
