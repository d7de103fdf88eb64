/*
 * Expression function isActive(value): when its single argument is an entity reference, it
 * resolves the reference's scope ids in the current data context. It then asks the referenced
 * entity whether it is active in a context derived for the first id. Any other argument, and a
 * reference that resolves to no scope id, yields false.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsActive extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsActive.class);

	public static final String NAME = "isActive";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		final IExpression expr = getParam(0);
		
		if (expr.isEntityReference()) {
			final IEntityReference reference = expr.asEntityReference();
			final IEntity entity = reference.getEntity();
			final List<IScopeId> refScopeIds = reference.evalScopeIds(context);
			// An empty id list skips to the final false. When several ids come back, only the
			// first decides, after a warning that names the expression.
			if (refScopeIds.size() > 0) 
			{
				if (refScopeIds.size() > 1) {
					LOGGER.warn("Expression delivered more than one scope id: {}", expr);
				}
				
				return entity.isActive(context.derive(refScopeIds.get(0)));
			}
			
		}
		
		return Boolean.FALSE;
	}
	
	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "isActive(value)";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}
	
	@Override
	public int getMaxParams() {
		return 1;
	}


}
