package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Functionname: validiere IBAN
 *
 * 
 * Eingabeparameter: IBAN String, 
 * 					 optionaler Parameter: zulässiges Land (Ländercode der IBAN).
 *
 * Ausgabeparameter: Boolean. FALSE, wenn IBAN ungültig
 *
 * Wirkung: ermittelt, ob IBAN syntaktisch korrekt ist
 *
 *
 */
public class FuncIbanValid extends AbstractFunction {

    /** logger instance */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncIbanValid.class);

    /** Function-Name constant */
    public static final String NAME = "ibanValid";

    /**
     * {@inheritDoc}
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
        return getFunctionName() + "(iban [, acceptedCounty])";
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl
     */
    @Override
    protected Object evalImpl(IDataContext context) {

        String ibanStr = (String) getParam(0).eval(context);

        // Blank input yields null here, not FALSE; isIbanValid answers false for the same input.
        if (StringUtils.isBlank(ibanStr)) {
            return null;
        }

        // Upper-casing first lets lower-case letters pass the A–Z check; only plain spaces are
        // removed, so tabs or other separators make the IBAN invalid.
        String upperCasedStriped = ibanStr.toUpperCase().replaceAll(" ", "");

        // check if alphanumeric
        for (char ch : upperCasedStriped.toCharArray()) {

            // Only ASCII digits and A–Z get through, so deriveBigInteger never reaches its warning
            // branch from here.
            if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z')) {
                return Boolean.FALSE;
            }

        }

        IbanCountry ibanCountry = null;

        // check if supported IBAN
        try {
            // Any exception counts as invalid, including input shorter than two characters and a
            // code IbanCountry does not know.
            String ibanCountryCode = upperCasedStriped.substring(0, 2);
            ibanCountry = IbanCountry.valueOf(ibanCountryCode);
        } catch (Exception e) {
            return Boolean.FALSE;
        }

        // check if correct length
        if (upperCasedStriped.length() != ibanCountry.getLength()) {
            return Boolean.FALSE;
        }

        // The first four characters move to the end and letters become two digits (A=10 … Z=35),
        // e.g. "CH5604835012345678009" becomes "04835012345678009CH56", then
        // "04835012345678009121756".
        BigInteger numericIban = deriveBigInteger(upperCasedStriped);

        // test if (% 97 == 1)
        int mod97 = numericIban.mod(new BigInteger("97")).intValue();
        // Valid IBAN check digits make this remainder exactly 1.
        if (mod97 != 1) {
            return Boolean.FALSE;
        }
        
        // falls 2. Parameter vorhanden, dann soll geprüft werden, ob Iban zum Land gehört
        if (getParamCount() > 1) {
        		
        		// Evaluated only after the IBAN itself passed; null skips the comparison, and the
        		// value is upper-cased but not trimmed.
        		String acceptedCountry = (String) getParam(1).eval(context);
        		if (acceptedCountry != null && !acceptedCountry.toUpperCase().equals(ibanCountry.getCode())) {
        			return Boolean.FALSE;
        		}
        }

        return Boolean.TRUE;
    }

    /**
     * check if IBAN is valid.
     * @param ibanStr ibanString
     * @return true if valid
     */
    public static boolean isIbanValid(String ibanStr) {
        // Same checks as evalImpl, kept in step by hand, but blank input gives false and there is
        // no country filter.
        if (StringUtils.isBlank(ibanStr)) {
            return false;
        }
        String upperCasedStriped = ibanStr.toUpperCase().replaceAll(" ", "");

        // check if alphanumeric
        for (char ch : upperCasedStriped.toCharArray()) {

            if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z')) {
                return false;
            }

        }

        IbanCountry ibanCountry = null;

        // check if supported IBAN
        try {
            String ibanCountryCode = upperCasedStriped.substring(0, 2);
            ibanCountry = IbanCountry.valueOf(ibanCountryCode);
        } catch (Exception e) {
            return false;
        }

        // check if correct length
        if (upperCasedStriped.length() != ibanCountry.getLength()) {
            return false;
        }

        BigInteger numericIban = deriveBigInteger(upperCasedStriped);

        // test if (% 97 == 1)
        int mod97 = numericIban.mod(new BigInteger("97")).intValue();
        if (mod97 != 1) {
            return false;
        }

        return true;
    }

    /**
     * derive big integer from iban.
     * @param upperCasedStriped
     *            iban in uppercase stripped.
     * @return big integer
     */
    private static BigInteger deriveBigInteger(String upperCasedStriped) {

        // remove the first 4 letters an put them to the back
        String reorderedIban =
                upperCasedStriped.substring(4)
                        + upperCasedStriped.substring(0, 4);
        // transform all letters to digits (A -> 10 .. Z -> 35) and concat with rest
        StringBuilder numericIbanStringBuffer = new StringBuilder(100);
        for (char ch : reorderedIban.toCharArray()) {
            int numericValue = 0;
            if (ch >= '0' && ch <= '9') {
                numericValue = ch - '0';
            } else if (ch >= 'A' && ch <= 'Z') {
                numericValue = ch - 'A' + 10;
            } else {
                // should never happen..
                LOGGER.warn("unexpected character: '" + ch + "' ('"
                        + upperCasedStriped + "')");
            }
            numericIbanStringBuffer.append(numericValue);
        }
        // BigInteger drops leading zeros, which does not change the remainder mod 97.
        return new BigInteger(numericIbanStringBuffer.toString());

    }

    /**
     * How many parameters are required.
     * @return 1
     */
    @Override
    protected int getMandatoryParams() {
        return 1;
    }
    
    
    /**
     * How many parameters are maximum allowed.
     * @return 2
     */
    @Override
    protected int getMaxParams() {
        return 2;
    }
    
}
