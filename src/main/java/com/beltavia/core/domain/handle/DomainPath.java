/*
 * Immutable value naming one domain entity at one data scope: the entity path together with the
 * DataScope it lives in. Both parts are required at construction, and both take part in equality
 * and hashing, so instances can serve as map keys.
 */
package com.beltavia.core.domain.handle;

import com.beltavia.core.datamodel.DataScope;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.access.DomainLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainPath implements DomainLocation {
    private static final Logger logger = LoggerFactory.getLogger(DomainPath.class);

    private final String path;
    private final DataScope scopeId;

    public DomainPath(final DataScope dataScope, final String domainPath) {
        // Each null check puts the other argument in its message, showing which location was being
        // built.
        if (dataScope == null) {
            throw new IllegalArgumentException(domainPath + ": scopeId must not be null.");
        }
        if (domainPath == null) {
            throw new IllegalArgumentException(dataScope + ": domainPath must not be null.");
        }
        this.scopeId = dataScope;
        this.path = domainPath;
    }

    @Override
    public String getPath() {
        return path;
    }

    public DataScope getScopeId() {
        return scopeId;
    }

    @Override
    public ScopeId getScope() {
        // getScopeId returns the DataScope itself, while getScope unwraps it to the ScopeId that
        // the DomainLocation interface needs.
        return scopeId.getScopeId();
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof DomainPath) {
            final DomainPath y = (DomainPath)object;
            return (scopeId.equals(y.scopeId) && path.equals(y.path));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a scope hash of 1 and a path hash of 5 give 65536 + 5 = 65541. Overflow wraps,
        // which is acceptable for hash codes.
        return (scopeId.hashCode() << 16) + path.hashCode();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[dataId=" + scopeId.toString() + ", domainPath="
            + path.toString() + "]";
    }


}
