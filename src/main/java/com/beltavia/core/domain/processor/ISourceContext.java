/*
 * A data context that also carries its IParameter; derive is narrowed so derived contexts keep
 * that parameter type.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;

public interface ISourceContext extends IDataContext {

    IParameter getParameter();

    @Override
    ISourceContext derive(IScopeId newScopeId);
}
