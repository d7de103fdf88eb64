/*
 * Exposes an expression function named childSupportDeduction that returns the child support
 * service's income deduction for the given children. It shares its service interface with the
 * asset and count functions and differs only in calling incomeDeduction; the base class supplies
 * globals, children and the service.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildSupportDeduction extends
        AbstractChildDeductionFunction<IUtcChildSupportDeductionService> {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncChildSupportDeduction.class);
    public static final String NAME = "childSupportDeduction";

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
        // No type set is passed, unlike the child deduction functions that restrict the service to
        // STANDARD.
        BigDecimal result = service.incomeDeduction(globals,
                children);
        return result;
    }


}
