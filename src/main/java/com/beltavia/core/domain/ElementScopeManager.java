/*
 * Declares how the element scopes of a scoped container are inserted, removed and reordered within
 * a data context, each change tagged with its origin, along with reading and updating the
 * entry-fixed flag.
 */
package com.beltavia.core.domain;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.context.DataContext;

public interface ElementScopeManager extends ScopedContainer
{

    boolean insertElementScope(final DataContext ctx, final int position, final DataElement capturedScopeId, final ChangeOrigin modelAdjusing);

    DataElement insertNewElementScope(final DataContext ctx, final int before, final ChangeOrigin changeOrigin);

    void removeElementScope(final DataContext ctx, final int index, final ChangeOrigin origin);

    /**
     * Overload of the index-based removal that picks the scope by its data element rather than by
     * position.
     */
    void removeElementScope(final DataContext ctx, final DataElement existingDomainNodeScopeId, final ChangeOrigin origin);

    boolean moveElementScope(final DataContext ctx, final DataElement capturedScopeId, final int newIndex, final ChangeOrigin changeOrigin);

    boolean isEntryFixed(final DataContext ctx);

    void updateEntryFixed(final DataContext ctx, boolean entryFix);

}
