/*
 * BankdataService that returns an empty bank name for every IBAN.
 */
package com.beltavia.etax.desktop.export.sz;

import com.beltavia.core.bankdata.api.BankdataService;

public class DummyBankdataService implements BankdataService 
{

	@Override
	public String getBankNameForIBAN( String IBAN )
	{
		return "";
	}

}
