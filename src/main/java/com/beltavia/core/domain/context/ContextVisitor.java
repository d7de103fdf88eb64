/*
 * Callback applied to an ElementContext together with a DataModel; it may throw
 * DataModelMismatchException, which ElementContext.apply also declares.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.domain.DataModelMismatchException;

public interface ContextVisitor {

    void visit(ElementContext context, DataModel ctx)
            throws DataModelMismatchException;
}
