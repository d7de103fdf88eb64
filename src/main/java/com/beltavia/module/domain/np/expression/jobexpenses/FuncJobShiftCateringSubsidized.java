/*
 * Exposes the SHIFT_SUBSIDIZED result of the catering service as the expression function
 * jobShiftCateringSubsidized. Bridges for the tax globals, the revenue in argument 1 and the job
 * expenses in argument 2 are created from the context, the catering service is looked up with the
 * context and globals, and its eval returns the value for SHIFT_SUBSIDIZED.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobShiftCateringSubsidized
    extends AbstractJobExpensesFunction< IUtcCateringService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobShiftCateringSubsidized.class );
    public static String NAME = "jobShiftCateringSubsidized";

    public FuncJobShiftCateringSubsidized()
    {
    }

    @Override
    protected Class< IUtcCateringService > getServiceClazz()
    {
        // Selects the catering service; the same service also backs
        // jobShiftCateringSubsidizedLimit with a different selector.
        return IUtcCateringService.class;
    }

    @Override
    protected int getMaxParams()
    {
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        // The three interface arguments are required, and cantonCode is optional.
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

        final IUtcCateringService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcCateringService.What.SHIFT_SUBSIDIZED, globals, revenue, jobExpenses );
        }
        // A null service leads to a null function result.
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
