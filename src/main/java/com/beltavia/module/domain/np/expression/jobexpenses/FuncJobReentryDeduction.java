/*
 * Exposes the STANDARD result of the reentry service as the expression function
 * jobReentryDeduction. evalImpl wraps the tax globals, argument 1 as revenue and argument 2 as job
 * expenses, looks up the reentry service with the context and globals, and passes the three to
 * eval with the STANDARD selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobReentryDeduction
    extends AbstractJobExpensesFunction< IUtcReentryService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobReentryDeduction.class );
    public static String NAME = "jobReentryDeduction";

    public FuncJobReentryDeduction()
    {
    }

    @Override
    protected Class< IUtcReentryService > getServiceClazz()
    {
        // Matches the superclass type parameter, so the lookup returns an IUtcReentryService
        // without a cast.
        return IUtcReentryService.class;
    }

    @Override
    protected int getMaxParams()
    {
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
        // The brackets mark cantonCode as the optional fourth argument, in line with 3 mandatory
        // and 4 maximum parameters.
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    @Override
    protected final Object evalImpl( final IDataContext context )
    {
        final IUtcTaxGlobalsNp globals = createGlobalsBridge( context );
        final IUtcPersonalRevenue revenue = createPersonalRevenueBridge( 1, context );
        final IUtcJobExpenses jobExpenses = createJobExpensesBridge( 2, context );

        final IUtcReentryService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcReentryService.What.STANDARD, globals, revenue, jobExpenses );
        }
        // A context with no service gives a null result.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
