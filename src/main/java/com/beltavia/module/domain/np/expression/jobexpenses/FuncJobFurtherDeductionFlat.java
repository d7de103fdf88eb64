/*
 * Exposes the FLAT result of the further-expenses service as the expression function
 * jobFurtherDeductionFlat. The globals, the revenue from argument 1 and the job expenses from
 * argument 2 are wrapped as bridges, the service is looked up, and its eval receives them together
 * with the FLAT selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobFurtherDeductionFlat
    extends AbstractJobExpensesFunction< IUtcFurtherExpensesService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobFurtherDeductionFlat.class );
    public static String NAME = "jobFurtherDeductionFlat";

    public FuncJobFurtherDeductionFlat()
    {
    }

    @Override
    protected Class< IUtcFurtherExpensesService > getServiceClazz()
    {
        // This class object decides which service getTaxCalcService returns, and it matches the
        // type parameter on the superclass.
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
        // Three arguments are required; the optional fourth is listed in usage as cantonCode.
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

        // The lookup needs the globals bridge, so that bridge is created before it.
        final IUtcFurtherExpensesService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcFurtherExpensesService.What.FLAT, globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
