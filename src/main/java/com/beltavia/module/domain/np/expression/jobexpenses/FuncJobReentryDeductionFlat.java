/*
 * Exposes the FLAT result of the reentry service as the expression function
 * jobReentryDeductionFlat. evalImpl turns argument 1 into a revenue bridge and argument 2 into a
 * job-expenses bridge, adds a globals bridge, looks the service up with the context and globals,
 * and calls eval with the FLAT selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobReentryDeductionFlat
    extends AbstractJobExpensesFunction< IUtcReentryService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobReentryDeductionFlat.class );
    /**
     * getFunctionName returns this string, and usage begins with it.
     */
    public static String NAME = "jobReentryDeductionFlat";

    public FuncJobReentryDeductionFlat()
    {
    }

    @Override
    protected Class< IUtcReentryService > getServiceClazz()
    {
        return IUtcReentryService.class;
    }

    @Override
    protected int getMaxParams()
    {
        // One more than the mandatory count, leaving room for the optional cantonCode.
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        return 3;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    @Override
    protected final Object evalImpl( final IDataContext context )
    {
        final IUtcTaxGlobalsNp globals = createGlobalsBridge( context );
        final IUtcPersonalRevenue revenue = createPersonalRevenueBridge( 1, context );
        final IUtcJobExpenses jobExpenses = createJobExpensesBridge( 2, context );

        final IUtcReentryService service = getTaxCalcService( getServiceClazz(), context, globals );

        // Without a service the call is skipped, and null is returned below.
        if (service != null) {
            return service.eval( IUtcReentryService.What.FLAT, globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
