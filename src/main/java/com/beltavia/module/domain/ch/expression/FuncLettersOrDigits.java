/*
 * Expression function lettersOrDigits evaluates its single argument as a string. It returns that
 * string with only the characters Character.isLetterOrDigit accepts, in their original order.
 * evalImpl just fetches the parameter and delegates to the static lettersOrDigits, which other
 * code can also call directly.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Keeps only letters and digits. Removes everything else 
 * </p>
 */
public class FuncLettersOrDigits extends AbstractFunction {

    /** logger instance */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncLettersOrDigits.class);

    /** Function name */
    public static final String NAME = "lettersOrDigits";

    /**
     * {@inheritDoc}
     * 
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getFunctionName()
     */
    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.beltavia.core.domain.expression.IFunction#usage
     */
    @Override
    public String usage() {
        return getFunctionName() + "(string)";
    }

    /**
     * Exactly one argument is accepted.
     */
    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 1;
    }

    @Override
    protected Object evalImpl(IDataContext context) {

        // With the null fallback, a null input yields null rather than an empty string.
        String input = getParamString(context, 0, null);
        return lettersOrDigits(input);
    }

    /**
     * keep only letters and digits.<br>
     * @param input input string
     * @return output string
     */
    public static String lettersOrDigits(String input) {
        if (input == null) {
            return null;
        }
        // When nothing qualifies, the empty string is returned, e.g. "-/ " gives "".
        String output = "";
        for (char ch : input.toCharArray()) {
            // The check is Unicode-aware, so accented letters such as 'é' are kept; "a-1 b"
            // becomes "a1b".
            if (Character.isLetterOrDigit(ch)) {
                output += ch;
            }
        }
        return output;
    }


}
