/*
 * Returns the id of the entity named by the parameter expression, without evaluating that
 * expression in the data context. A parameter that is not an IEntityReference logs a warning with
 * the usage text and gives null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * evaluate to the id of the referenced entity
 */
public class FuncEntityName extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncEntityName.class.getName());

    public static final String NAME = "entityName";

    @Override
    protected final Object evalImpl(IDataContext context) {
    	IExpression expression = getParam(0);
        // Only the expression's type is checked and it is never evaluated, so the result depends
        // on the expression's structure alone and is the same in every context.
        if (expression instanceof IEntityReference) {
    		IEntity entity = ((IEntityReference)expression).getEntity(); 
            return entity.getId();
        } else {
            LOGGER.warn("{} expects an {} as parameter. {} is not a valid parameter",
                usage(),
                IEntityReference.class.getName(),
                expression);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(entityReference)";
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
