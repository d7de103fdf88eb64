package com.beltavia.core.domain.enumeration;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.propagation.DependencyHolder;

import java.util.List;

/**
 * Extends DependencyHolder, as Expression does, so providers take part in dependency propagation.
 */
public interface EnumerationProvider extends DependencyHolder {

	boolean isDynamic();

	/**
	 * Generates the enumeration data. The data including the values should not
	 * be modified. Each call to this method may result in a new instance of the
	 * enumeration data. Getter methods return deep copies of containing data as
	 * long as there is no other information in the javadoc.
	 */
	EnumerationData getEnumerationData(EvaluationContext context);

	List<?> getValues(EvaluationContext context);

	/**
	 * Parameters are Expressions, so their values depend on the EvaluationContext given at
	 * evaluation time.
	 */
	void addParameter(Expression expression);

	void setDomainContext(DomainContext domainContext);

}
