/*
 * Expression function base that turns a currency code into the rate for a single unit of that
 * currency, for the tax year held in the domain context. setDomainContext reads the exchange rate
 * list provider and the tax year once. evalImpl then fetches the list for that year, looks up the
 * currency, and divides the subclass's rate by the currency's getPro value. Subclasses only choose
 * which rate of the currency is used.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.kl.api.Currency;
import com.beltavia.kl.api.IKursliste;
import com.beltavia.kl.api.IKurslisteProvider;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AbstractCurrencyRateFunction extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractCurrencyRateFunction.class);

    /**
     * Both fields are filled by setDomainContext; taxYear stays 0 if the context holds no number
     * under "taxYear".
     */
    private IKurslisteProvider kurslisteProvider;
    private int taxYear;

    public AbstractCurrencyRateFunction() {
    }

	@Override
	public void setDomainContext(IDomainContext context, IParentEntity origin) {
		super.setDomainContext(context, origin);
		// The same key is read by CurrencyEnumProvider and FuncDefaultCurrencyCode, so all of them
		// use one provider.
		final Object domainValue = context.getUserValue(CurrencyEnumProvider.KURSLISTE_KEY);
		if (domainValue instanceof IKurslisteProvider) {
			kurslisteProvider = (IKurslisteProvider) domainValue;
		} else {
			LOGGER.error("Expected userValue with key {} to be {} instance, got {}",
					CurrencyEnumProvider.KURSLISTE_KEY, IKurslisteProvider.class, domainValue);
		}
		final Object taxYearVal = context.getUserValue("taxYear");
		if (taxYearVal instanceof Number) {
			// Any Number is accepted and truncated by intValue, e.g. 2020L and 2020.0 both become
			// 2020.
			taxYear = ((Number) taxYearVal).intValue();
		} else {
			LOGGER.error("Expected userValue with key {} to be {} instance, got {}", "taxYear",
					Number.class, taxYearVal);
		}
	}

	@Override
	public String usage() {
		return getFunctionName() + "(currencyCode)";
	}

    @Override
    protected final Object evalImpl(IDataContext context) {
        // Without a provider the function yields null instead of failing.
        if (kurslisteProvider == null) {
            return null;
        }
		final String code = (String) getParam(0).eval(context);
        // A null or empty code gives null without touching the provider.
        if (code != null && !code.isEmpty()) {
			final IKursliste kursliste = kurslisteProvider.getForYear(taxYear);
			if (kursliste == null) {
                LOGGER.error("No Kursliste for tax year {}", taxYear);
                return null;
            }
			final Currency waehrung = kursliste.getCurrency(code);
                    if (waehrung == null) {
                        return null;
                    }
            // Converting through String.valueOf keeps the double's short decimal form, e.g. 1.0815
            // stays 1.0815 instead of the long binary expansion that new BigDecimal(double) would
            // produce.
            final BigDecimal rate = new BigDecimal(String.valueOf(getRate(waehrung)));
            // The rate is divided by getPro, e.g. a rate of 6.5 with getPro 100 yields 0.065;
            // scale and rounding come from BigMathUtils.divide.
            final BigDecimal multiplier = new BigDecimal(String.valueOf(waehrung.getPro()));
            return BigMathUtils.divide(rate, multiplier);
        }
        return null;
    }

    /**
     * Subclass hook returning the raw rate; evalImpl only calls it with a non-null currency.
     */
    protected abstract double getRate(Currency waehrung);

    /**
     * Exactly one parameter, the currency code.
     */
    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 1;
    }

}
