/*
 * Price-list provider under key "kurslisteV2" that hands out a new DummyKursliste whatever year is
 * requested.
 */
package com.beltavia.etax.desktop.export.sz;

import com.beltavia.kl.api.IKursliste;
import com.beltavia.kl.api.IKurslisteProvider;
import com.beltavia.module.domain.api.IDomainContextService;

public class DummyKurslisteProvider2 implements IKurslisteProvider, IDomainContextService
{

	@Override
	public String getKey()
	{
		return "kurslisteV2";
	}

	@Override
	public IKursliste getForYear( int year )
	{
		return new DummyKursliste();
	}

}
