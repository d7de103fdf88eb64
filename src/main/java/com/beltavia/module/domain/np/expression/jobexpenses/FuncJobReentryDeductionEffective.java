/*
 * Exposes the EFFECTIVE result of the reentry service as the expression function
 * jobReentryDeductionEffective. It bridges the tax globals, the revenue in argument 1 and the job
 * expenses in argument 2, finds the service through the context and globals, and returns its eval
 * for the EFFECTIVE selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobReentryDeductionEffective
    extends AbstractJobExpensesFunction< IUtcReentryService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobReentryDeductionEffective.class );
    /**
     * Read by getFunctionName, which the usage text also uses, so renaming it here renames both.
     */
    public static String NAME = "jobReentryDeductionEffective";

    public FuncJobReentryDeductionEffective()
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
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        // Only the three interface arguments are required; the fourth, cantonCode, may be omitted
        // and is not read by evalImpl directly.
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

        // The globals bridge goes into the lookup, so it must exist before this call.
        final IUtcReentryService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcReentryService.What.EFFECTIVE, globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
