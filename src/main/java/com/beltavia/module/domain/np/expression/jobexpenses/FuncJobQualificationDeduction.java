/*
 * Exposes the STANDARD result of the qualification service as the expression function
 * jobQualificationDeduction. evalImpl wraps the tax globals, the revenue in argument 1 and the job
 * expenses in argument 2 as bridges, fetches the service with the context and globals, and returns
 * what its eval gives for the STANDARD selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobQualificationDeduction
    extends AbstractJobExpensesFunction< IUtcQualificationService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobQualificationDeduction.class );
    /**
     * Public and static, so callers can read the registered name without an instance;
     * getFunctionName returns it.
     */
    public static String NAME = "jobQualificationDeduction";

    public FuncJobQualificationDeduction()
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
     * Declared final, so subclasses cannot change how the arguments are bridged or which selector
     * is used.
     */
    @Override
    protected final Object evalImpl( final IDataContext context )
    {
        final IUtcTaxGlobalsNp globals = createGlobalsBridge( context );
        final IUtcPersonalRevenue revenue = createPersonalRevenueBridge( 1, context );
        final IUtcJobExpenses jobExpenses = createJobExpensesBridge( 2, context );

        final IUtcQualificationService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcQualificationService.What.STANDARD, globals, revenue, jobExpenses );
        }
        // A null service means a null function result, not an exception.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
