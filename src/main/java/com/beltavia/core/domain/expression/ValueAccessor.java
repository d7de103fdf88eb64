/*
 * Reads a value or a named property from an EvaluationContext, where getProperty returns a String.
 * Two flags report whether the value is calculated or overridden.
 */
package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.context.EvaluationContext;

public interface ValueAccessor {

	Object getValue(EvaluationContext context);

	Object getValue(EvaluationContext context, String property);

	String getProperty(EvaluationContext context, String property);

	boolean isCalculated(EvaluationContext context);

	boolean isOverridden(EvaluationContext context);

}
