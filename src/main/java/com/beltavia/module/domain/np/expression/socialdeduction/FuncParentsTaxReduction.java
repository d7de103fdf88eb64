/*
 * Evaluates the parentsTaxReduction expression by asking the parents tax reduction service for its
 * income deduction. The inherited child-deduction base hands eval the globals, the child bridges
 * and a service of the class getServiceClazz names; this class only chooses the service type and
 * the call made on it.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncParentsTaxReduction extends AbstractChildDeductionFunction<IUtcParentsTaxReductionService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncParentsTaxReduction.class);

    public static final String NAME = "parentsTaxReduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected Class<IUtcParentsTaxReductionService> getServiceClazz() {
        return IUtcParentsTaxReductionService.class;
    }

    @Override
    protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcParentsTaxReductionService service) {
        return service.incomeDeduction(globals, children);
    }

}
