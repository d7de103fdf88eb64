/*
 * Expression node holding a fixed value. Evaluation ignores the scope and returns the stored
 * value, and the node acts as its own dependency space. Because the value never changes, dependant
 * registration and change propagation do nothing, and it reports no entity references.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

public class Constant<T> implements DependencySpace, Expression {
	private static final Logger log = LoggerFactory.getLogger(Constant.class);
	
	private T value;
	
	public Constant(T value) {
		this.value = value;
	}
	
	@Override
	public EntityReference asEntityReference() {
		return null;
	}
	
	public boolean isEntityReference() {
		return false;
	}

	@Override
	public DependencySpace getDependencySpace() {
		return this;
	}

	@Override
	public void addDependant(Dependant dependant) {
		// no-op
	}
	
	@Override
	public void removeDependant(Dependant dependant) {
		// no-op
	}

	public void propagate(Object src, EvaluationContext scope, ChangeEvent evt) {
		// no-op
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public T eval(EvaluationContext optScope) {
		// The scope may be null, since it is never read.
		return value;
	}
	
	@Override
	public String unparse() {
		// Strings are wrapped in double quotes, so the string ab gives "ab". A BigDecimal 7.2
		// gives 7.2, and a null value gives null without quotes.
		String result = value == null ? "null" : String.valueOf(value);
		if (value instanceof String)
			result = "\"" + result + "\"";
		return result;
	}
	
	@Override
	public String toString() {
		return unparse();
	}

	@Override
	public Collection<EntityReference> getEntityReferences() {
		// Collections.emptyList is an immutable shared instance, so callers cannot add to it.
		return Collections.emptyList();
	}
}
