/*
 * Evaluates the insuranceMaxDeduction expression: the maximum insurance deduction the service
 * computes for the STANDARD type, given the globals, the children and the supported persons
 * bridged from the arguments. The service is looked up only after all bridges are built, so a
 * bridge that throws stops evaluation before the lookup; any failure or a missing service yields
 * null.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService.IncomeDeductionType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncInsuranceMaxDeduction extends AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInsuranceMaxDeduction.class);

    public static final String NAME = "insuranceMaxDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * Selects STANDARD, added by the constructor, as the only deduction type whose maximum is
     * computed.
     */
    private final Set<IncomeDeductionType> WHAT = new HashSet<>();

    /**
     * Default Constructor
     */
    public FuncInsuranceMaxDeduction() {
        WHAT.add(IncomeDeductionType.STANDARD);
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface, childInterface, supportedPersonInterface [, targetCanton])";
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcChild[] children = createChildBridges(1, context);
            // Supported persons come from the argument at index 2, after the children at index 1,
            // matching the order in usage().
            IUtcSupportedPerson[] supportedPersons = createSupportedPersonBridges(2, false, context);
            IUtcInsuranceDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

            if (service == null) {
                return null;
            }
            return service.maxDeduction(WHAT, globals, children, supportedPersons);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
        }
        return null;
    }


    @Override
    protected int getMandatoryParams() {
        return 3;
    }


    @Override
    protected int getMaxParams() {
        // The fourth argument is the optional targetCanton named in usage().
        return 4;
    }


}
