/*
 * Evaluates the personSupportDeduction expression: the income deduction the person support
 * deduction service computes for the globals and the supported persons. The base class supplies
 * those bridges and a service of the class named by getServiceClazz; eval forwards the globals and
 * persons to incomeDeduction and returns its result unchanged.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPersonSupportDeduction extends AbstractPersonSupportDeductionFunction<IUtcPersonSupportDeductionService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncPersonSupportDeduction.class);

    public static final String NAME = "personSupportDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected Class<IUtcPersonSupportDeductionService> getServiceClazz() {
        return IUtcPersonSupportDeductionService.class;
    }

    @Override
    protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcSupportedPerson[] supportedPersons,
                          IUtcPersonSupportDeductionService service) {
        return service.incomeDeduction(globals, supportedPersons);
    }

}
