/*
 * Core expression contract: evaluate against an EvaluationContext, turn back into text through
 * unparse, and expose the entity references it holds.
 */
package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.propagation.DependencyHolder;

import java.util.Collection;

public interface Expression extends DependencyHolder {

	Object eval(EvaluationContext context);

	String unparse();

	boolean isEntityReference();

	EntityReference asEntityReference();

	Collection<EntityReference> getEntityReferences();

}
