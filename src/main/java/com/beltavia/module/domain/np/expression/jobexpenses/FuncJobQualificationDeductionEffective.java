/*
 * Exposes the EFFECTIVE result of the qualification service as the expression function
 * jobQualificationDeductionEffective. Bridges for the tax globals, argument 1 (revenue) and
 * argument 2 (job expenses) are built from the context, the service is looked up with the context
 * and globals, and its eval gets them with the EFFECTIVE selector.
 */
package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncJobQualificationDeductionEffective
    extends AbstractJobExpensesFunction< IUtcQualificationService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobQualificationDeductionEffective.class );
    public static String NAME = "jobQualificationDeductionEffective";

    public FuncJobQualificationDeductionEffective()
    {
    }

    @Override
    protected Class< IUtcQualificationService > getServiceClazz()
    {
        // This class object is what getTaxCalcService uses to pick the service.
        return IUtcQualificationService.class;
    }

    @Override
    protected int getMaxParams()
    {
        // Allows a fourth argument, the optional cantonCode named in usage; evalImpl never reads
        // it directly.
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

        // The globals bridge is passed to the lookup, which is why it is built first.
        final IUtcQualificationService service = getTaxCalcService( getServiceClazz(), context, globals );

        if (service != null) {
            return service.eval( IUtcQualificationService.What.EFFECTIVE, globals, revenue, jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
