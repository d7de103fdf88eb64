/*
 * Enumeration provider that lists the currency codes of the exchange rate list for the tax year in
 * the domain context, under the enumeration name "currency". setDomainContext must run first to
 * store the provider and year. getValues then maps each currency in the list to its code, keeping
 * the list's order, and getEnumerationData wraps that list. A missing provider or list yields an
 * empty list.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.kl.api.Currency;
import com.beltavia.kl.api.IKursliste;
import com.beltavia.kl.api.IKurslisteProvider;
import com.beltavia.module.domain.ch.provider.AbstractEnumProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurrencyEnumProvider extends AbstractEnumProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(CurrencyEnumProvider.class);
	/**
	 * Domain context key of the IKurslisteProvider, also read by the currency functions in this
	 * package.
	 */
	public static final String KURSLISTE_KEY = "kurslisteV2";
    /**
     * DomainFragmentProviderCH registers this provider under this name.
     */
    public static final String NAME = "currency";

    private IKurslisteProvider kurslisteProvider;
    private int taxYear;

    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
		final Object domainValue = context.getUserValue(CurrencyEnumProvider.KURSLISTE_KEY);
		if (domainValue instanceof IKurslisteProvider) {
			kurslisteProvider = (IKurslisteProvider) domainValue;
		} else {
			LOGGER.error("Expected userValue with key {} to be {} instance, got {}",
					CurrencyEnumProvider.KURSLISTE_KEY, IKurslisteProvider.class, domainValue);
		}
		final Object taxYearVal = context.getUserValue("taxYear");
		// Any Number is truncated to int; otherwise taxYear keeps its previous value, 0 at first.
		if (taxYearVal instanceof Number) {
			taxYear = ((Number) taxYearVal).intValue();
		} else {
			LOGGER.error("Expected userValue with key {} to be {} instance, got {}", "taxYear",
					Number.class, taxYearVal);
		}
    }

    @Override
    public IEnumeration getEnumerationData(IDataContext context) {
        return new EnumerationData(NAME, getValues(context));
    }

    @Override
    public List<?> getValues(IDataContext context) {
        if (kurslisteProvider == null) {
            // Collections.EMPTY_LIST is an immutable raw list, so callers cannot add to the
            // returned value in this case.
            return Collections.EMPTY_LIST;
        }
		final IKursliste kursliste = kurslisteProvider.getForYear(taxYear);
		if (kursliste == null) {
			LOGGER.error("No Kursliste for tax year {}", taxYear);
			return Collections.EMPTY_LIST;
		}
		// The result keeps the order of getCurrencyList, one code per currency.
		final List<Currency> sortedList = kursliste.getCurrencyList();
		final List<String> result = new ArrayList<>();
		for (final Currency wae : sortedList) {
            result.add(wae.getCode());
        }
        return result;
    }

}
