package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expression function "jobQualificationDeductionEffective". It calls the qualification service
 * with the EFFECTIVE selector.
 */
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
        return IUtcQualificationService.class;
    }

    @Override
    protected int getMaxParams()
    {
        // At most four arguments. The last one is the optional cantonCode listed in usage().
        return 4;
    }

    @Override
    protected int getMandatoryParams()
    {
        // The first three interface arguments are required.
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
        // Revenue comes from index 1 and job expenses from index 2, following usage().
        final IUtcPersonalRevenue x_revenue = createPersonalRevenueBridge( 1, dcp_ );
        final IUtcJobExpenses x_jobExpenses = createJobExpensesBridge( 2, dcp_ );

        // The globals bridge is passed into the lookup, so it must exist before this step.
        final IUtcQualificationService x_service = getTaxCalcService( getServiceClazz(), dcp_, x_globals );

        // With no service, the function evaluates to null and never reaches eval.
        if (x_service != null) {
            return x_service.eval( IUtcQualificationService.What.EFFECTIVE, x_globals, x_revenue, x_jobExpenses );
        }
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

}
