/*
 * Expression function isEmpty(value) with two paths. For an entity reference it is true only when
 * the referenced entity is empty in a context derived for every scope id the reference resolves
 * to. For any other expression it is true when the evaluated value is null.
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

public class FuncIsEmpty extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsEmpty.class);

	public static final String NAME = "isEmpty";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		final IExpression expr = getParam(0);
		
		if (expr.isEntityReference()) {
			final IEntityReference reference = expr.asEntityReference();
			final IEntity entity = reference.getEntity();
			final List<IScopeId> refScopeIds = reference.evalScopeIds(context);
			// The loop stops at the first non-empty scope. A reference that resolves to no scope
			// id skips the loop and counts as empty, giving true.
			for (final IScopeId scopeId : refScopeIds) {
				if (!entity.isEmpty(context.derive(scopeId))) {
					return Boolean.FALSE;
				}
			}
			
			return Boolean.TRUE;
		} else 
		{
			final Object value = expr.eval(context);
			return value == null;
		}
	}
	
	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "isEmpty(value)";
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
