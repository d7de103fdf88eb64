/*
 * Tells whether an IBAN is a QR-IBAN by reading its institution identifier and checking that it
 * lies between 30000 and 31999. The identifier is the five characters after the first four. The
 * IBAN is upper-cased and stripped of spaces first. A blank value, a length other than 21 or a
 * non-numeric identifier gives null rather than FALSE.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

/**
 * Prüft, ob eine IBAN eine QR-IBAN ist (IID im Bereich 30000 bis 31999)
 */
public class FuncIbanIsQR extends AbstractFunction
{
    public static final String NAME = "ibanIsQR";
    public FuncIbanIsQR()
    {
        super();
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
        return getFunctionName() + "(iban)";
    }

    /**
     * berechnet das Ergebnis
     *
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl(com.beltavia.core.domain.api.IDataContext)
     */
    @Override
    protected Object evalImpl(IDataContext domCtx)
    {
        String ibanStr = (String)getParam(0).eval(domCtx);
        /* Iban removes spaces and makes upper case */
        if (StringUtils.isBlank(ibanStr))
            return null;
        String upperCasedStriped = ibanStr.toUpperCase().replaceAll(" ", "");

        // Only IBANs of exactly 21 characters after stripping are examined; any other length
        // returns null.
        if( upperCasedStriped.length()!=21 )
            return null;

        // Characters at positions 5 to 9 form the identifier; e.g. "CH00 3000 0000 0000 0000 0"
        // gives "30000", which is in range and yields TRUE.
        String iidStr = upperCasedStriped.substring(4,9);
        try
        {
            // parseInt accepts a leading sign, so "+3000" parses to 3000 and gives FALSE, while
            // letters throw and lead to null.
            int iid = Integer.parseInt(iidStr); //QR-Iban Nummer range checkup
            if(iid >= 30000 && iid <= 31999)
            return Boolean.TRUE;
            else
                return Boolean.FALSE;
        }
        catch (Exception e)
        {
            return null;
        }

    }


    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMandatoryParams()
     */
    @Override
    protected int getMandatoryParams()
    {
        return 1;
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
