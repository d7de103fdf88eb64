/*
 * Exposes the MAX_SHIFT_SUBSIDIZED result of the catering service as the expression function
 * jobShiftCateringSubsidizedLimit. evalImpl wraps the tax globals, argument 1 as revenue and
 * argument 2 as job expenses, obtains the service with the context and globals, and returns its
 * eval for that selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobShiftCateringSubsidizedLimit
    extends AbstractJobExpensesFunction< IUtcCateringService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobShiftCateringSubsidizedLimit.class );
    /**
     * getFunctionName returns this, and usage is built from it.
     */
    public static String NAME = "jobShiftCateringSubsidizedLimit";

    public FuncJobShiftCateringSubsidizedLimit()
    {
    }

    @Override
    protected Class< IUtcCateringService > getServiceClazz()
    {
        return IUtcCateringService.class;
    }

    @Override
    protected int getMaxParams()
    {
        // Four at most: the three interfaces plus the optional cantonCode from usage, which
        // evalImpl does not read directly.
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

        // The lookup takes the globals bridge, so that bridge is built first; a null result here
        // skips eval.
        final IUtcCateringService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcCateringService.What.MAX_SHIFT_SUBSIDIZED, globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
