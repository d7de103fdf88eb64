package com.beltavia.module.domain.np.sz.expression;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.dependency.InterfaceEvent.InterfaceEventType;

import org.junit.jupiter.api.Test;

class FuncSecurityCode2SZTest
{
	@Test
	void aChangedTaxStatementIdRecomputesTheCode()
	{
		// the tax statement id decides the code first ("DV"), so its change must be relevant
		InterfaceEvent event = new InterfaceEvent(InterfaceEventType.ITEM_CHANGED, Propagation.USER,
				"securityDetailIntf", "taxStatementId");
		assertTrue(new FuncSecurityCode2SZ().isRelevantInterfaceEvent(null, event));
	}
}
