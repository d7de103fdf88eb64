/*
 * Evaluates the personInCareDeduction expression: the income deduction the person-in-care
 * deduction service computes for the globals and the in-care person bridges. The base class
 * supplies those values and a service of the class from getServiceClazz to eval, which forwards
 * them unchanged to incomeDeduction.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonInCareDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPersonInCareDeduction extends AbstractPersonInCareDeductionFunction<IUtcPersonInCareDeductionService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncPersonInCareDeduction.class);

    public static final String NAME = "personInCareDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected Class<IUtcPersonInCareDeductionService> getServiceClazz() {
        return IUtcPersonInCareDeductionService.class;
    }

    @Override
    protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcInCarePerson[] inCarePersons,
                          IUtcPersonInCareDeductionService service) {
        // Same service type as personInCareCount, but incomeDeduction is called instead of
        // incomeFactor.
        return service.incomeDeduction(globals, inCarePersons);
    }

}
