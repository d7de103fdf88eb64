/*
 * Implements IKursliste with fixed answers and no state, so any caller gets a price list in which
 * no security, payment or currency is ever found.
 */
package com.beltavia.etax.desktop.export.sz;

import com.beltavia.kl.api.Currency;
import com.beltavia.kl.api.IKursliste;
import com.beltavia.kl.api.PaymentEntry;
import com.beltavia.kl.api.TitelEntry;
import com.beltavia.kl.api.TitelGruppenFilter;
import com.beltavia.kl.api.ValorEntry;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Empty price list. List lookups return an empty list, single lookups return null, the tax year
 * is 0 and there is no timestamp.
 */
public class DummyKursliste implements IKursliste
{

	/**
	 * Both valor and isin are ignored; a miss is reported as null, not as an empty result.
	 */
	@Override
	public ValorEntry getOneValor( String valor, String isin )
	{
		return null;
	}

	@Override
	public List<PaymentEntry> getPayments( int valorFilter, String priceTypeFilter )
	{
		return Collections.emptyList();
	}

	@Override
	public Currency getCurrency( String codeFilter )
	{
		return null;
	}

	@Override
	public Currency getCurrencyForCountry( String countryFilter )
	{
		return null;
	}

	@Override
	public List<Currency> getCurrencyList()
	{
		return Collections.emptyList();
	}

	@Override
	public int getTaxYear()
	{
		return 0;
	}

	/**
	 * Every filter, including taxyearFilter, is ignored, so the result does not depend on the
	 * arguments.
	 */
	@Override
	public List<TitelEntry> getTitleList( String nameFilter, Collection<String> portfolioNumbers, TitelGruppenFilter deckungsArtFilter, int taxyearFilter )
	{
		return Collections.emptyList();
	}

	@Override
	public Date getKLTimeStamp()
	{
		// Callers that format this timestamp must handle null.
		return null;
	}

}
