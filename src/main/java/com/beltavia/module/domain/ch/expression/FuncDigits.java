/*
 * Extracts only the digit characters of its single string argument, dropping everything else while
 * keeping their order and leading zeros. evalImpl reads the parameter as a string, with null as
 * the default, and delegates to the static digits method, which other code can also call directly.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liefert nur die Ziffern einer Zeichenkette <br/>
 * Bsp.:
 * <ul>
 * <li>digits("044" ) --> "044"</li>
 * <li>digits(" 044( ") --> "044"</li>
 * <li>digits("A.S. 5/2016") --> "52016"</li>
 * <li>digits("598 (-)) --> "598"</li>
 * </ul>
 */
public class FuncDigits extends AbstractFunction
{
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDigits.class);

    public static final String NAME = "digits";

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(string)";
    }

    @Override
    protected int getMandatoryParams()
    {
        return 1;
    }

    @Override
    protected int getMaxParams()
    {
        return 1;
    }

    @Override
    protected Object evalImpl(IDataContext dataCtx)
    {
        final String strInput = getParamString(dataCtx, 0, null);

        String digits = digits(strInput);

        return digits;
    }

    /**
     * Berechnet die Ziffern in gegebener Zeichenkette
     * 
     * @param strInput
     * @return
     */
    public static String digits(String strInput)
    {
        // Null input stays null, while a string without any digits, such as "abc", yields an empty
        // string instead.
        if (strInput == null)
        {
            return null;
        }

        String digits = "";

        for (char c : strInput.toCharArray())
        {
            // Character.isDigit accepts all Unicode digits, not only ASCII 0 to 9; e.g. "A.S.
            // 5/2016" yields "52016".
            if (Character.isDigit(c))
            {
                digits += c;
            }
        }

        return digits;
    }
}
