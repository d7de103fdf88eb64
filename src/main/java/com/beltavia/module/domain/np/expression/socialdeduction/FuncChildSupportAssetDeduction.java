/*
 * Exposes an expression function named childSupportAssetDeduction that returns the child support
 * service's asset deduction for the given children. No type set is passed; the base class builds
 * the globals and child bridges, looks up the service whose interface getServiceClazz names, then
 * calls eval.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildSupportAssetDeduction extends
        AbstractChildDeductionFunction<IUtcChildSupportDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncChildSupportAssetDeduction.class);
    public static final String NAME = "childSupportAssetDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected Class<IUtcChildSupportDeductionService> getServiceClazz() {
        return IUtcChildSupportDeductionService.class;
    }

    @Override
    protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals,
            IUtcChild[] children,
            IUtcChildSupportDeductionService service) {
        // The BigDecimal from assetDeduction is returned unchanged as the function's value.
        BigDecimal result = service.assetDeduction(globals,
                children);
        return result;
    }


}
