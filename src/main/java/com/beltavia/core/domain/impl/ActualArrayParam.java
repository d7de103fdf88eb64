/*
 * Binds an array-valued actual parameter and turns it into a processor parameter. setDomainContext
 * resolves the array reference and then binds each item parameter relative to the resolved array
 * entity. createProcessorParam builds each item parameter under a dotted name prefix and wraps
 * them in one array-entity parameter.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.ActualArrayParamType;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IProcessor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActualArrayParam extends ActualArrayParamType {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(ActualArrayParam.class);

    @Override
    public void setDomainContext(IDomainContext context,
            IParentEntity parseOrigin) {
        try {
            // If the reference fails to parse, the items are left unbound, because their parse
            // origin, the referenced array entity, would be unknown.
            getReference().parse(context, null, parseOrigin);
        } catch (ParseException e) {
            LOGGER.warn("Invalid array reference-expression.", e);
            return;
        }
        IParentEntity parentArray = (IParentEntity) getReference().getEntity();
        for (IActualParam item : getItems()) {
            try {
                // Each item failure is logged separately, so one bad item does not stop the rest
                // from binding.
                item.setDomainContext(context, parentArray);
            } catch (ParseException e) {
                LOGGER.warn(
                        "Invalid array-item reference-expression. Must be relative to array.",
                        e);
            }
        }

    }

    @Override
    public IParameter createProcessorParam(IProcessor processor,
            String nameRoot) throws IllegalArgumentException {
        try {
            // With nameRoot "order." and name "lines", items are named under "order.lines." and
            // the array itself is "order.lines".
            String localNameRoot = nameRoot + getName() + ".";
            List<IParameter> itemParams = new ArrayList<>(getItems().size());
            for (IActualParam item : getItems()) {
                IParameter itemParam = item.createProcessorParam(processor,
                        localNameRoot);
                itemParams.add(itemParam);
            }
            return processor.createArrayEntityParameter(
                    nameRoot + getName(), getReference().getReference(),
                    getMode(), itemParams);
        } catch (IllegalArgumentException e) {
            // The error is logged with the parameter name and then rethrown, so the caller still
            // sees the failure.
            LOGGER.warn("Error creating parameter: " + nameRoot + getName(), e);
            throw e;
        }
    }


}
