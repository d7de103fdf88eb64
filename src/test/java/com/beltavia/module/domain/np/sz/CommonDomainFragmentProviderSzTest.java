/*
 * Sets the refund account's IBAN in a fresh document of the published SZ model and reads back two
 * computed values, the clearing number verdict and the bank name. The model is published once for
 * the class, but each check takes its own document, so a value set in one check never reaches the
 * next.
 */
package com.beltavia.module.domain.np.sz;

import static com.beltavia.module.domain.SzModels.get;
import static com.beltavia.module.domain.SzModels.set;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.module.domain.SzModels;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SZ bank clearing number check and the bank name of the refund account, computed in a
 * document of the shipped SZ model from the generated bank clearing numbers and the bank data.
 */
class CommonDomainFragmentProviderSzTest {

	private static IDomainModel model;

	@BeforeAll
	static void publish() throws Exception {
		model = SzModels.modules().publish();
	}

	/**
	 * Gives only the first of the two values, so a check that uses it never compares the bank
	 * name.
	 */
	private static Object clearingOk(String iban) {
		return account(iban).get(0);
	}

	/** The clearing number check and the bank name of the refund account. */
	private static List<Object> account(String iban) {
		DocumentModel doc = SzModels.document(model);
		set(doc, "/bankAccount/iban", iban);
		return Arrays.asList(get(doc, "/bankAccount/bankClearingNrValid"), get(doc, "/bankAccount/bankName"));
	}

	@Test
	void ibanOfAKnownBankIsAccepted() {
		// clearing number 777, Schwyzer Kantonalbank (in the bank master sample of the bank data service)
		assertEquals(Arrays.asList(Boolean.TRUE, "Schwyzer Kantonalbank"), account("ch59 0077 7012 3456 7890 1"));
	}

	@Test
	void unknownClearingNumberOrBadCheckDigitsAreRejected() {
		// check digits right, clearing number 999 unknown
		assertEquals(Boolean.FALSE, clearingOk("CH73 0099 9123 4567 8901 2"));
		// Same clearing number as the accepted IBAN and only the check digits differ, so the check
		// digits alone make it fail.
		assertEquals(Boolean.FALSE, clearingOk("CH60 0077 7012 3456 7890 1"));
		// A blank IBAN yields no verdict at all: null rather than false.
		assertEquals(null, clearingOk(" "));
	}
}
