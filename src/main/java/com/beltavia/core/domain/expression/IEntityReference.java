package com.beltavia.core.domain.expression;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;

import java.util.List;

public interface IEntityReference extends IExpression {

    /**
     * AbstractInterfaceFunction casts the returned entity to IDomainInterfaceImplementation, so
     * references passed to such functions must point at one.
     */
    IEntity getEntity();


    boolean isSameScope();

    /**
     * Compare evalScopeIds, which returns null when no domain entity scope is found.
     */
    List<IScopeId> evalInverseScopeIds(final IDataContext context);

    /**
     * same as {@link #evalScopeIds(IDataContext, boolean)} with <code>detectError</code> argument set to <code>false</code>
     *
     * @param context
     * @return list of scope id's or <code>null</code> if no domain entity scope was found.
     */
    List<IScopeId> evalScopeIds(final IDataContext context);

    /**
     * Returns the scope id list pointing to Entity scope.
     *
     * @param context data context on witch this entity is dependent
     * @param detectError if set to <code>true</code> and no domain entity scope was found, then a warning is going to log, else no message is reported
     * @return list of scope id's or <code>null</code> if no domain entity scope was found.
     */
    List<IScopeId> evalScopeIds(final IDataContext context, final boolean detectError);




}
