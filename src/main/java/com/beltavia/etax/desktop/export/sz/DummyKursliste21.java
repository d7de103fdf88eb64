package com.beltavia.etax.desktop.export.sz;

import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.InstrumentTypeFilter;
import com.beltavia.kl.api.SecurityDto;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

/**
 * Empty V2 price list. Each search returns an empty list, the tax year is 0 and the timestamp is
 * null.
 */
public class DummyKursliste21 implements IKurslisteV2
{

	@Override
	public int getTaxYear()
	{
		return 0;
	}

	@Override
	public List<SecurityDto> findSecurityByNumber( String securityNumber )
	{
		return Collections.emptyList();
	}

	@Override
	public List<SecurityDto> findSecurityByISIN( String isin )
	{
		return Collections.emptyList();
	}

	@Override
	public List<SecurityDto> findSecurityByInstitutionName( String institutionName, InstrumentTypeFilter instrumentFilter, int stichtagJahr )
	{
		return Collections.emptyList();
	}

	@Override
	public LocalDateTime getKLTimeStamp()
	{
		return null;
	}

}
