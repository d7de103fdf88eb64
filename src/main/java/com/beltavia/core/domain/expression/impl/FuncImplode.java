/*
 * Joins the string forms of every parameter after the first using the glue string, and skips parts
 * that are null or whitespace. A list parameter adds each of its elements as a separate part, one
 * level deep only. The result is null when no part remains. Exceptions are logged and also give
 * null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * implode(glue, arg, ...).
 * implode('.', item1, item2, item3) ==> 'item1.item2.item3'
 * implode('.', item1, null, item2) ==> 'item1.item2'
 * implode(' ', item1, list) ==> 'item1 list_item1 list_item2'
 */
public class FuncImplode extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncImplode.class);

    public static final String NAME = "implode";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            StringBuilder sb = new StringBuilder();
        	String glue = StringUtils.valueOf(getParam(0).eval(context));
            for (int i = 1; i < getParamCount(); ++i) {
                Object obj = getParam(i).eval(context);
                // Each list element goes through StringUtils.valueOf, so a list nested inside the
                // list is not flattened further.
                if (obj instanceof List) {
                	List<?> list = (List<?>)obj;
                	for (Object elem : list) {
	                	String part = StringUtils.valueOf(elem);
	            		if (StringUtils.isNullOrWhiteSpace(part)) {
	            			continue;
	            		}
	            		// Glue goes only before a part that follows an earlier one, so skipped
	            		// parts never cause doubled or leading glue: implode('-', 'a', null, ' ',
	            		// 'b') gives "a-b".
	            		if (sb.length() != 0) {
	            			sb.append(glue);
	            		}
	                	sb.append(part);
                	}
                } else {
                	String part = StringUtils.valueOf(obj);
            		if (StringUtils.isNullOrWhiteSpace(part)) {
            			continue;
            		}
            		if (sb.length() != 0) {
            			sb.append(glue);
            		}
                	sb.append(part);
                }
            }
            // An empty result becomes null rather than an empty string.
            return sb.length() > 0 ? sb.toString() : null;
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(glue {, part})";
    }

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return Integer.MAX_VALUE;
	}

}
