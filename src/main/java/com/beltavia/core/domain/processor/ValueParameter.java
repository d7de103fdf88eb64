/*
 * Value parameter that reads its value through ValueAccessor and also writes it. It exposes a
 * ValueElement definition and a name, offers reset, update and clear operations, and reports
 * whether a value is defined.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.domain.ChangeOrigin;
import com.beltavia.core.domain.ValueElement;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.expression.ValueAccessor;

public interface ValueParameter extends ValueAccessor, ProcessorParameter {

	ValueElement getValueDefinition();

	String getValueName();

	/**
	 * The setValue overloads add, in turn, a ChangeOrigin, a named property and a force flag. The
	 * shortest form takes neither an origin nor a force flag.
	 */
	boolean setValue(EvaluationContext context, Object value);

	boolean setValue(EvaluationContext context, Object value, ChangeOrigin origin);

	boolean setValue(EvaluationContext context, String property,
			Object value, ChangeOrigin origin);

	boolean setValue(EvaluationContext context, Object value, ChangeOrigin origin,
			boolean force);

	boolean setValue(EvaluationContext coc, String property, Object value,
			ChangeOrigin origin, boolean force);

	void resetValue(EvaluationContext context);

	void updateValue(EvaluationContext context, boolean force);

	void clearValue(EvaluationContext context, boolean force);

	boolean isValueDefined(EvaluationContext context);

	boolean isSingleValued();

}
