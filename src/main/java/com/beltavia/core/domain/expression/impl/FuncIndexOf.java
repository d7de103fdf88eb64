/*
 * Evaluates the item and the collection parameters and returns, as a BigDecimal, the zero-based
 * position of the first element that sameValue matches, or -1. A second parameter that is not a
 * Collection counts as one element, so a match gives 0.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * indexOf(item, listOfItems)
 */
public class FuncIndexOf extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncIndexOf.class);

    public static final String NAME = "indexOf";

    @Override
    protected final Object evalImpl(IDataContext context) {
    	// -1 is returned when the item is null, not found, or evaluation fails.
    	BigDecimal result = new BigDecimal(-1);
        try {
            Object item = getParam(0).eval(context);
            Object items = getParam(1).eval(context);
            if (item != null) {
	            if (items instanceof Collection) {
		        	// Copying accepts any Collection. For unordered ones, the index follows
		        	// iteration order.
		        	List<?> listOfItems = new ArrayList<>((Collection<?>)items); 
		        	int idx = -1;
		        	// The idx < 0 test ends the loop at the first match. For example, item 5 in
		        	// [3, 5, 5] gives 1, not 2.
		        	for (int i = 0; idx < 0 && i < listOfItems.size(); i++) {
		        		idx = sameValue(item, listOfItems.get(i)) ? i : -1;
		        	}
		        	result = new BigDecimal(idx);
	            } else if (sameValue(item, items)) {
	            	result = BigDecimal.ZERO;
	            }
            }
            return result;
        } catch (Exception e) {
            // Any exception, including one from sameValue, is logged, and the result is still -1.
            LOGGER.warn("unexpected", e);
            return result;
        }
    }

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME + "(item, listOfItems)";
	}

	@Override
	public int getMandatoryParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

}
