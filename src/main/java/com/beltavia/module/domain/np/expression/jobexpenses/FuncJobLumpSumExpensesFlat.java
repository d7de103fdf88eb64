/*
 * Exposes the lump-sum expenses service as the expression function jobLumpSumExpensesFlat. The tax
 * globals, the revenue from argument 1 and the job expenses from argument 2 are wrapped as bridges
 * and handed to the service's eval, which takes no selector argument.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcLumpSumExpensesService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobLumpSumExpensesFlat
    extends AbstractJobExpensesFunction< IUtcLumpSumExpensesService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobLumpSumExpensesFlat.class );
    public static String NAME = "jobLumpSumExpensesFlat";

    public FuncJobLumpSumExpensesFlat()
    {
    }

    @Override
    protected Class< IUtcLumpSumExpensesService > getServiceClazz()
    {
        return IUtcLumpSumExpensesService.class;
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
        // The text lists the arguments in call order: globals first, then revenue and job expenses
        // at indexes 1 and 2, then the optional cantonCode.
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    @Override
    protected final Object evalImpl( final IDataContext context )
    {
        final IUtcTaxGlobalsNp globals = createGlobalsBridge( context );
        final IUtcPersonalRevenue revenue = createPersonalRevenueBridge( 1, context );
        final IUtcJobExpenses jobExpenses = createJobExpensesBridge( 2, context );

        // When the context offers no lump-sum service this is null, and the check below turns that
        // into a null result.
        final IUtcLumpSumExpensesService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
