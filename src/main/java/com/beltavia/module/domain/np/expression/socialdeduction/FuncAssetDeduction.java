/*
 * Implements the assetDeduction expression function. It builds globals, child and supported person
 * bridges from argument positions 0 to 2, finds the basic deduction service for those globals, and
 * asks it for the asset deduction restricted to the types returned by getWhat. Here that set holds
 * only STANDARD unless a subclass overrides getWhat. A missing service or any thrown error ends in
 * null, and errors are logged at warn level.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncAssetDeduction extends AbstractUtcFunction<IUtcBasicDeductionService> {

    /**
     * WHAT is filled here even though it is declared further down. This works because instance
     * field initializers run before the constructor body, so the set already exists.
     */
    public FuncAssetDeduction() {
        WHAT.add(IUtcBasicDeductionService.BasicType.STANDARD);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncAssetDeduction.class);

    private final Set<IUtcBasicDeductionService.BasicType> WHAT = new HashSet<IUtcBasicDeductionService.BasicType>();

    public static final String NAME = "assetDeduction";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(globalsIntf, childIntf, supportedPersonsIntf [, targetCanton])";
    }

    /**
     * Returns the field itself, a mutable per-instance set, so each function object has its own
     * type set. Overriding this method is how a subclass changes the types passed to the service.
     */
    protected Set<IUtcBasicDeductionService.BasicType> getWhat() {
        return WHAT;
    }

    @Override
    protected final Object evalImpl(final IDataContext context) {
        try {
            final IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
            final IUtcChild[] children = createChildBridges(1, context);
            // The supported person bridges come from index 2 with the flag set to true, whereas
            // the person support base passes false.
            final IUtcSupportedPerson[] supportedPersons = createSupportedPersonBridges(2, true, context);

            final IUtcBasicDeductionService taxCalcService = getTaxCalcService(getServiceClazz(), context,
                globals);
            if (taxCalcService == null) {
                return null;
            }
            return taxCalcService.assetDeduction(getWhat(), globals, children, supportedPersons);
        } catch (Throwable e) {
            //record into log
            LOGGER.warn("Unexpected", e);
        }
        return null;
    }

    @Override
    protected Class getServiceClazz() {
        return IUtcBasicDeductionService.class;
    }

    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 4;
    }

}
