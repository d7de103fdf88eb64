/*
 * Evaluates the insuranceMaxDeductionChildren expression: the maximum insurance deduction the
 * service computes for the CHILDREN type from the globals and the child argument. Supported
 * persons are not an argument here, so an empty array goes in their place. evalImpl returns null
 * when the service lookup gives none, or when anything throws, after logging a warning.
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

public class FuncInsuranceMaxDeductionChildren extends AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInsuranceMaxDeductionChildren.class);

    public static final String NAME = "insuranceMaxDeductionChildren";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * Holds CHILDREN only, set by the constructor; it picks which deduction type the service
     * maximises.
     */
    private final Set<IncomeDeductionType> WHAT = new HashSet<>();

    /**
     * Static and zero-length, so all instances share this one array and it can hold no elements.
     */
    private static final IUtcSupportedPerson[] EMPTY_SUPPORTED_PERSONS = new IUtcSupportedPerson[0];

    /**
     * Default Constructor
     */
    public FuncInsuranceMaxDeductionChildren() {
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
            return service.maxDeduction(WHAT, globals, children, EMPTY_SUPPORTED_PERSONS);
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
        // Two required arguments plus the optional targetCanton from usage().
        return 3;
    }


}
