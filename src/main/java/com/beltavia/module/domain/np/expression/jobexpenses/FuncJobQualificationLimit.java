/*
 * Exposes the MAXIMUM result of the qualification service as the expression function
 * jobQualificationLimit. The tax globals, the revenue from argument 1 and the job expenses from
 * argument 2 become bridges, the service is looked up with the context and globals, and its eval
 * is asked for the MAXIMUM value.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobQualificationLimit
    extends AbstractJobExpensesFunction< IUtcQualificationService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobQualificationLimit.class );
    /**
     * getFunctionName returns this, and usage starts with it.
     */
    public static String NAME = "jobQualificationLimit";

    public FuncJobQualificationLimit()
    {
    }

    @Override
    protected Class< IUtcQualificationService > getServiceClazz()
    {
        return IUtcQualificationService.class;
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
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    /**
     * Final, so a subclass cannot change the bridging of arguments 1 and 2 or the MAXIMUM
     * selector.
     */
    @Override
    protected final Object evalImpl( final IDataContext context )
    {
        final IUtcTaxGlobalsNp globals = createGlobalsBridge( context );
        final IUtcPersonalRevenue revenue = createPersonalRevenueBridge( 1, context );
        final IUtcJobExpenses jobExpenses = createJobExpensesBridge( 2, context );

        final IUtcQualificationService service = getTaxCalcService( getServiceClazz(), context, globals );

        // A missing service skips eval, and the function returns null.
        if (service != null) {
            return service.eval( IUtcQualificationService.What.MAXIMUM, globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
