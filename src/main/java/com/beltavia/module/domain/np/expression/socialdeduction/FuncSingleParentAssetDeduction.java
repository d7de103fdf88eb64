/*
 * Narrows FuncAssetDeduction to the SINGLE, SINGLE_PARENT and BASIC basic types, which the parent
 * obtains through getWhat().
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSingleParentAssetDeduction extends FuncAssetDeduction {

   private final static Logger LOGGER = LoggerFactory.getLogger(FuncSingleParentAssetDeduction.class);
   /**
    * Filled once in the constructor and returned by getWhat() without copying, so every call sees
    * the same set of three entries in no fixed order.
    */
   private final Set<IUtcBasicDeductionService.BasicType>  WHAT   = new HashSet<>();
   public final static String  NAME   = "singleParentAssetDeduction";

   public FuncSingleParentAssetDeduction() {
      WHAT.add(IUtcBasicDeductionService.BasicType.SINGLE);
      WHAT.add(IUtcBasicDeductionService.BasicType.SINGLE_PARENT);
      WHAT.add(IUtcBasicDeductionService.BasicType.BASIC);
   }

   @Override
   protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
      return WHAT;
   }

}
