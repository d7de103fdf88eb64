/*
 * Shared base for named expression functions. It stores the parameter expressions and checks their
 * count against each subclass's mandatory and maximum counts. It offers typed accessors with
 * defaults for optional parameters and wraps subclass evaluation so that a thrown exception
 * becomes null. It also forwards dependency registration to every parameter's dependency space,
 * and it builds its text and its entity references from the parameters. setParameters must run
 * before evaluation, since getParam and the accessors read the stored array.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.ExpressionContext;
import com.beltavia.core.domain.expression.Function;

public abstract class BaseFunction extends DependantNode implements
		Function {
	private static final Logger log = LoggerFactory
			.getLogger(BaseFunction.class);
	
	/**
	 * Parameter expressions in call order. Null until setParameters succeeds, and only replaced by
	 * an array whose length passed checkParamCount.
	 */
	private Expression[] params;
	
	// ====== Context initialization ===========================================
	
	@Override
	public void setDomainContext(DomainContext ctx, ExpressionContext exprCtx) {
		// default implementation
	}

	// ====== Param handling ===================================================
	
	@Override
	public void setParameters(Expression... params)
			throws IllegalArgumentException {
		// The count is checked before the array is stored, so a rejected call leaves any earlier
		// parameters in place.
		checkParamCount(params);
		this.params = params;
	}

	protected void checkParamCount(Expression... params) throws IllegalArgumentException {
		// A null array counts as zero parameters. For abs (one mandatory, at most one), passing 0
		// or 2 parameters throws IllegalArgumentException with the usage text.
		int count = params == null ? 0 : params.length;

		if (count < getMandatoryParams() || count > getMaxParams()) {
			throw new IllegalArgumentException("function [" + getFunctionName() + "], incorrect param count, usage: " + usage());
		}
	}
	
	protected Expression getParam(int i) {
		// A bad index is logged and returns null rather than throwing. A subclass that writes
		// getParam(i).eval(scope) then throws NullPointerException, which eval below catches.
		if (params == null || i < 0 || i >= params.length) {
			log.warn("function [{}], incorrect param index [{}], usage: {}", getFunctionName(), i, usage());
			return null;
		}
		
		return params[i];
	}
	
	/**
	 * Indexes below the mandatory count are returned directly. Indexes below the maximum return
	 * null when the call supplied fewer parameters, and larger indexes are logged and return null.
	 * For example, index 1 on a one-argument call to a function with a maximum of 2 gives null.
	 */
	public Expression getParamOptional(int i) {
		if (i < 0) {
			log.warn("function '" + getFunctionName() + "', param index negative: " + i + ", usage: " + usage());
			return null;
		}
		
		// index within mandatory range
		if (i < getMandatoryParams())
			return params[i];
		
		// index within possible range, may not exist
		if (i < getMaxParams()) {
			 return i < getParamCount() ? params[i] : null;
		}
		
		// index off limit
		log.warn("function '" + getFunctionName() + "', param index too big: " + i + ", usage: " + usage());
		return null;
	}
	
	/**
	 * The typed accessors share one rule: a missing optional parameter and a parameter that
	 * evaluates to null both give defVal, while a value of another type throws ClassCastException.
	 */
	public String getParamString(EvaluationContext scope, int i, String defVal) {
		Expression param = getParamOptional(i);
		String val = param == null ? null : (String) param.eval(scope);
		return val == null ? defVal : val;
	}
	
	public BigDecimal getParamBigDecimal(EvaluationContext scope, int i, BigDecimal defVal) {
		Expression param = getParamOptional(i);
		BigDecimal val = param == null ? null : (BigDecimal) param.eval(scope);
		return val == null ? defVal : val;
	}
	
	public int getParamInt(EvaluationContext scope, int i, int defVal) {
		Expression param = getParamOptional(i);
		BigDecimal val = param == null ? null : (BigDecimal) param.eval(scope);
		// Truncated by intValue, so 2.7 gives 2 and -2.7 gives -2.
		return val == null ? defVal : val.intValue();
	}
	
	public boolean getParamBoolean(EvaluationContext scope, int i, boolean defVal) {
		Expression param = getParamOptional(i);
		Boolean val = param == null ? null : (Boolean) param.eval(scope);
		return val == null ? defVal : val.booleanValue();
	}
	
	public Date getParamDate(EvaluationContext scope, int i, Date defVal) {
		Expression param = getParamOptional(i);
		Date val = param == null ? null : (Date) param.eval(scope);
		return val == null ? defVal : val;
	}
	
	protected int getParamCount() {
		return params == null ? 0 : params.length;
	}

	// ====== Dependency ========================================================
	
	@Override
	public void addDependant(Dependant dependant) {
		// keep attached to all parameters
		if (isUnattached(dependant)) {
			// The isUnattached check gates both steps, so the parameter subscriptions and the
			// super registration happen together or not at all.
			if (params != null) {
				for (Expression param : params) {
					// This function, not the outer dependant, subscribes to each parameter, so
					// changes in any parameter are routed through this node.
					param.getDependencySpace().addDependant(this);
				}
			}
			super.addDependant(dependant);
		}
	}

	@Override
	public void removeDependant(Dependant dependant) {
		// Mirrors addDependant: parameters are unsubscribed only when isAttachedTo accepts the
		// dependant.
		if (isAttachedTo(dependant)) {
			if (params != null) {
				for (Expression param : params) {
					param.getDependencySpace().removeDependant(this);
				}
			}
			super.removeDependant(dependant);
		}
	}

	// ====== Evaluation =========================================================

	protected abstract int getMandatoryParams();
	
	protected abstract int getMaxParams();
	
	protected abstract Object evalFunction(final EvaluationContext scope);
	
	@Override
	public final Object eval(final EvaluationContext scope) {
		try {
			// Any Throwable from the subclass, including failed casts and null parameters, is
			// logged with the unparsed expression and not rethrown; the caller gets null.
			return evalFunction(scope);
		} catch (Throwable t) {
			log.warn("Unhandled exception in domain model function " + unparse(), t);
			return null;
		}
	}
	
	// ====== Reference nodes ===================================================

	@Override
	public String unparse() {
		// Builds name(arg1, arg2) from each parameter's own unparse. For example, abs over a
		// constant -7.2 gives abs(-7.2), and no parameters give abs().
		StringBuilder sb = new StringBuilder();
		
		if (params != null) {
			for (Expression param : params) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(param.unparse());
			}
		}
		
		return getFunctionName() + "(" + sb.toString() + ")";
	}

	@Override
	public Collection<EntityReference> getEntityReferences() {
		if (params == null || params.length == 0)
			return Collections.emptySet();
		
		// A set, so a reference used by several parameters is listed once. With no parameters, an
		// immutable empty set is returned instead.
		Set<EntityReference> refs = new HashSet<EntityReference>(params.length);
		for (Expression param : params) {
			refs.addAll(param.getEntityReferences());
		}
		return refs;
	}

}
