/*
 * EvaluationContext tied to a processor parameter. The default createChild delegates to withScope,
 * so implementations provide scoping only once.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.context.EvaluationContext;

public interface ScopedProcessor extends EvaluationContext {

	ProcessorParameter getParameter();

	ScopedProcessor withScope(DataElement dataElement);

	@Override
	default EvaluationContext createChild(DataElement scope) {
		return withScope(scope);
	}
}
