/*
 * Holds what every entity handle shares: the owning DomainContext, the domain entity and the scope
 * id it addresses. The DomainScope used for reads and writes is derived lazily as a child of the
 * context's scope and then kept for the life of the handle.
 */
package com.beltavia.core.domain.handle;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.DomainEntity;
import com.beltavia.core.domain.access.DomainContext;
import com.beltavia.core.domain.access.DomainScope;
import com.beltavia.core.domain.access.EntityHandle;

public abstract class BaseEntityHandle<T extends DomainEntity> implements EntityHandle {
    private final DomainContext context;
    private final T entity;
    private final ScopeId scope;

    /**
     * Null until first requested; after that the same object is returned for every call.
     */
    private DomainScope cachedScope;

    public BaseEntityHandle(final DomainContext context, final T entiy, final ScopeId scope) {
        this.context = context;
        this.entity = entiy;
        this.scope = scope;
    }

    /**
     * Reads the scope through getCachedScope, so isEnabled and isActive create it on first use
     * if needed.
     */
    public boolean isEnabled() {
        return entity.isEnabled(getCachedScope());
    }

    public boolean isActive() {
        return entity.isActive(getCachedScope());
    }

    protected DomainContext getContext() {
        return context;
    }

    protected void initCachedScope() {
        // Building from context.getScope() makes the handle a child of the context's root scope,
        // narrowed to this handle's scope id.
        cachedScope = context.getScope().createChildScope(scope);
    }

    public DomainScope getCachedScope() {
        if (cachedScope == null) {
            initCachedScope();
        }
        return cachedScope;
    }

    public T getEntity() {
        return entity;
    }


}
