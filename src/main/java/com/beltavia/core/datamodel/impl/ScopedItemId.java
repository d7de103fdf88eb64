/*
 * Identifies an item by the node of its scope plus its item id. Both are required, and together
 * they define equality and hashing.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.ValueRef;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScopedItemId implements ValueRef {

    private static final long serialVersionUID = 1L;

    private final static Logger LOG = LoggerFactory.getLogger(ScopedItemId.class);

    private String itemId;

    private Node scopeId;

    public ScopedItemId(final Node scopeId, final String itemId) {

        // Rejecting nulls here lets equals, hashCode and toString use both fields without checks.
        if (scopeId == null) {
            throw new IllegalArgumentException("scopeId must not be null.");
        }

        if (itemId == null) {
            throw new IllegalArgumentException("itemId must not be null.");
        }

        this.scopeId = scopeId;
        this.itemId = itemId;
    }

    @Override
    public String getName() {
        return this.itemId;
    }

    @Override
    public Node getNode() {

        return this.scopeId;
    }

    @Override
    public boolean equals(final Object ref) {

        if (ref == this) {
            return true;
        }

        // Only another ScopedItemId can be equal, even if some other ValueRef has the same name
        // and node.
        if (ref instanceof ScopedItemId) {
            final ScopedItemId ri = (ScopedItemId) ref;
            return (this.scopeId.equals(ri.scopeId) && this.itemId.equals(ri.itemId));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Shifts the scope hash into the upper bits before adding the item hash; for example,
        // hashes 1 and 2 give 65538. Overflow wraps silently.
        return (this.scopeId.hashCode() << 16) + this.itemId.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[scopeId=" + this.scopeId.toString() + ", itemId="
                + this.itemId.toString() + "]";
    }

}
