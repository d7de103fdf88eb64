/*
 * Base for insurance deduction functions. It is fixed to IUtcInsuranceDeductionService and reports
 * four mandatory and five maximum arguments. Its getUtcId override resolves ids for items of the
 * child, supportedPerson and insuranceExpensesIntf interfaces through the matching bridge classes.
 * Every other interface name is left to the base class's resolution.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.bridge.utc.np.UtcChildBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcInsuranceExpensesBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcSupportedPersonBridge;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for insurance deduction functions; resolves the ids of the
 * child, supported person and insurance expenses interfaces.
 */
public abstract class AbstractInsuranceDeductionFunction extends AbstractUtcFunction<IUtcInsuranceDeductionService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractInsuranceDeductionFunction.class);

    @Override
    protected int getMandatoryParams() {
        return 4;
    }

    @Override
    protected int getMaxParams() {
        return 5;
    }

    @Override
    protected Class<IUtcInsuranceDeductionService> getServiceClazz() {
        return IUtcInsuranceDeductionService.class;
    }
    
    @Override
    protected IUtcId getUtcId(final String interfaceName, final String interfaceItem) {
        if("child".equals(interfaceName)) {
            return UtcChildBridge.getUtcId(interfaceItem);
        } else if("supportedPerson".equals(interfaceName)) {
            return UtcSupportedPersonBridge.getUtcId(interfaceItem);
        } else if("insuranceExpensesIntf".equals(interfaceName)) {
            return UtcInsuranceExpensesBridge.getUtcId(interfaceItem);
        } else {
            return super.getUtcId(interfaceName, interfaceItem);
        }
    }

}
