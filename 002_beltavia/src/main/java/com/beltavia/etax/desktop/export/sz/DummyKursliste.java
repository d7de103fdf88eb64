package com.beltavia.etax.desktop.export.sz;

import com.beltavia.kl.api.Currency;
import com.beltavia.kl.api.IKursliste;
import com.beltavia.kl.api.PaymentEntry;
import com.beltavia.kl.api.TitelEntry;
import com.beltavia.kl.api.TitelGruppenFilter;
import com.beltavia.kl.api.ValorEntry;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Empty price list. Every lookup returns null rather than an empty list, the tax year is 0 and
 * there is no timestamp, so callers must handle nulls.
 */
public class DummyKursliste implements IKursliste
{

	@Override
	public ValorEntry getOneValor( String criteria, String instrumentType )
	{
		return null;
	}

	@Override
	public List<PaymentEntry> getPayments( int Valornummer, String instrumentType )
	{
		return null;
	}

	@Override
	public Currency getCurrency( String code )
	{
		return null;
	}

	@Override
	public Currency getCurrencyForCountry( String code )
	{
		return null;
	}

	@Override
	public List<Currency> getCurrencyList()
	{
		return null;
	}

	@Override
	public int getTaxYear()
	{
		return 0;
	}

	@Override
	public List<TitelEntry> getTitleList( String criteria, Collection<String> instrumentTypes, TitelGruppenFilter filter, int maxTitles )
	{
		return null;
	}

	@Override
	public Date getKLTimeStamp()
	{
		return null;
	}

}
