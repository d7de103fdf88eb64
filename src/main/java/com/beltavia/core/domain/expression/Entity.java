package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.propagation.DependencyHolder;

public interface Entity extends DependencyHolder {

	Entity getRoot();

	/**
	 * The parent is typed as ArrayEntity, so only array entities can contain other entities.
	 */
	ArrayEntity getParent();

	String getPath();

	String getId();

	/**
	 * Entries of an array entries will be evaluated and returned as
	 * {@link DataElement} if {@link Entity#isValueEntity()} entities of arrays
	 * 
	 * @return null as default value if there is no value or {@link DataElement}
	 *         , {@link BigDecimal}, {@link Date}, {@link String} depending on
	 *         the model type
	 */
	Object eval(EvaluationContext context);

	/**
	 * Like eval, but for one named property of the entity.
	 */
	Object eval(EvaluationContext context, String property);

	boolean isEmpty(EvaluationContext context);

	boolean isEnabled(EvaluationContext context);

	boolean isActive(EvaluationContext context);

	/**
	 * These flags select how array entries are evaluated, as described for eval above.
	 */
	boolean isArrayEntity();

	boolean isValueEntity();

	boolean isRelevant();
}
