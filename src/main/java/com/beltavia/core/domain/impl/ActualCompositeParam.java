/*
 * Binds a structured actual parameter and its nested item parameters to the domain, then turns
 * them into one processor structure parameter. setDomainContext has to run first. It parses the
 * reference expression and hands the entity it resolves to each item as that item's parse origin,
 * so item references are read relative to that entity. createProcessorParam then builds each
 * item's parameter under the prefix nameRoot plus name plus a dot, and wraps them in one structure
 * parameter named nameRoot plus name.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.ActualCompositeParamType;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IProcessor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActualCompositeParam extends ActualCompositeParamType implements
		IActualParam {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ActualCompositeParam.class);

	@Override
	public void setDomainContext(final IDomainContext context,
			final IParentEntity parseOrigin) {
		try {
			// If this parse fails, the method logs it and returns at once, so none of the items
			// are bound to a context.
			getReference().parse(context, null, parseOrigin);
		} catch (final ParseException e) {
			LOGGER.warn("Invalid parent reference-expression.", e);
			return;
		}
		// The resolved entity is cast to IParentEntity and becomes the parse origin for every
		// item.
		final IParentEntity parentEntity = (IParentEntity) getReference()
				.getEntity();
		for (final IActualParam item : getItems()) {
			// Each item is tried on its own, so one bad item reference is logged and the remaining
			// items are still bound.
			try {
				item.setDomainContext(context, parentEntity);
			} catch (final ParseException e) {
				LOGGER.warn(
						"Invalid array-item reference-expression. Must be relative to array.",
						e);
			}
		}
	}

	@Override
	public IParameter createProcessorParam(final IProcessor processor,
			final String nameRoot) throws IllegalArgumentException {
		try {
			// Example: nameRoot "order." and name "lines" give items the prefix "order.lines.",
			// while the structure itself is named "order.lines".
			final String localNameRoot = nameRoot + getName() + '.';
			final List<IParameter> itemParams = new ArrayList<IParameter>(
					getItems().size());
			for (final IActualParam item : getItems()) {
				final IParameter itemParam = item.createProcessorParam(
						processor, localNameRoot);
				itemParams.add(itemParam);
			}
			return processor
					.createStructureEntityParameter(nameRoot + getName(),
							getReference().getReference(), getMode(),
							itemParams);
		} catch (final IllegalArgumentException e) {
			// The exception is rethrown after logging, so the caller still fails. An item's
			// failure is logged again at each enclosing level on the way up.
			LOGGER.warn("Error creating parameter: " + nameRoot + getName(), e);
			throw e;
		}
	}
}
