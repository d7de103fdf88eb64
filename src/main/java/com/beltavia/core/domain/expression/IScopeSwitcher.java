package com.beltavia.core.domain.expression;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;

import java.util.List;

/**
 * this interface must be implemented by scope switching expression functions
 */
public interface IScopeSwitcher {

    /**
     * Remote and local scope ids are evaluated separately, both from the same data context.
     */
    public List<IScopeId> evalRemoteScopeIds(final IDataContext context);
    public List<IScopeId> evalLocalScopeIds(final IDataContext context);
}
