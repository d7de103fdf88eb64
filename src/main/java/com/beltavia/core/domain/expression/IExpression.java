package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencySpaceProvider;

import java.util.Collection;

public interface IExpression extends IDependencySpaceProvider {


    /**
     * @param context required property value context, defining scopes for referenced properties.
     * @return calculated result
     */
    Object eval(final IDataContext context);


    /**
     * Generates a human readable expression String representing the calculation this node does.
     * @return human readable expression String
     */
    String unparse();


    /**
     * The base classes in this package answer false here and null from asEntityReference.
     */
    boolean isEntityReference();

    IEntityReference asEntityReference();

    /**
     * collects all referenced properties of this expression
     */
    Collection<IEntityReference> getEntityReferences();

}
