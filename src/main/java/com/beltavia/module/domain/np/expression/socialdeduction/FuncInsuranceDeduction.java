/*
 * Exposes an expression function named insuranceDeduction that bridges globals, children,
 * supported persons and insurance expenses by position. It asks the insurance deduction service
 * for the deduction of the standard type. The service interface comes from the inherited
 * getServiceClazz, since this class does not override it. A missing service or any thrown failure
 * gives null, with the failure logged at warn level.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncInsuranceDeduction extends
        AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncInsuranceDeduction.class);
    public static final String NAME = "insuranceDeduction";
    /**
     * The instance initializer below runs once per object, after this field initializer, so each
     * instance's set holds just STANDARD.
     */
    private final Set<IUtcInsuranceDeductionService.IncomeDeductionType> WHAT = new HashSet<IUtcInsuranceDeductionService.IncomeDeductionType>();
    {
        WHAT.add(IUtcInsuranceDeductionService.IncomeDeductionType.STANDARD);
    };

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        StringBuilder sb = new StringBuilder(getFunctionName());
        sb.append("(globalsInterface, childInterface, supportedPersonInterface,"
                + " expenses [, targetCanton])");
        return sb.toString();
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcChild[] children = createChildBridges(1, context);
            // Supported persons are bridged with false here, where the income deduction passes
            // true.
            IUtcSupportedPerson[] supportedPersons = createSupportedPersonBridges(
                    2, false, context);
            // Argument index 3 is bridged as insurance expenses, not evaluated to a plain number
            // as in the costs-of-living function.
            IUtcInsuranceExpenses expenses = createInsuranceExpensesBridge(3,
                    context);

            IUtcInsuranceDeductionService service = getTaxCalcService(
                    getServiceClazz(), context, globals);
            if (service == null) {
                return null;
            }
            return service.deduction(WHAT, globals, children, supportedPersons,
                    expenses);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
            return null;
        }

    }

    @Override
    protected int getMandatoryParams() {
        return 4;
    }

    @Override
    protected int getMaxParams() {
        return 5;
    }

}
