package com.beltavia.core.domain.expression;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.context.EvaluationContext;

import java.util.List;

/**
 * An Entity with children and element scopes. Index i of the element scopes always stands for
 * occurrence i.
 */
public interface ArrayEntity extends Entity {

	/**
	 * The exception is checked, so callers must handle a child that is not yet initialized.
	 */
	Entity getChild(String id) throws EntityNotInitializedException;

	/**
	 * Should return the DataElement for the index if the {@link DataElement}
	 * exists.
	 * <p>
	 * Implementation is optional. Must return null if the {@link DataElement}
	 * does not exist.
	 */
	DataElement getElementScope(EvaluationContext coc, int index);

	/**
	 * Scope ids created by the scope manager at runtime. The scope ids at index
	 * i represents the scope of the occurrence i.
	 * <p>
	 * This list must not be modified as it leads to inconsistencies.
	 * <p>
	 * The implementation of this method is optional.
	 * 
	 * @return an empty list if there are no {@link DataElement}. It is null if this {@link ArrayEntity} is no {@link ElementScopeManager}.
	 */
	List<DataElement> getElementScopes(EvaluationContext coc);

	/**
	 * Returns a new list which contains the element scopes. If there are no
	 * occurrences it should contain one null element.
	 */
	List<DataElement> collectCreatedScopeIds(EvaluationContext coc);

	/**
	 * Returns the index of the {@link DataElement} entry in the scoped list of
	 * {@link DataElement}. Returns -1 if the {@link DataElement} is not created
	 * by this scope manager.
	 * <p>
	 * Implementation is optional but necessary for {@link ElementScopeManager}
	 */
	int getElementIndex(EvaluationContext coc, DataElement elementScope);

	/**
	 * {@link ElementScopeManager} will return always true.
	 */
	boolean isScopeManager();

	/**
	 * getElementIndex can return -1 for a foreign scope, so check the result before using it as an
	 * index into getElementScopes.
	 */
	List<DataElement> evalParentScopeIds(EvaluationContext context);

	int getScopeDepth();

	boolean isElementEmpty(EvaluationContext context, EvaluationContext elementContext);

}
