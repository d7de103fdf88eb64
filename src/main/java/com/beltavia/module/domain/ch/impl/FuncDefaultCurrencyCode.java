/*
 * Expression function that maps a country ISO code to the code of that country's currency, taken
 * from the exchange rate list for the context's tax year. setDomainContext stores the provider and
 * year under the same keys as the currency rate functions. evalImpl returns null when the
 * provider, country code, list or currency is missing.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.kl.api.Currency;
import com.beltavia.kl.api.IKursliste;
import com.beltavia.kl.api.IKurslisteProvider;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <br>Parameter: defaultCurrencyCode(country)
 */
public class FuncDefaultCurrencyCode extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncDefaultCurrencyCode.class);

	/**
	 * Funktionsname in Expression
	 */
	public static final String NAME = "defaultCurrencyCode";

	private IKurslisteProvider kurslisteProvider;
	/**
	 * Stays 0 if the context holds no number under "taxYear".
	 */
	private int taxYear;

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME + "(countryIsoCode)";
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		if (kurslisteProvider == null) {
			return null;
		}
		// The parameter is expected to evaluate to a String; another type raises a
		// ClassCastException.
		String countryIsoCode = (String) getParam(0).eval(context);

		// Null, empty or whitespace-only codes return null without querying the provider.
		if (StringUtils.isNotBlank(countryIsoCode)) {
			final IKursliste kursliste = kurslisteProvider.getForYear(taxYear);
			if (kursliste == null) {
				LOGGER.error("No Kursliste for tax year {}", taxYear);
				return null;
			}
			final Currency currency = kursliste.getCurrencyForCountry(countryIsoCode);
			// A country that is not in the list gives null rather than a default code.
			return currency == null ? null : currency.getCode();
		} else {
			return null;
		}
	}

	/**
	 * Exactly one parameter, the country ISO code.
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
	public void setDomainContext(IDomainContext context, IParentEntity origin) {
		super.setDomainContext(context, origin);
		final Object domainValue = context.getUserValue(CurrencyEnumProvider.KURSLISTE_KEY);
		if (domainValue instanceof IKurslisteProvider) {
			kurslisteProvider = (IKurslisteProvider) domainValue;
		} else {
			LOGGER.error("Expected userValue with key {} to be {} instance, got {}",
					CurrencyEnumProvider.KURSLISTE_KEY, IKurslisteProvider.class, domainValue);
		}
		final Object taxYearVal = context.getUserValue("taxYear");
		if (taxYearVal instanceof Number) {
			// Any Number is truncated by intValue, e.g. 2020.0 becomes 2020.
			taxYear = ((Number) taxYearVal).intValue();
		} else {
			LOGGER.error("Expected userValue with key {} to be {} instance, got {}", "taxYear",
					Number.class, taxYearVal);
		}
	}

}
