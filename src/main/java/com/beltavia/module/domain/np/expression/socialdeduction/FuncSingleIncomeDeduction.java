/*
 * Narrows FuncIncomeDeduction to the SINGLE and BASIC basic types, which the parent obtains
 * through getWhat().
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSingleIncomeDeduction extends FuncIncomeDeduction {

   private final static Logger                             LOGGER = LoggerFactory.getLogger(FuncSingleIncomeDeduction.class);
   /**
    * Filled once in the constructor and returned by getWhat() without copying, so every call sees
    * the same set of two entries in no fixed order.
    */
   private final Set<IUtcBasicDeductionService.BasicType> WHAT   = new HashSet<>();
   public final static String                              NAME   = "singleIncomeDeduction";

   public FuncSingleIncomeDeduction() {
      WHAT.add(IUtcBasicDeductionService.BasicType.SINGLE);
      WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
   }

   @Override
   protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
      return WHAT;
   }

}
