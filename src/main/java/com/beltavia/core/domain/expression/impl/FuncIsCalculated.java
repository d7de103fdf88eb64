/*
 * Expression function isCalculated(value): reports whether a referenced value entity is calculated
 * at the scope its reference resolves to. The argument must be an entity reference to a value
 * entity. For any other argument, a non-value entity, or a reference that resolves to no scope id,
 * the result is false.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IValueEntity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsCalculated extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsCalculated.class);

	public static final String NAME = "isCalculated";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		final IExpression expr = getParam(0);
		
		if (expr.isEntityReference()) {
			final IEntityReference reference = expr.asEntityReference();
			final IEntity entity = reference.getEntity();
			if (entity.isValueEntity()) 
			{
				// Scope ids are only evaluated after the isValueEntity check, which is also what
				// the IValueEntity cast below relies on.
				final List<IScopeId> refScopeIds = reference.evalScopeIds(context);
				if (refScopeIds.size() > 0) 
				{
					// Only the first scope id is used, so extra ids have no effect on the result
					// beyond this warning.
					if (refScopeIds.size() > 1) {
						LOGGER.warn("Expression delivered more than one scope id: {}", expr);
					}
					
					return ((IValueEntity)entity).isCalculated(context.derive(refScopeIds.get(0)));
				}
			} else 
			{
				// This function is applicable only for values. All others evaluate to "false"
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
		return "isCalculated(value)";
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
