/*
 * Checks that BankdataServiceImpl, reading its bank data through a DataResourceProviderStatic,
 * resolves Swiss IBANs to bank names and gives null for an IBAN it has no entry for.
 */
package com.beltavia.core.bankdata.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The bank name for a Swiss IBAN, from the bank master file on the class path. */
class BankdataServiceImplTest {

	@Test
	void bankNameForIban() {
		BankdataServiceImpl service = new BankdataServiceImpl();
		service.setDataResourceProvider(new DataResourceProviderStatic());
		assertEquals("Schwyzer Kantonalbank", service.getBankNameForIBAN("CH9300777011623852957"));
		// The country code is written in lowercase here, and the lookup still finds the bank, so
		// the case of the letters does not matter.
		assertEquals("Zürcher Kantonalbank", service.getBankNameForIBAN("ch2100700110000000000"));
		// Clearing number 00999 is not in the file; a foreign IBAN has no bank data at all.
		assertNull(service.getBankNameForIBAN("CH5600999000000000000"));
		assertNull(service.getBankNameForIBAN("DE89370400440532013000"));
	}
}
