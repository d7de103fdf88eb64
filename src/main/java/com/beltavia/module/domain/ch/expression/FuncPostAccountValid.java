/*
 * Checks whether an expression argument has the shape of a postal account number: two digits, a
 * dash, one to six digits, a dash and one digit. Blank input yields null rather than false, and
 * any other string yields a Boolean.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPostAccountValid extends AbstractFunction {
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncPostAccountValid.class);
    
    /**
     * The pattern is unanchored, so evalImpl enforces a full match by comparing the found text
     * with the whole input.
     */
    public static final String SwissPostkontoPattern = "\\d\\d-\\d{1,6}-\\d";
    public static final String NAME = "postAccountValid";
    
    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(number)";
    }

    @Override
    protected Object evalImpl(IDataContext dataContext) {
        String postAccount = (String) getParam(0).eval(dataContext);
        if (StringUtils.isBlank(postAccount)) {
            return null;
        } else {
            Matcher matcher = Pattern.compile(SwissPostkontoPattern).matcher("");
            // Example: "12-345-6" matches in full and gives TRUE, but "12-345-67" first finds
            // "12-345-6", which differs from the input, so the result is FALSE.
            matcher.reset(postAccount);
            if (matcher.find() && postAccount.equals(matcher.group(0)))
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        }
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
