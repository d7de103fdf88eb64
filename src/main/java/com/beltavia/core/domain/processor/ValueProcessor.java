/*
 * Composite parameter that is both a ProcessorParameter and a ParameterAccessor. It reads child
 * values by descriptor as Boolean, BigDecimal, String, Date or Object, writes them with setObject,
 * and maps between indexes, DataElement scopes and per-element evaluation contexts.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.ChangeOrigin;
import com.beltavia.core.domain.ScopedContainer;
import com.beltavia.core.domain.context.EvaluationContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ValueProcessor extends ProcessorParameter, ParameterAccessor {

	/**
	 * Typed getters return wrapper types such as Boolean rather than boolean, so a null result can
	 * be represented.
	 */
	Boolean getBoolean(EvaluationContext context, ParameterDescriptor descriptor);

	BigDecimal getDecimal(EvaluationContext context, ParameterDescriptor descriptor);

	String getString(EvaluationContext context, ParameterDescriptor descriptor);

	Date getDate(EvaluationContext context, ParameterDescriptor descriptor);

	Object getObject(EvaluationContext context, ParameterDescriptor descriptor);

	boolean setObject(EvaluationContext context, ParameterDescriptor descriptor,
			Object value, ChangeOrigin origin);

	/**
	 * Processor overrides this with a default that returns getMode.
	 */
	ScopedContainer getScopedContainer();

	int getElementIndex(EvaluationContext context, DataElement element);

	DataElement getElement(EvaluationContext context, int index);

	EvaluationContext getElementContext(EvaluationContext context, int index);

	List<DataElement> getScopes(EvaluationContext context);

	List<DataElement> getElementParentScopes(EvaluationContext context);

}
