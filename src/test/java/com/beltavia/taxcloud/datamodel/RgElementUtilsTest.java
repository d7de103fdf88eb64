/*
 * Checks that RgElementUtils.deriveContext, given a path without a matching entity, returns the
 * very same context object it received (identity, not equality), with the domain model and the
 * context as mocks.
 */
package com.beltavia.taxcloud.datamodel;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;

import org.junit.jupiter.api.Test;

class RgElementUtilsTest {

	@Test
	@SuppressWarnings("deprecation")
	void deriveContextKeepsTheContextForAPathWithoutEntity() {
		IDomainModel domainModel = mock(IDomainModel.class);
		IDataContext context = mock(IDataContext.class);
		when(context.getScopeId()).thenReturn(mock(IScopeId.class));

		assertSame(context, RgElementUtils.deriveContext(domainModel, context, "/unknown"));
	}
}
