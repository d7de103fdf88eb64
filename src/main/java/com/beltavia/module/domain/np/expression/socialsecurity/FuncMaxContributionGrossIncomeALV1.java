/*
 * Asks the social security service for the ALV1 maximum contribution gross income, choosing
 * between the per-annum method and maxContributionGrossIncome according to the second argument.
 * The globals bridge is built first and used both for the service lookup and in the service call.
 * A missing service gives null, and exceptions are not caught.
 */
package com.beltavia.module.domain.np.expression.socialsecurity;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSocialSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMaxContributionGrossIncomeALV1 extends AbstractUtcFunction<IUtcSocialSecurityService> {

   private final static Logger                                      LOGGER = LoggerFactory.getLogger(FuncMaxContributionGrossIncomeALV1.class);
   public final static String                                       NAME   = "maxContributionGrossIncomeALV1";

   public FuncMaxContributionGrossIncomeALV1() {
   }

   @Override
   public String getFunctionName() {
      return NAME;
   }

   @Override
   public String usage() {
      return getFunctionName() + "(globalsInterface, perAnnum [, targetCanton])";
   }

   @Override
   protected final Object evalImpl(IDataContext p_ctx) {
      final IUtcTaxGlobalsNp globals = createGlobalsBridge(p_ctx);
      // Only Boolean TRUE picks the per-annum call. For example, false, null or the string "true"
      // all make equals return false and select maxContributionGrossIncome. This argument is
      // evaluated even when no service is found afterwards.
      final boolean perAnnum = Boolean.TRUE.equals(getParam(1).eval(p_ctx));
      final IUtcSocialSecurityService tcService = getTaxCalcService(getServiceClazz(), p_ctx, globals);
      if (tcService != null) {
         // Both branches pass the fixed ALV1 type together with the same globals bridge.
         return perAnnum ? tcService.maxContributionGrossIncomePerAnnum(IUtcSocialSecurityService.ContributionType.ALV1, globals)
                  : tcService.maxContributionGrossIncome(IUtcSocialSecurityService.ContributionType.ALV1, globals);
      }
      return null;
   }

   @Override
   protected Class getServiceClazz() {
      return IUtcSocialSecurityService.class;
   }

   @Override
   protected int getMandatoryParams() {
      return 2;
   }

   @Override
   protected int getMaxParams() {
      // Two arguments are mandatory and three are allowed: globals and perAnnum, then an optional
      // targetCanton per usage().
      return 3;
   }

}
