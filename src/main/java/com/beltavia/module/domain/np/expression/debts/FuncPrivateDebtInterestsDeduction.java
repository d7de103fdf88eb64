/*
 * Caps an amount given as the third argument to a limit of 50000 plus a non-negative limit base.
 * The limit base is read through a revenue bridge built from the second argument. A null amount is
 * returned unchanged as null. isRelevantInterfaceEvent tells the framework which interface changes
 * can alter the result: any globals item, and among revenue items only the limit base. evalImpl
 * reads argument positions 1 and 2 directly.
 */
package com.beltavia.module.domain.np.expression.debts;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.expression.AbstractBridgeFunction;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPrivateDebtInterestsDeduction extends AbstractBridgeFunction {
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncPrivateDebtInterestsDeduction.class);
    public static final String NAME = "privateDebtInterestsDeduction";

    /**
     * This is the fixed part of the cap; the revenue-dependent limit base is added on top of it.
     */
    private static final BigDecimal DEBT_INTERESTS_LIMIT = new BigDecimal("50000");


    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected Object evalImpl(IDataContext context) {
        BigDecimal amount = (BigDecimal) getParam(2).eval(context);
        if (amount != null) {
            IUtcRevenue revenue = createRevenueBridge(1, context);
            // A negative limit base counts as zero, so the limit is at least 50000. For example, a
            // base of -2000 gives 50000 and a base of 12000 gives 62000.
            BigDecimal limitBase = BigMathUtils.max(revenue.getDebtInterestsLimitBase(), BigDecimal.ZERO);
            BigDecimal limit = BigMathUtils.max(
                    BigMathUtils.add(DEBT_INTERESTS_LIMIT, limitBase),
                    BigDecimal.ZERO
            );
            amount = BigMathUtils.amin(amount, limit);
        }
        return amount;
    }

    @Override
    protected boolean isRelevantInterfaceEvent(IDataContext context, InterfaceEvent ev) {
        IUtcId id = getUtcId(ev.getInterfaceName(), ev.getItemName());
        // Every globals item is treated as relevant, whatever its name.
        if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
            return true;
        } else if (id instanceof IUtcRevenue.RevenueId) {
            // Among revenue items, only DebtInterestsLimitBase feeds the limit, so changes to
            // other revenue items are ignored. Items of any other interface are ignored as well.
            switch ((IUtcRevenue.RevenueId) id) {
                case DebtInterestsLimitBase:
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsIntf, revenueIntf, amount [, cantonCode])";
    }

}
