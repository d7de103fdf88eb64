/*
 * Value entity that also accepts a default value, optionally pushed, with a propagation mode.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;

interface IDomainValueNode extends IDomainValueEntity
{
	boolean updateDefaultValue(IDataContext context, Object value, boolean pushValue, Propagation propagation);
}
