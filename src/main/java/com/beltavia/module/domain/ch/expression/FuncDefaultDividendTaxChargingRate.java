/*
 * Looks up a country's default dividend tax rate and returns it as a fraction of one for use in
 * expressions. The single parameter is evaluated to a country code. That code goes to
 * DA_TaxRatesHelper with the dividend rate type and two null arguments, and the stored percentage
 * is divided by one hundred. Each missing link yields null rather than an error: a blank code, no
 * rate entry, an entry without a rate object, or a rate object without a value.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.ch.util.da.DA_CountryTaxRates;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate;
import com.beltavia.module.domain.ch.util.da.DA_TaxRatesHelper;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liefert den Standard-Steuersatz für Dividenden eines Landes als Bruchteil (Prozent / 100)
 */
public class FuncDefaultDividendTaxChargingRate extends AbstractFunction
{
    /**
     * @logging
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDefaultDividendTaxChargingRate.class);

    public static final String NAME = "defaultDividendTaxChargingRate";

    @Override
    protected Object evalImpl(IDataContext dataCtx)
    {
        // The parameter must evaluate to a String; any other type makes this cast throw a
        // ClassCastException.
        final String countryA2 = (String) getParam(0).eval(dataCtx);
        if (StringUtils.isNotBlank(countryA2))
        {
            DA_TaxRate defaultTaxRate = DA_TaxRatesHelper.getDefaultTaxRate(countryA2, DA_CountryTaxRates.DA_TaxRateType.TaxRateForDividends, null, null);
            if (defaultTaxRate != null && defaultTaxRate.getRate() != null)
            {
                // The stored value is a percentage, so a stored 35 becomes 35 / 100 = 0.35 in the
                // result.
                BigDecimal dec = defaultTaxRate.getRate().getRate();
                if (dec != null)
                    return BigMathUtils.divide(dec, BigMathUtils.OneHundred);
            }
        }
        return null;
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
        return getFunctionName() + "(countryCodeA2)";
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
        return 1;
    }
}
