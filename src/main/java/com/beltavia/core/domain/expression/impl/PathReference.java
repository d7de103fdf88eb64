package com.beltavia.core.domain.expression.impl;

import java.util.List;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.dependency.Dependable;
import com.beltavia.core.domain.expression.ExpressionContext;

/**
 * One segment of a navigation path. The parent and child links chain segments into a whole path.
 */
public interface PathReference extends Dependable {

	/**
	 * Resolve entities referenced by this path
	 * @param eCtx original
	 * @param eCtxRoot starting point (parent)
	 * @param dynDeps whether to create dynamic dependencies
	 */
	public List<DataRecord> resolveEntities(EvaluationContext eCtx, EvaluationContext eCtxRoot, boolean dynDeps);
	
	public List<DataRecord> resolveEntities(EvaluationContext eCtx, EvaluationContext eCtxRoot, PathReference parent);
	
	/**
	 * Return list of entities referenced by this path, starting from the given evaluation context.
	 */
	public List<DataRecord> listEntities(EvaluationContext eCtx);
	public List<DataRecord> resolveEntities(EvaluationContext evaluationContext, PathReference root);
	
	/**
	 * OpEntityReference.unparse puts this string directly in front of the entity id with no
	 * separator, so any delimiter must be part of the path itself.
	 */
	public String getPath();
	
	public void setParent(PathReference parent);
	public PathReference getParent();

	public void setChild(PathReference child);	
	public PathReference getChild();
	
	public ExpressionContext getExpression();

}
