/*
 * Exposes the FLAT result of the qualification service as the expression function
 * jobQualificationDeductionFlat. From the context, evalImpl builds a globals bridge, a revenue
 * bridge from argument 1 and a job-expenses bridge from argument 2, then calls the service's eval
 * with the FLAT selector and those three.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobQualificationDeductionFlat
    extends AbstractJobExpensesFunction< IUtcQualificationService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobQualificationDeductionFlat.class );
    /**
     * Used by getFunctionName and as the prefix of the usage text.
     */
    public static String NAME = "jobQualificationDeductionFlat";

    public FuncJobQualificationDeductionFlat()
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
        // Three of the four arguments are required; only cantonCode may be left out.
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

        final IUtcQualificationService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcQualificationService.What.FLAT, globals, revenue, jobExpenses );
        }
        // Reached only when getTaxCalcService gave no service, so the function result is null.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
