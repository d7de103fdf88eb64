/*
 * Checks an IBAN's country prefix and length against IbanCountry and, optionally, that its country
 * equals an accepted one. evalImpl upper-cases the IBAN, removes spaces and maps the first two
 * characters to an IbanCountry constant. It then compares the string length with that constant's
 * length and the constant's code with the accepted country. A blank IBAN gives null and each
 * failed check gives Boolean.FALSE.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prüft, ob Länderkennung und Länge einer IBAN gültig sind und,
 * falls angegeben, ob das Land dem akzeptierten Land entspricht
 */
public class FuncIbanCountryValid extends AbstractFunction
{
    /**
     * @logging
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncIbanCountryValid.class);

    public static final String NAME = "ibanCountryValid";
    public FuncIbanCountryValid()
    {
    }

    /**
     * @see com.beltavia.core.domain.api.IFunction#getFunctionName()
     */
    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#usage()
     */
    @Override
    public String usage()
    {
        return getFunctionName() + "(iban, acceptedCounty])";
    }

    /**
     * berechnet das Ergebnis
     * 
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl(com.beltavia.core.domain.api.IDataContext)
     */
    @Override
    protected Object evalImpl(IDataContext domCtx)
    {
        /* get Parameter */
        String ibanStr = (String)getParam(0).eval(domCtx);
        // The accepted country may evaluate to null, which skips the country comparison; otherwise
        // it is upper-cased and compared with the constant's code.
        String acceptedCountry = (String)getParam(1).eval(domCtx);

        /* Iban removes spaces and makes upper case */
        if (StringUtils.isBlank(ibanStr))
            return null;
        // Only plain spaces are removed, so tabs or dashes remain and make the length check fail;
        // e.g. "ch93 0076" becomes "CH930076".
        String upperCasedStriped = ibanStr.toUpperCase().replaceAll(" ", "");

        IbanCountry ibanCountry = null;
        try {
            // substring throws for a string shorter than two characters, and valueOf throws for a
            // prefix with no constant; both end in FALSE.
            String ibanCountryCode = upperCasedStriped.substring(0, 2);
            ibanCountry = IbanCountry.valueOf(ibanCountryCode);
        }
        catch (Exception e)
        {
            return Boolean.FALSE;
        }

        // The whole stripped string must have exactly the country's length, so a single extra or
        // missing character gives FALSE.
        if (upperCasedStriped.length() != ibanCountry.getLength())
            return Boolean.FALSE;


        if (acceptedCountry!=null && !acceptedCountry.toUpperCase().equals(ibanCountry.getCode()))
            return Boolean.FALSE;

        return Boolean.TRUE;

    }



    /**
     * @param upperCasedStriped
     * @return
     */
    private BigInteger deriveBigInteger(String upperCasedStriped)
    {
        //Reorder the string
        String reorderedIban = upperCasedStriped.substring(4) + upperCasedStriped.substring(0, 4);

        // The first four characters have been moved to the end. Each digit is appended as itself
        // and each letter A to Z as 10 to 35, so a trailing "CH93" becomes "121793".
        StringBuilder numericIbanStringBuffer = new StringBuilder(100);

        // convert letters to numbers
        for (char ch : reorderedIban.toCharArray())
        {
            int numericValue = 0;
            if (ch >= '0' && ch <= '9')
            {
                numericValue = ch - 48;
            }
            else if (ch >= 'A' && ch <= 'Z')
            {
                numericValue = ch - 65 + 10;
            }
            else
            {
                // Any other character is logged and still appended as 0, so it occupies one digit
                // position.
                LOGGER.warn("unexpected character: '" + ch + "' ('" + upperCasedStriped + "')");
            }

            numericIbanStringBuffer.append(numericValue);
        }

        // The concatenated digits can far exceed the long range, which is why a BigInteger is
        // built. The input needs at least four characters, or the substring calls above throw.
        return new BigInteger(numericIbanStringBuffer.toString());
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMandatoryParams()
     */
    @Override
    protected int getMandatoryParams()
    {
        return 2;
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
     */
    @Override
    protected int getMaxParams()
    {
        return 2;
    }
}
