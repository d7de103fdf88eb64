/*
 * Returns the largest deductible charity donation amount for the given globals and revenue, taken
 * from the donation-deduction tax service found through AbstractUtcFunction. Unlike the charity
 * deduction function, it needs no donations argument. A missing service or any thrown failure
 * yields null.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDonationDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCharityDonationsMaxDeduction extends AbstractUtcFunction<IUtcDonationDeductionService> {

        private static final Logger LOGGER = LoggerFactory.getLogger(FuncCharityDonationsMaxDeduction.class);
        public static final String NAME = "charityDonationsMaxDeduction";

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return getFunctionName() + "(globalsIntf, revenueIntf [, targetCanton])";
        }

        @Override
        protected final Object evalImpl(IDataContext context) {
                try {
                        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
                        IUtcRevenue revenues = createRevenueBridge(1, context);

                        // Null when the tax year is not positive or when the registry holds no
                        // such service for the year and module.
                        IUtcDonationDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

                        if (service == null) {

                                return null;
                        }
                        return service.charityMaxDeductionAmount(globals, revenues);
                } catch (Throwable e) {
                        // Every Throwable is logged at warn level, and the method then falls
                        // through to return null.
                        LOGGER.warn("Unexpected", e);

                }
                return null;

        }

        @Override
        protected int getMandatoryParams() {

                return 2;
        }

        @Override
        protected int getMaxParams() {

                return 3;
        }

        /**
         * The same service class serves getTaxCalcService here and the inherited check that
         * decides whether an interface event is relevant.
         */
        @Override
        protected Class<IUtcDonationDeductionService> getServiceClazz() {

                return IUtcDonationDeductionService.class;
        }

}
