/*
 * Immutable notification that a collection gained, lost or changed an item, carrying the kind, the
 * ChangeOrigin scope, an interface name and an item name. kind() exposes the CollectionChangeKind
 * through the generic Notification contract, and scope() returns the origin given at construction.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.ChangeOrigin;

public class CollectionNotification implements Notification {

    public enum CollectionChangeKind
        implements NotificationKind {
        ADDED,
        REMOVED,
        ITEM_CHANGED;
    }

    private final CollectionChangeKind kind;

    private final ChangeOrigin scope;

    private final String interfaceName;

    private final String itemName;

    /**
     * No argument is checked: each is stored as given, so for example a null item name is kept and
     * printed as "null" for ITEM_CHANGED.
     */
    public CollectionNotification(CollectionChangeKind kind,
                                  ChangeOrigin scope, String interfaceName, String itemName) {
        this.kind = kind;
        this.scope = scope;
        this.interfaceName = interfaceName;
        this.itemName = itemName;
    }

    public CollectionChangeKind getKind() {
        return kind;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getItemName() {
        return itemName;
    }

    public String toString() {
        // Uses the fully qualified class name and omits scope, so ADDED with interface X gives
        // "com.beltavia.core.domain.propagation.CollectionNotification{ADDED, interface=X}".
        StringBuilder buffer = new StringBuilder(getClass().getName());
        buffer.append("{");
        buffer.append(kind);
        buffer.append(", interface=").append(interfaceName);

        // The item name is printed only for ITEM_CHANGED; for ADDED and REMOVED it is left out
        // even when one was passed in.
        if (kind == CollectionChangeKind.ITEM_CHANGED) {
            buffer.append(", item=").append(itemName);
        }

        buffer.append("}");
        return buffer.toString();
    }

    @Override
    public ChangeOrigin scope() {
        return scope;
    }

    /**
     * Returns the same value as getKind, widened to NotificationKind for the Notification
     * interface.
     */
    @Override
    public NotificationKind kind() {
        return getKind();
    }
}
