/*
 * Exposes the EFFECTIVE result of the further-expenses service as the expression function
 * jobFurtherDeductionEffective. evalImpl builds bridges for the tax globals, the revenue in
 * argument 1 and the job expenses in argument 2, looks the service up, and passes all three to its
 * eval.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobFurtherDeductionEffective
    extends AbstractJobExpensesFunction< IUtcFurtherExpensesService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobFurtherDeductionEffective.class );
    /**
     * getFunctionName returns this value and usage prefixes it, so both report the same name.
     */
    public static String NAME = "jobFurtherDeductionEffective";

    public FuncJobFurtherDeductionEffective()
    {
    }

    @Override
    protected Class< IUtcFurtherExpensesService > getServiceClazz()
    {
        return IUtcFurtherExpensesService.class;
    }

    @Override
    protected int getMaxParams()
    {
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        // With 3 mandatory and a maximum of 4, a call takes three or four arguments; evalImpl
        // itself never reads the fourth, the cantonCode shown in usage.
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

        final IUtcFurtherExpensesService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcFurtherExpensesService.What.EFFECTIVE, globals, revenue, jobExpenses );
        }
        // A context with no such service makes the function yield null instead of failing.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
