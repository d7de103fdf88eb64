package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod10 Check: every second digit from the right is doubled
 * (minus 9 if greater than 9); the digit sum must be divisible by 10.
 */
public class FuncMod10Valid extends AbstractFunction {

    /** logger instance */
    @SuppressWarnings("unused")
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncMod10Valid.class);
    
    /** Function name */
    public static final String NAME = "mod10Valid";
    
    /**
     * {@inheritDoc}
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getFunctionName()
     */
    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.domain.expression.IFunction#usage
     */
    @Override
    public String usage() {
        return getFunctionName() + "(number [, minLength = 0 [, maxLength = 0]])";
    }
    
    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }

    @Override
    protected Object evalImpl(IDataContext context) {
        String number = getParamString(context, 0, null);
        int minLength = getParamInt(context, 1, 0);
        int maxLength = getParamInt(context, 2, 0);

        // Null or empty gives null, while a string without any digit gives false further down.
        if (StringTools.isStringEmpty(number)) {
            return null;
        }
        
        return isValid(number, minLength, maxLength);
    }

    /**
     * mathematical function:<br/>
     * y = f(x)<br>
     * int[] f(string)
     * @param number string
     * @param minLength x. minimum number with check digits
     * @param maxLength x. maximum number with check digits
     * @return true = valid, false = not valid
     */
    public static boolean isValid(String number, int minLength, int maxLength) {
        // Non-digits are dropped, so separators are ignored and the length limits count digits
        // only.
        int[] digits = convertToIntArray(number);
        if (digits.length == 0) {
            return false;
        }
        
        // A limit of zero or less disables that check.
        if (minLength > 0) {
            if (digits.length < minLength) {
                return false;
            }
        }
        
        if (maxLength > 0) {
            if (digits.length > maxLength) {
                return false;
            }
        }

        return isValid(digits);
    }

    /**
     * mathematical function:<br/>
     * y = f(x)<br>
     * bool = f(int[])<br>
     * Check if number is valid.
     * @param digits array with check digits
     * @return true = valid, false = not valid
     */
    public static boolean isValid(int[] digits) {
        int sum = 0;
        for (int i = 0; i < digits.length; i++) {
            // i counts from the right, so the check digit (i = 0) is never doubled.
            int digit = digits[digits.length - i - 1];
            if (i % 2 == 1) {
                digit *= 2;
            }
            // Subtracting 9 equals the digit sum of the doubled value, e.g. 7 × 2 = 14 gives 5.
            if (digit > 9) {
                digit -= 9;
            }
            sum += digit;
        }
        // "18" sums 8 + 1×2 = 10 and is valid; an empty array sums to 0 and also passes.
        return sum % 10 == 0;
    }
    
    /**
     * mathematical function:<br/>
     * y = f(x)<br>
     * int[] = f(string)<br>
     * Convert String to int[].
     * @param number String
     * @return array int[]
     */
    private static int[] convertToIntArray(final String number) {
        List<Integer> digits = new ArrayList<>();
        for (char ch : number.toCharArray()) {
            if (Character.isDigit(ch)) {
                digits.add(Character.digit(ch, 10));
            }
        }
        return digits.stream().mapToInt(i -> i).toArray();
    }
}
