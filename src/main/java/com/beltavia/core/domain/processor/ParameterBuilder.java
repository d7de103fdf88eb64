package com.beltavia.core.domain.processor;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import java.util.List;

public interface ParameterBuilder {

	void setDomainContext(DomainContext context);

	void setInstanceId(String instanceId);

	void setDomainModelId(String id);

	void addParameter(ProcessorParameter parameter);

	void ensureScopes(EvaluationContext context);

	/**
	 * This can be used by the type developer to add business logic to the
	 * parameter customization like defaultValues will be enforced if the
	 * default value changed.
	 */
	void initialize(EvaluationContext context);

	void upgrade(EvaluationContext context);

	/**
	 * The create methods throw IllegalArgumentException for unusable input. Only
	 * createStructureEntityParameter declares none.
	 */
	ProcessorParameter createParameter(String id, Expression expression,
			String nature) throws IllegalArgumentException;

	ValueParameter createValueEntityParameter(String id,
			EntityReference entityReference, String nature)
			throws IllegalArgumentException;

	ValueProcessor createStructureEntityParameter(String id,
			EntityReference entityReference, String nature,
			List<ProcessorParameter> parameters);

	/**
	 * Array parameters become Processors, structures become ValueProcessors and values become
	 * ValueParameters.
	 */
	Processor createArrayEntityParameter(String feature,
			EntityReference entityReference, String nature,
			List<ProcessorParameter> parameters) throws IllegalArgumentException;
}
