package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expression function "jobQualificationLimit". It asks the qualification service for its MAXIMUM
 * result instead of a deduction.
 */
public class FuncJobQualificationLimit
    extends AbstractJobExpensesFunction< IUtcQualificationService >
{
    private static final Logger LOGGER = LoggerFactory.getLogger( FuncJobQualificationLimit.class );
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
        // Up to four arguments. The fourth is the optional cantonCode.
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        // Globals, revenue and job expenses are required.
        return 3;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
    }

    @Override
    protected final Object evalImpl( final IDataContext dcp_ )
    {
        final IUtcTaxGlobalsNp x_globals = createGlobalsBridge( dcp_ );
        // Argument order follows usage(): revenue at position 1, job expenses at position 2.
        final IUtcPersonalRevenue x_revenue = createPersonalRevenueBridge( 1, dcp_ );
        final IUtcJobExpenses x_jobExpenses = createJobExpensesBridge( 2, dcp_ );

        // The lookup needs the globals bridge, so globals are created before it.
        final IUtcQualificationService x_service = getTaxCalcService( getServiceClazz(), dcp_, x_globals );

        // A missing service gives null. Callers comparing against this limit must handle that.
        if (x_service != null) {
            return x_service.eval( IUtcQualificationService.What.MAXIMUM, x_globals, x_revenue, x_jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
