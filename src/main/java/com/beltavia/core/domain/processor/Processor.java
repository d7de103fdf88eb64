/*
 * ValueProcessor over an array of DataElement entries that can be added, created, inserted,
 * removed or deleted, with each change tagged by a ChangeOrigin. getMode also serves as the scoped
 * container.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.ChangeOrigin;
import com.beltavia.core.domain.ElementScopeManager;
import com.beltavia.core.domain.ScopedContainer;
import com.beltavia.core.domain.context.EvaluationContext;

public interface Processor extends ValueProcessor {

	int getOccurrenceCount2(EvaluationContext coc);

	/**
	 * If null there is no maximum number of occurrences.
	 */
	Integer getMaxOccurrences();

	ElementScopeManager getMode();

	/**
	 * Each mutator has a second overload with a trailing boolean, either force or, for
	 * removeElement, preserve.
	 */
	boolean addElement(EvaluationContext coc, int index, DataElement element,
			ChangeOrigin origin);

	boolean addElement(EvaluationContext coc, int index, DataElement element,
			ChangeOrigin changeOrigin, boolean force);

	DataElement createElement(EvaluationContext coc, int index, ChangeOrigin origin);

	DataElement createElement(EvaluationContext coc, int index,
			ChangeOrigin changeOrigin, boolean force);

	/**
	 * insertElement takes the element before the index, while addElement takes the index first, so
	 * keep the argument order straight when switching between them.
	 */
	boolean insertElement(EvaluationContext coc, DataElement element, int index,
			ChangeOrigin origin);

	boolean insertElement(EvaluationContext coc, DataElement element, int index,
			ChangeOrigin origin, boolean force);

	/**
	 * Removes a scope from the array.
	 */
	void removeElement(EvaluationContext coc, int index, ChangeOrigin origin);

	void removeElement(EvaluationContext coc, int index, ChangeOrigin origin,
			boolean preserve);

	/**
	 * deleteElement identifies the entry by its DataElement rather than by index.
	 */
	void deleteElement(EvaluationContext coc, DataElement scope, ChangeOrigin origin);

	void deleteElement(EvaluationContext coc, DataElement scope, ChangeOrigin origin,
			boolean force);

	boolean isSameContext(EvaluationContext coc1, EvaluationContext coc2);

	boolean isValid(EvaluationContext coc);

	void setEnabled(EvaluationContext context, boolean enabled);

	/**
	 * Ties the scoped container to getMode, which relies on ElementScopeManager being a
	 * ScopedContainer.
	 */
	@Override
	default ScopedContainer getScopedContainer() {
		return getMode();
	}

}
