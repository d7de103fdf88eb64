package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.List;

/**
 * A node that is both a parent entity and a domain node, and selects scopes for its children.
 */
public interface IScopeSelectingNode extends  IParentEntity, IDomainNode
{
	IScopeId getSelectedScopeId(IDataContext context);
	
	List<IScopeId> evalLocalChildScopeIds(IDataContext context);

	List<IScopeId> evalLocalScopeIds(IDataContext context);

	/**
	 * Returns the primary context of a multidimensional entity.
	 * @param elementContext the differential context
	 * @return the primary context.
	 */
	IDataContext derivePrimaryContext(IDataContext elementContext);
	
}
