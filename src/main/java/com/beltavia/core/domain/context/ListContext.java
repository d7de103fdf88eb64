/*
 * Indexed view over a list of data elements, offering per-index enabled, visible, editable and
 * required queries, item access by index and key, moves and removal.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.DomainNode;
import com.beltavia.core.domain.ElementScopeManager;
import com.beltavia.core.domain.constraint.SizeConstraint;

public interface ListContext extends ContextBase
{

    ValueContext getItem(int index, String key);

    ListContext withItem(int index, String key);

    int size();

    int indexOf(DataElement element);

    DataElement getElementAt(int index);

    boolean isItemEnabled(int index);

    boolean isItemVisible(int index);

    boolean isItemEditable(int index);

    boolean isItemRequired(int index);

    DataElement getItemValue(int index);

    boolean moveItem(int from, int to);

    void removeItemAt(int pos);

    /**
     * The dependency defaults to the list's ElementScopeManager definition, so an implementer only
     * has to supply getDefinition unless it overrides this method.
     */
    @Override
    default DomainNode getDependency()
    {
        return getDefinition();
    }

    ElementScopeManager getDefinition();

    /**
     * The size rule is a SizeConstraint, which carries only a minimum.
     */
    SizeConstraint getConstraint();

}
