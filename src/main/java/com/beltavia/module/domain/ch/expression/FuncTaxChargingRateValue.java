/*
 * Turns the name of a TaxChargingRate constant, given as a string argument, into that constant's
 * rate. Missing or unknown names produce null instead of an error.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;
import com.beltavia.module.domain.ch.util.da.TaxChargingRate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTaxChargingRateValue extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxChargingRateValue.class.getName());
	
    public static final String NAME = "taxChargingRateValue";
    
    @Override
    protected Object evalImpl(IDataContext dataContext) {
    		String taxChargingRateStr = (String)getParam(0).eval(dataContext);
    		TaxChargingRate taxChargingRate = null;
    		if (StringTools.hasValue(taxChargingRateStr))
    		{
    			try
    			{
    				// Enum valueOf needs the exact constant name, case included. Any other text
    				// throws IllegalArgumentException, which is logged only at debug level and
    				// leaves taxChargingRate null.
    				taxChargingRate = TaxChargingRate.valueOf(taxChargingRateStr);
    			}
    			catch (IllegalArgumentException exc)
    			{
    				LOGGER.debug("unexpected", exc);
    			}
    		}
    		
        // Null covers both an input without a value and a name that matched no constant.
        return taxChargingRate == null ? null : taxChargingRate.getRate();
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(taxChargingRate)";
    }

    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 1;
    }
}
