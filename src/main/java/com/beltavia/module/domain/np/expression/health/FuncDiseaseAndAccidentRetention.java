/*
 * Returns the disease-and-accident retention amount for the revenue in argument 1, computed by the
 * health deduction service with the Default retention method. A globals bridge is built first,
 * because the service lookup needs it. It is not passed on to the retention call itself. The
 * result is null when no service is found. It is also null when any Throwable occurs, which is
 * logged at warn level.
 */
package com.beltavia.module.domain.np.expression.health;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncDiseaseAndAccidentRetention extends AbstractUtcFunction<IUtcHealthDeductionService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDiseaseAndAccidentRetention.class);
    public static final String NAME = "diseaseAndAccidentRetention";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsIntf, revenueIntf [, targetCanton = null])";
    }

    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }

    @Override
    protected Class<IUtcHealthDeductionService> getServiceClazz() {
        return IUtcHealthDeductionService.class;
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            IUtcRevenue revenue = createRevenueBridge(1, context);
            IUtcHealthDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);
            if (service == null) {
                return null;
            } else {
                // No health-cost bridge is used here; the retention depends only on the revenue
                // and the method.
                return service.diseaseAndAccidentRetentionAmount(
                        revenue,
                        IUtcHealthDeductionService.RetentionCalcMethod.Default
                );
            }
        } catch (Throwable t) {
            LOGGER.warn("Unexpected", t);
            return null;
        }
    }
}
