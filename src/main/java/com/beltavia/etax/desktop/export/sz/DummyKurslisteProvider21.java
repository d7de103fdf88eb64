/*
 * V2 price-list provider under key "kurslisteV2.1". For any year it returns a new
 * DummyKursliste21, whose searches all come back empty.
 */
package com.beltavia.etax.desktop.export.sz;

import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.module.domain.api.IDomainContextService;

public class DummyKurslisteProvider21 implements IKurslisteV2Provider, IDomainContextService
{

	@Override
	public String getKey()
	{
		return "kurslisteV2.1";
	}

	@Override
	public IKurslisteV2 getForYear( int year )
	{
		return new DummyKursliste21();
	}

}
