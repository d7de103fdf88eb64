/*
 * Evaluates the insuranceDeductionChildrenCount expression: the number of additional persons the
 * insurance deduction service counts for the CHILDREN deduction type. evalImpl bridges the globals
 * and the child argument, looks up the service for those globals and asks it for the count,
 * passing no supported persons.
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

public class FuncInsuranceDeductionChildrenCount extends AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInsuranceDeductionChildrenCount.class);

    public static final String NAME = "insuranceDeductionChildrenCount";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * Sent as the supported-person argument, since this function takes none; the array is empty,
     * so one instance is reused on every call.
     */
    private final IUtcSupportedPerson[] EMPTY_SUPPORTED_PERSONS = new IUtcSupportedPerson[0];

    /**
     * Types the service counts; the constructor adds CHILDREN, and no other shown code writes to
     * this set.
     */
    private final Set<IncomeDeductionType> WHAT = new HashSet<>();

    /**
     * Default Constructor
     */
    public FuncInsuranceDeductionChildrenCount() {
        WHAT.add(IncomeDeductionType.CHILDREN);
    }


    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface, childInterface [, targetCanton])";
    }


    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcChild[] children = createChildBridges(1, context);
            IUtcInsuranceDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

            if (service == null) {
                return null;
            }
            return service.additionalPersonsCount(WHAT, globals, children, EMPTY_SUPPORTED_PERSONS);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
        }
        return null;
    }


    @Override
    protected int getMandatoryParams() {
        return 2;
    }


    @Override
    protected int getMaxParams() {
        return 3;
    }


}
