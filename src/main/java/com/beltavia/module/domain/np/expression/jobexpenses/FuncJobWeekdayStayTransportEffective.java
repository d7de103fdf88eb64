/*
 * Evaluates the expression function jobWeekdayStayTransportEffective. It wraps its arguments as
 * globals, personal revenue and job expenses, obtains the weekday-stay service by way of the
 * globals, and returns that service's TRANSPORT_EFFECTIVE figure.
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

public class FuncJobWeekdayStayTransportEffective extends AbstractJobExpensesFunction<IUtcWeekdayStayService>
{
    private final static Logger LOGGER = LoggerFactory.getLogger(FuncJobWeekdayStayTransportEffective.class);

    /**
     * This field is both the name returned by getFunctionName and the one shown in usage.
     */
    public static String NAME = "jobWeekdayStayTransportEffective";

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
        // With three mandatory and four maximum parameters, the cantonCode in usage can be left
        // off; evalImpl reads no fourth argument.
        return 3;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    /**
     * The globals must exist before step 04 because the service lookup takes them; revenue is read
     * from argument index 1 and job expenses from index 2.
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
            return wSrv.eval(What.TRANSPORT_EFFECTIVE, globals, revenue, jEx);
        }
        // A null service makes the whole evaluation return null.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
