/*
 * Evaluates the insuranceMaxDeductionBasic expression: the maximum insurance deduction for the
 * BASIC type alone. It needs only the globals, so evalImpl builds no person bridges and passes
 * empty child and supported-person arrays to the service; a missing service or any failure yields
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

public class FuncInsuranceMaxDeductionBasic extends AbstractInsuranceDeductionFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInsuranceMaxDeductionBasic.class);

    public static final String NAME = "insuranceMaxDeductionBasic";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * Only BASIC, added in the constructor, is selected.
     */
    private final Set<IncomeDeductionType> WHAT = new HashSet<>();
    /**
     * Empty arrays passed for the persons this function never reads from its arguments; having
     * zero length, one instance of each serves every call.
     */
    private final IUtcChild[] EMPTY_CHILDREN = new IUtcChild[0];
    private final IUtcSupportedPerson[] EMPTY_SUPPORTED_PERSONS = new IUtcSupportedPerson[0];

    /**
     * Default Constructor
     */
    public FuncInsuranceMaxDeductionBasic() {
        WHAT.add(IncomeDeductionType.BASIC);
    }


    @Override
    public String usage() {
        return getFunctionName() + "(globalsInterface [, targetCanton])";
    }


    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcInsuranceDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

            if (service == null) {
                return null;
            }
            return service.maxDeduction(WHAT, globals, EMPTY_CHILDREN, EMPTY_SUPPORTED_PERSONS);
        } catch (Throwable e) {
            // Errors are logged as warnings rather than rethrown, and the method then returns
            // null.
            LOGGER.warn("Unexpected", e);
        }
        return null;
    }


    @Override
    protected int getMandatoryParams() {
        // Globals is the only required argument; getMaxParams adds room for the optional
        // targetCanton.
        return 1;
    }


    @Override
    protected int getMaxParams() {
        return 2;
    }


}
