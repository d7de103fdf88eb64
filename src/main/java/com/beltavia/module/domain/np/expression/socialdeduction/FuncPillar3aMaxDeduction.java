/*
 * Exposes the person-based Pillar 3a maximum deduction as an expression function. The globals,
 * taxable person and personal revenue arguments are each turned into bridge objects from the data
 * context. The deduction service resolved for those globals then computes the maximum from all
 * three. A missing service gives null, and any exception is logged and also gives null, so callers
 * never see a failure from this function.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPillar3aDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPillar3aMaxDeduction extends AbstractUtcFunction<IUtcPillar3aDeductionService> {

   private final static Logger LOGGER = LoggerFactory.getLogger(FuncPillar3aMaxDeduction.class);
   public final static String  NAME   = "pillar3aMaxDeduction";

   public FuncPillar3aMaxDeduction() {
   }

   @Override
   public String getFunctionName() {
      return NAME;
   }

   @Override
   public String usage() {
      return getFunctionName() + "(globalsIntf, taxablePersonIntf, personalRevenueIntf [, targetCanton])";
   }

   @Override
   protected final Object evalImpl(IDataContext p_ctx) {
      try {
         final IUtcTaxGlobalsNp globals = createGlobalsBridge(p_ctx);
         // The indexes 1 and 2 passed to the bridge helpers match the positions of
         // taxablePersonIntf and personalRevenueIntf in usage(), after the globals at position 0.
         final IUtcTaxablePerson taxablePerson = createTaxablePersonBridge(1, p_ctx);
         final IUtcPersonalRevenue revenue = createPersonalRevenueBridge(2, p_ctx);
         // The globals bridge must exist before this lookup because the service is chosen with it.
         final IUtcPillar3aDeductionService tcService = getTaxCalcService(getServiceClazz(), p_ctx, globals);
         if (tcService == null) {
            return null;
         }
         return tcService.maximum(globals, taxablePerson, revenue);
      } catch (Throwable e) {
         LOGGER.warn("Unexpected", e);
      }
      return null;
   }

   @Override
   protected Class getServiceClazz() {
      return IUtcPillar3aDeductionService.class;
   }

   @Override
   protected int getMandatoryParams() {
      return 3;
   }

   @Override
   protected int getMaxParams() {
      // Three arguments are mandatory and four are allowed, so the fourth, targetCanton in
      // usage(), is optional.
      return 4;
   }

}
