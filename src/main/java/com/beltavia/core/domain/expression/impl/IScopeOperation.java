/*
 * Contract for a scope operation. eval turns a data context and an entity context into a list of
 * scope ids, and inverse maps a context back the other way; either can be given an operation to
 * skip. Operations link through next and root references, render as text and provide a dependency
 * space.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencySpaceProvider;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.List;

public interface IScopeOperation extends IDependencySpaceProvider {

    List<IScopeId> eval( IDataContext context, IDataContext entityContext, boolean defaultScope);
    List<IScopeId> eval( IDataContext context, IDataContext entityContext, IScopeOperation skip);

    List<IScopeId> inverse(IDataContext context);
    List<IScopeId> inverse(IDataContext context, IScopeOperation skip);

    String unparse();

    void setNext(IScopeOperation next);
    IScopeOperation getNext();

    void setRoot(IScopeOperation root);
    IScopeOperation getRoot();

    IParentEntity getEntity();
}
