/*
 * Exposes a Pillar 3a maximum, based on revenue and on whether pillar 2 was paid, as a named
 * expression function. Evaluation builds a globals bridge from the context and evaluates the
 * revenue and flag arguments. It then resolves the deduction service for those globals and returns
 * its maximum. The result is null when no service is found or when any step throws.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPillar3aDeductionService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPillar3aLocalMax extends AbstractUtcFunction<IUtcPillar3aDeductionService> {

   private final static Logger LOGGER = LoggerFactory.getLogger(FuncPillar3aLocalMax.class);
   public final static String  NAME   = "pillar3aLocalMax";

   public FuncPillar3aLocalMax() {
   }

   @Override
   public String getFunctionName() {
      return NAME;
   }

   @Override
   public String usage() {
      return getFunctionName() + "(globalsIntf, revenue, pillar2Paid)";
   }

   @Override
   protected final Object evalImpl(IDataContext p_ctx) {
      try {
         final IUtcTaxGlobalsNp globals = createGlobalsBridge(p_ctx);
         // Index 1 is the revenue, second in usage() after the globals. A value that is not a
         // BigDecimal makes the cast throw, and the catch below turns that into a null result.
         final BigDecimal revenue = (BigDecimal)getParam(1).eval(p_ctx);
         // A non-Boolean value fails the cast in the same way. A null passes the cast and reaches
         // the service unchanged.
         final Boolean pillar2Paid = (Boolean)getParam(2).eval(p_ctx);
         final IUtcPillar3aDeductionService tcService = getTaxCalcService(getServiceClazz(), p_ctx, globals);
         if (tcService == null) {
            return null;
         }
         return tcService.maximum(globals, revenue, pillar2Paid);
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
      // Mandatory and maximum counts are both 3, so exactly the three arguments listed in usage()
      // are expected.
      return 3;
   }

   @Override
   protected int getMaxParams() {
      return 3;
   }

}
