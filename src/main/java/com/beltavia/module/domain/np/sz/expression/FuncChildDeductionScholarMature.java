/*
 * Expression function that returns the child income deduction for the adult and scholar categories
 * together. eval receives the tax globals, revenue, children and a service of the type named by
 * getServiceClazz, and forwards them to incomeDeduction with a fixed two-member category set.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.socialdeduction.AbstractChildDeductionFunction2;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildDeductionScholarMature extends AbstractChildDeductionFunction2<IUtcChildDeductionService> {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncChildDeductionScholarMature.class);

    public static final String NAME = "childDeductionScholarMature";
    
    /**
     * Static set shared by every instance. It differs from the set in
     * FuncChildDeductionScholarImmature only by ADULT, so both functions include SCHOLAR.
     */
    private static final Set<IUtcChildDeductionService.ChildTypeIncome> WHAT = new HashSet<>();
    static {
        WHAT.add(IUtcChildDeductionService.ChildTypeIncome.ADULT);
        WHAT.add(IUtcChildDeductionService.ChildTypeIncome.SCHOLAR);
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected Class<IUtcChildDeductionService> getServiceClazz() {
        return IUtcChildDeductionService.class;
    }

    @Override
    protected Object eval(final IDataContext context, final IUtcTaxGlobalsNp globals, final IUtcRevenue revenue, 
            final IUtcChild[] children, final IUtcChildDeductionService service) {
        // The service's result is returned as is. Which children count is decided by the service
        // from the category set.
        return service.incomeDeduction(WHAT, globals, revenue, children);
    }

}
