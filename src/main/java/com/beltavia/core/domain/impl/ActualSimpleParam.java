/*
 * Binds a single actual parameter's expression to the domain and converts it into a processor
 * parameter named nameRoot plus its name. Parse failures in setDomainContext reach the caller, and
 * creation failures are logged and rethrown.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.ActualSimpleParamType;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IProcessor;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActualSimpleParam extends ActualSimpleParamType implements IActualParam {

    private static final Logger LOGGER = LoggerFactory.getLogger(ActualSimpleParam.class);
    
    @Override
    public void setDomainContext(final IDomainContext context, final IParentEntity parseOrigin) throws ParseException
    {
        parse(context, null, parseOrigin);
    }
    
    @Override
    public IParameter createProcessorParam(final IProcessor processor, final String nameRoot) throws IllegalArgumentException {
        try {
            // An expression that is an entity reference becomes a value-entity parameter. Any
            // other expression is passed to the processor as is.
            if (getExpression().isEntityReference()) {
                return processor.createValueEntityParameter(nameRoot + getName(),
                                                            getExpression().asEntityReference(), getMode());
            }
            return processor.createParameter(nameRoot + getName(), getExpression(), getMode());
        } catch (final IllegalArgumentException e) {
            // The full prefixed name is logged, and the same exception is rethrown unchanged.
            LOGGER.warn("Error creating parameter: " + nameRoot + getName(), e);
            throw e;
        }
    }

    @Override
    public String toString() {
        // Reads the name and value fields directly rather than through getters.
        return "ActualSimpleParam [name=" + this.name + ", value=" + this.value + "]";
    }
}
