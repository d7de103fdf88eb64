/*
 * Evaluates the expression function jobWeekdayStayCateringUnsubsidizedLimit. Arguments become
 * tax-globals, personal-revenue and job-expenses bridges; the weekday-stay service is fetched
 * using the globals and is asked for MAX_CATERING_UNSUBSIDIZED, which the function returns.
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

public class FuncJobWeekdayStayCateringUnsubsidizedLimit extends AbstractJobExpensesFunction<IUtcWeekdayStayService>
{
    private final static Logger LOGGER = LoggerFactory.getLogger(FuncJobWeekdayStayCateringUnsubsidizedLimit.class);

    /**
     * getFunctionName hands back this field, so usage shows the same name.
     */
    public static String NAME = "jobWeekdayStayCateringUnsubsidizedLimit";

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
        // Three mandatory against four maximum parameters lets callers omit the cantonCode listed
        // in usage; evalImpl reads no argument beyond index 2.
        return 3;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    /**
     * Globals are created before the lookup because getTaxCalcService takes them as input; revenue
     * sits at argument 1 and job expenses at argument 2.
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
            // The What constant tells the service which figure to compute from the three bridges.
            return wSrv.eval(What.MAX_CATERING_UNSUBSIDIZED, globals, revenue, jEx);
        }
        // A missing service yields null.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
