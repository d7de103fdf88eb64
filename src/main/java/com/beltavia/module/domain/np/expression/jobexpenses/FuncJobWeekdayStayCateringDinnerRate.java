/*
 * Expression function that returns the weekday stay service's RATE_CATERING_DINNER value. From the
 * context it builds bridges for the tax globals, the personal revenue (argument index 1) and the
 * job expenses (argument index 2). It then uses the globals to fetch the service and hands all
 * three to its eval. When no service is available, the result is null.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcWeekdayStayService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcWeekdayStayService.What;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expression function jobWeekdayStayCateringDinnerRate. It delegates to the service with RATE_CATERING_DINNER, passing
 * globals, revenue and job expenses.
 */
public class FuncJobWeekdayStayCateringDinnerRate extends AbstractJobExpensesFunction<IUtcWeekdayStayService>
{
    private final static Logger LOGGER = LoggerFactory.getLogger(FuncJobWeekdayStayCateringDinnerRate.class);

    /**
     * Name by which expressions call this function; getFunctionName returns it, and usage builds
     * the call syntax from it.
     */
    public static String NAME = "jobWeekdayStayCateringDinnerRate";

    @Override
    protected Class<IUtcWeekdayStayService> getServiceClazz()
    {
        return IUtcWeekdayStayService.class;
    }

    @Override
    protected int getMaxParams()
    {
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        // Three arguments are required; a fourth, the canton code, is optional.
        return 3;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    /**
     * The same three bridges and the same lookup as the other weekday stay functions; the
     * difference is only in the constant passed to eval.
     */
    @Override
    protected final Object evalImpl(IDataContext context)
    {
        // 01 - tax globals
        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);

        // 02 - personal revenue
        IUtcPersonalRevenue revenue = createPersonalRevenueBridge(1, context);
        
        // 03 - job expenses
        IUtcJobExpenses jEx = createJobExpensesBridge(2, context);
        
        // 04 - service
        IUtcWeekdayStayService wSrv = getTaxCalcService(getServiceClazz(), context, globals);

        // AFTER THAT, IT'S SIMPLE
        if (wSrv != null)
        {
            // The same globals that chose the service are passed to it again, with the revenue and
            // job expenses bridges.
            return wSrv.eval(What.RATE_CATERING_DINNER, globals, revenue, jEx);
        }
        // Null when no service is available.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }
}
