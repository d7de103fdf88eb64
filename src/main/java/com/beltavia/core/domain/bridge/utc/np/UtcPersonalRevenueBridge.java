/*
 * Supplies the personal revenue figures the calculation needs through IUtcPersonalRevenue: the
 * pillar 3a base, compensations, main and sideline dependent income, lump-sum allowance, fire
 * service, and several flat bases for expense calculations. Each getter reads one Id constant from
 * the wrapped implementation with the inherited decimal accessor and returns it unchanged. A
 * static key-to-id lookup is built once at class load.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcPersonalRevenueBridge extends AbstractUtcBridge implements IUtcPersonalRevenue {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcPersonalRevenueBridge.class);
    
    /**
     * Built once during class initialisation from every Id constant and shared by all instances.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(Id.values());

    /**
     * Returns null when no id is registered under the key.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    public UtcPersonalRevenueBridge(IDomainInterfaceImplementation implementation, IDataContext context) {
        super(implementation, context);
    }

    @Override
    public BigDecimal getPillar3aBase() {
        // Every getter in this class passes the accessor's result through as is, so a missing
        // value is not replaced by zero.
        return getImplValueAsDecimal(Id.Pillar3aBase);
    }

    @Override
    public BigDecimal getCompensations() {
        return getImplValueAsDecimal(Id.Compensations);
    }

    @Override
    public BigDecimal getDependentMain() {
        return getImplValueAsDecimal(Id.DependentMain);
    }

    @Override
    public BigDecimal getDependentSideline() {
        return getImplValueAsDecimal(Id.DependentSideline);
    }

    @Override
    public BigDecimal getLumpSumAllowance() {
        return getImplValueAsDecimal(Id.LumpSumAllowance);
    }

    @Override
    public BigDecimal getFireService() {
        return getImplValueAsDecimal(Id.FireService);
    }

    /**
     * The general and federal job-expense flat bases are two separate reads, so the federal figure
     * is not derived from the general one here.
     */
    @Override
    public BigDecimal getJobExpensesFlatBase() {
        return getImplValueAsDecimal(Id.JobExpensesFlatBase);
    }

    @Override
    public BigDecimal getJobExpensesFlatBaseFederal() {
        return getImplValueAsDecimal(Id.JobExpensesFlatBaseFederal);
    }

    @Override
    public BigDecimal getJobExpensesSidelineFlatBase() {
        return getImplValueAsDecimal(Id.JobExpensesSidelineFlatBase);
    }

    /**
     * The lump-sum and qualification flat bases are read directly and are not computed from the
     * revenue amounts above.
     */
    @Override
    public BigDecimal getLumpSumExpensesFlatBase() {
        return getImplValueAsDecimal(Id.LumpSumExpensesFlatBase);
    }

    @Override
    public BigDecimal getQualificationExpensesFlatBase() {
        return getImplValueAsDecimal(Id.QualificationExpensesFlatBase);
    }

}
