/*
 * Evaluates to the position of the current array element within its array. It walks up from the
 * given parent entity through enclosing structures until it reaches an array entity. eval needs
 * each level to resolve exactly one parent scope; otherwise it warns and returns null. While it
 * has dependants, the expression registers itself with the parent's dependency space. It turns the
 * parent's scope events into value-change events for the elements whose index may have shifted.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Array index of the current array element:
 * evaluates to the index of the array element that is currently evaluated.
 */
public class FuncIndex extends AbstractExpression {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIndex.class);

	public static final String NAME = "index";

	/**
	 * The entity this expression sits under. When it is null, eval returns null and no dependency
	 * registration is made.
	 */
	private final IParentEntity m_parent;

	public FuncIndex(IParentEntity parent) {
		m_parent = parent;
	}

	/**
	 * @return the usage documentation of this function.
	 */
	public final static String usage() {
		return "Usage: " + NAME + "()";
	}

	/**
	 * Collects the parent scopes of every element scope, each evaluated in that element's derived
	 * context. Duplicates are kept, so two elements under the same parent give a list of size 2,
	 * which eval treats as ambiguous.
	 */
	private List<IScopeId> findParentScopeIds(IParentEntity array, IDataContext context, List<IScopeId> elementScopeIds) {
		List<IScopeId> result = new ArrayList<IScopeId>();
		for (IScopeId elementScopeId : elementScopeIds) {
			IDataContext elementContext = context.derive(elementScopeId);
			List<IScopeId> parentScopeIds = array.evalParentScopeIds(elementContext);
			result.addAll(parentScopeIds);
		}
		return result;
	}
	
	@Override
	public final Object eval(IDataContext context) {
		try {
			if (m_parent != null) {
				IParentEntity array = m_parent;
				// Starts from the current context's scope ids. Each loop step moves one level up
				// and keeps the previous level in elementScopeIds, so after the loop that variable
				// holds the element directly inside the array that was found.
				List<IScopeId> elementScopeIds = context.getScopeId().asList();
				List<IScopeId> arrayScopeIds = elementScopeIds;				
				while (array != null) {
					elementScopeIds = arrayScopeIds;
					arrayScopeIds = findParentScopeIds(array, context, elementScopeIds);
					if (arrayScopeIds.size() != 1) {
						LOGGER.warn("{}: index() does not work inside structures/arrays that return multiple parent scope ids.",
								m_parent.getPath());
						return null;
					}
					if (array.isArrayEntity()) {
						break;
					}
					// A structure that is not an array is passed by moving to its parent, so
					// index() inside a structure within an array still reports the array element's
					// index.
					array = array.getParent();
				}								
				if (array != null) {
					// The array entity is asked for the index of the child scope one level below
					// it, using a context derived for the single array scope.
					return new BigDecimal(array.getElementIndex(context.derive(arrayScopeIds.get(0)), elementScopeIds.get(0)));
				} else {
					LOGGER.warn("{}: index() should be called from within an array.", m_parent.getPath());
					return null;					
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			LOGGER.warn("unexpected", e);
			return null;
		}
	}

	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String unparse() {
		return getFunctionName() + "()";
	}

	@Override
	public void addDependant(IDependent dependent) {
		// Registration with the parent's dependency space happens only when acceptDependent allows
		// it, so scope events reach this expression only while something depends on it.
		if (acceptDependent(dependent)) {
			if (m_parent != null) {
				m_parent.getDependencySpace().addDependant(this);
			}
			super.addDependant(dependent);
		}
	}

	@Override
	public void removeDependant(IDependent dependent) {
		// Deregisters from the parent's dependency space only for a dependant that is actually
		// registered.
		if (hasDependent(dependent)) {
			if (m_parent != null) {
				m_parent.getDependencySpace().removeDependant(this);
			}
			super.removeDependant(dependent);
		}
	}

	@Override
	public void update(Object source, IDataContext context, IDependencyEvent event) {
		// update all dependent elements when the scope of my parent has changed
		// requires recomputation for the element scope id and all following element scope ids.
		if (m_parent != null && event instanceof ScopeEvent) {
			ScopeEvent scev = (ScopeEvent)event;
			List<IScopeId> scopeIds;
			switch (scev.getType()) {
			case ADDED:
			case BEFORE_REMOVED:
				// Adding or removing at a position can shift the index of every element from there
				// to the end, so each of those gets a VALUE change; removing at index 2 of 5
				// notifies elements 2, 3 and 4.
				scopeIds = m_parent.getElementScopes(context);				
				for (int i = scev.getIndex(); i < scopeIds.size(); ++i) {
					super.update(this, context.derive(scopeIds.get(i)),
							new ChangeEvent(ChangeEvent.What.VALUE, event.getPropagation()));
				}
				break;
			case LIST_CHANGED:
			case MOVED:
				// A reordering can change any index, so every element is notified.
				scopeIds = m_parent.getElementScopes(context);				
				for (int i = 0; i < scopeIds.size(); ++i) {
					super.update(this, context.derive(scopeIds.get(i)),
							new ChangeEvent(ChangeEvent.What.VALUE, event.getPropagation()));
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public Collection<IEntityReference> getEntityReferences() {
		// Reports no entity references, because change notification comes through the parent's
		// dependency space instead.
		return Collections.emptyList();
	}

}
