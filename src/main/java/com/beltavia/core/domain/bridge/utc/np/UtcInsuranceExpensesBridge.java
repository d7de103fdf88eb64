/*
 * Supplies the insurance-related amounts, savings interests and insurance fees, through
 * IUtcInsuranceExpenses by reading each one from the wrapped implementation by InsuranceExpensesId
 * constant. A static key-to-id lookup is built once at class load.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcInsuranceExpensesBridge extends AbstractUtcBridge implements IUtcInsuranceExpenses {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcInsuranceExpensesBridge.class);
    
    /**
     * Built once during class initialisation from every InsuranceExpensesId constant.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(InsuranceExpensesId.values());

    /**
     * Returns null for a key with no registered id.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    public UtcInsuranceExpensesBridge(IDomainInterfaceImplementation implementation, IDataContext context) {
        super(implementation, context);
    }

    @Override
    public BigDecimal getSavingsInterests() {
        // Both getters return the accessor's value unchanged; neither sums nor defaults anything.
        return getImplValueAsDecimal(InsuranceExpensesId.SavingsInterests);
    }

    @Override
    public BigDecimal getInsuranceFees() {
        return getImplValueAsDecimal(InsuranceExpensesId.InsuranceFees);
    }

}
