/*
 * Evaluates the personInCareCount expression as the income factor the person-in-care deduction
 * service reports for the given people in care. The base class hands eval the globals, the in-care
 * person bridges and a service of the type getServiceClazz returns; eval just forwards the first
 * two to incomeFactor.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonInCareDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPersonInCareCount extends AbstractPersonInCareDeductionFunction<IUtcPersonInCareDeductionService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncPersonInCareCount.class);

    public static final String NAME = "personInCareCount";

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
        // The result is the value of incomeFactor, returned as is, rather than a count taken from
        // the array.
        return service.incomeFactor(globals, inCarePersons);
    }

}
