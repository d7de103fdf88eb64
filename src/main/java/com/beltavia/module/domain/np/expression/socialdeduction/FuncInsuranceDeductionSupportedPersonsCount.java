/*
 * Evaluates the insuranceDeductionSupportedPersonsCount expression: the number of additional
 * persons the insurance deduction service counts for the SUPPORTED_PERSONS type. Unlike the
 * children count, it bridges both the child argument and the supported-person argument and hands
 * both to the service, so the service sees both groups even though only one type is selected.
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

public class FuncInsuranceDeductionSupportedPersonsCount extends AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInsuranceDeductionSupportedPersonsCount.class);

    public static final String NAME = "insuranceDeductionSupportedPersonsCount";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * Holds only SUPPORTED_PERSONS, added in the constructor; this set decides which type the
     * service counts.
     */
    private final Set<IncomeDeductionType> WHAT = new HashSet<>();

    /**
     * Default Constructor
     */
    public FuncInsuranceDeductionSupportedPersonsCount() {
        WHAT.add(IncomeDeductionType.SUPPORTED_PERSONS);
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
            // Index 2 is the supportedPersonInterface position from usage(); index 1 holds the
            // children.
            IUtcSupportedPerson[] supportedPersons = createSupportedPersonBridges(2, false, context);
            IUtcInsuranceDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

            if (service == null) {
                return null;
            }
            return service.additionalPersonsCount(WHAT, globals, children, supportedPersons);
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
        }
        return null;
    }


    @Override
    protected int getMandatoryParams() {
        // Three required arguments match usage(); getMaxParams allows a fourth, the optional
        // targetCanton.
        return 3;
    }


    @Override
    protected int getMaxParams() {
        return 4;
    }

}
