/*
 * Base for expression functions that take globals, a supported person argument and an optional
 * canton. evalImpl builds the globals bridge and the supported person bridges from index 1,
 * fetches the getServiceClazz service with those globals, and calls the subclass's eval only if a
 * service came back; otherwise it returns null. The getUtcId override adds id resolution for the
 * supportedPerson interface on top of the base class's.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.np.UtcSupportedPersonBridge;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This is a helper class for person support deduction functions which have globalsIntf, supportedPersonIntf and optionally targetIntf - as arguments to be initialized.
 */
public abstract class AbstractPersonSupportDeductionFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractUtcFunction<T> {
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPersonSupportDeductionFunction.class);

	@Override
	protected int getMaxParams() {
		return 3;
	}

	@Override
	protected int getMandatoryParams() {
		return 2;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface, supportedPersonInterface [, cantonCode])";
	}
	
	@Override
	protected IUtcId getUtcId(final String interfaceName, final String interfaceItem) {
	    if ("supportedPerson".equals(interfaceName)) {
	        return UtcSupportedPersonBridge.getUtcId(interfaceItem);
	    } else {
	        return super.getUtcId(interfaceName, interfaceItem);
	    }
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
        IUtcSupportedPerson[] supportedPersons = createSupportedPersonBridges(1, false, context);
        T taxCalcService = getTaxCalcService(getServiceClazz(), context, globals);
        
        if (taxCalcService != null) {
        	return eval(context, globals, supportedPersons, taxCalcService);
        }
        return null;
	}

	protected abstract Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcSupportedPerson[] supportetPersons, T taxCalcService);
}
