/*
 * Evaluates the insuranceMaxDeductionPersonSupport expression: the maximum insurance deduction for
 * the SUPPORTED_PERSONS type, computed from the globals and the supported-person argument with an
 * empty child array. evalImpl builds the bridges, looks up the service for the globals and calls
 * maxDeduction on it; anything thrown along the way is logged and turns the result into null.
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

public class FuncInsuranceMaxDeductionPersonSupport extends AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInsuranceMaxDeductionPersonSupport.class);

    public static final String NAME = "insuranceMaxDeductionPersonSupport";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * Empty child array passed because this function has no child argument.
     */
    private final IUtcChild[] EMPTY_CHILDREN = new IUtcChild[0];

    private final Set<IncomeDeductionType> WHAT = new HashSet<>();

    /**
     * Default Constructor
     */
    public FuncInsuranceMaxDeductionPersonSupport() {
        WHAT.add(IncomeDeductionType.SUPPORTED_PERSONS);
    }


    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface, supportedPersonInterface [, targetCanton])";
    }


    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            // Supported persons sit at index 1 here, since usage() has no child argument before
            // them.
            IUtcSupportedPerson[] supportedPersons = createSupportedPersonBridges(1, false, context);
            IUtcInsuranceDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

            return service.maxDeduction(WHAT, globals, EMPTY_CHILDREN, supportedPersons);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
        }
        return null;
    }


    @Override
    protected int getMandatoryParams() {
        // Globals and supported persons are required; targetCanton may follow.
        return 2;
    }


    @Override
    protected int getMaxParams() {
        return 3;
    }


}
