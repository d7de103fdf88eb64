/*
 * Exposes an expression function named childSupportCount whose value is the child support
 * service's income factor for the given children, returned as a BigDecimal. The base class
 * supplies bridged globals, children and the service looked up through getServiceClazz.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildSupportCount extends
        AbstractChildDeductionFunction<IUtcChildSupportDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncChildSupportCount.class);
    public static final String NAME = "childSupportCount";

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
        // The result comes from incomeFactor rather than from counting the array here, so the
        // service decides how each child contributes.
        BigDecimal result = service.incomeFactor(globals,
                children);
        return result;
    }


}
