/*
 * Evaluates the personSupportCount expression as the income factor the person support deduction
 * service reports for the supported persons. eval receives the globals, the supported-person
 * bridges and a service of the class from getServiceClazz from the base class, and returns
 * incomeFactor of the first two.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPersonSupportCount extends AbstractPersonSupportDeductionFunction<IUtcPersonSupportDeductionService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncPersonSupportCount.class);

    public static final String NAME = "personSupportCount";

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
        // The value is whatever incomeFactor returns, passed back without conversion.
        return service.incomeFactor(globals, supportedPersons);
    }

}
