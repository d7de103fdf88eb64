/*
 * Computes the charity donation deduction through the donation-deduction tax service. evalImpl
 * builds bridges for the globals, the revenue (argument 1) and the donations (argument 2). It then
 * looks up the service for the year and module through AbstractUtcFunction and asks for a
 * deduction limited to the CHARITY type. A missing service or any thrown failure ends in a null
 * result.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDonationDeductionService;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCharityDonations extends AbstractUtcFunction<IUtcDonationDeductionService> {

        private static final Logger LOGGER = LoggerFactory.getLogger(FuncCharityDonations.class);
        public static final String NAME = "charityDonations";

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return getFunctionName() + "(globalsIntf, revenueIntf, donationsIntf [, targetCanton])";
        }

        @Override
        protected final Object evalImpl(IDataContext context) {
                try {
                        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
                        IUtcRevenue revenues = createRevenueBridge(1, context);
                        IUtcDonations donations = createDonationsBridge(2, context);

                        // Null when the tax year is not positive or when the registry has no such
                        // service for the year and module.
                        IUtcDonationDeductionService service = getTaxCalcService(getServiceClazz(), context, globals);

                        if (service == null) {

                                return null;
                        }
                        // The singleton set limits the service's deduction to the charity type
                        // alone.
                        Set<IUtcDonationDeductionService.IncomeDeductionType> what = Collections
                                        .singleton(IUtcDonationDeductionService.IncomeDeductionType.CHARITY);
                        return service.deduction(what, globals, revenues, donations);

                } catch (Throwable e) {
                        // Catching Throwable means that even errors from building a bridge or from
                        // the service are logged and turned into null, instead of reaching the
                        // expression evaluator.
                        LOGGER.warn("Unexpected", e);

                }

                return null;

        }

        @Override
        protected int getMandatoryParams() {

                return 3;
        }

        @Override
        protected int getMaxParams() {

                return 4;
        }

        /**
         * Tells AbstractUtcFunction which service class to look up, both in evalImpl and in the
         * inherited event-relevance check.
         */
        @Override
        protected Class<IUtcDonationDeductionService> getServiceClazz() {

                return IUtcDonationDeductionService.class;
        }

}
