/*
 * Expression for one named processor parameter, with options, an index, a path, input and output
 * flags, and links to its value parameter, processor and parent processor. The scope methods map
 * an EvaluationContext to parent and child DataElement scopes and to a child context.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

import java.util.List;

public interface ProcessorParameter extends Expression {

	String SEPARATOR = " ";

	ParameterDescriptor getDomainContext();

	String getName();

	String getOption(String name);

	boolean hasOption(String name);

	int getIndex();

	String getPath();

	boolean isRequired();

	boolean isInput();

	boolean isOutput();

	ValueParameter getValueParameter();

	ValueProcessor getValueProcessor();

	Processor getProcessor();

	ValueProcessor getParentProcessor();

	List<DataElement> getChildScopes(EvaluationContext context);

	EvaluationContext getChildContext(EvaluationContext context);

	List<DataElement> getParentScopes(EvaluationContext context);

}
