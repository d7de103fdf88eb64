package com.beltavia.module.domain.np.sz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.module.domain.ModuleTestModels;

import org.junit.jupiter.api.Test;

/**
 * C2: the SZ bank clearing number check CommonDomainFragmentProviderSz registers.
 */
class CommonDomainFragmentProviderSzTest {

	private static Object clearingOk(String iban) throws Exception {
		IDomainModel model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderSz().init(), "test.sz.bank",
				CommonDomainFragmentProviderSzTest.class.getResource("bankclearing-domain.xml"));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.sz.bank");
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		((IDomainValueEntity) model.findEntity("/bank/iban")).updateValue(context, iban, Propagation.USER);
		return model.findEntity("/bank/clearingOk").eval(context);
	}

	@Test
	void ibanOfAKnownBankIsAccepted() throws Exception {
		assertEquals(Boolean.TRUE, clearingOk("ch93 0076 2011 6238 5295 7"));
	}

	@Test
	void unknownClearingNumberOrBadCheckDigitsAreRejected() throws Exception {
		// check digits right, clearing number 999 unknown
		assertEquals(Boolean.FALSE, clearingOk("CH73 0099 9123 4567 8901 2"));
		assertEquals(Boolean.FALSE, clearingOk("CH94 0076 2011 6238 5295 7"));
		assertEquals(null, clearingOk(" "));
	}
}
