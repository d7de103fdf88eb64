/*
 * Immutable notification of a change to a list, carrying the ListChangeKind, the ChangeOrigin, the
 * DataElement concerned, an index and an optional target index. Removal is reported in two kinds,
 * BEFORE_REMOVED and AFTER_REMOVED. isModelAdjusting singles out notifications raised with origin
 * MODEL_ADJUSTING.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.ChangeOrigin;

public class ListNotification implements Notification {

    public enum ListChangeKind
        implements NotificationKind {
        ADDED,
        BEFORE_REMOVED,
        AFTER_REMOVED,
        MOVED,
        STATE_CHANGED,
        LIST_CHANGED;
    }

    private final ListChangeKind kind;

    private final ChangeOrigin scope;

    private final DataElement scopeId;

    private final int index;

    private final int targetIndex;

    public ListNotification(ListChangeKind kind, ChangeOrigin scope,
                            DataElement scopeId, int index) {
        // targetIndex defaults to -1 when it is not given, the same default ChangeLog.ChangeEvent
        // uses.
        this(kind, scope, scopeId, index, -1);
    }

    public ListNotification(ListChangeKind kind, ChangeOrigin scope,
                            DataElement scopeId, int index, int targetPosition) {
        this.kind = kind;
        this.scope = scope;
        this.scopeId = scopeId;
        this.index = index;
        this.targetIndex = targetPosition;
    }

    public ListChangeKind getKind() {
        return kind;
    }

    public DataElement getScopeId() {
        return scopeId;
    }

    public int getIndex() {
        return index;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public String toString() {
        // Uses the fully qualified class name, unlike EntityNotification, which prints its simple
        // name.
        StringBuilder buffer = new StringBuilder(getClass().getName());
        buffer.append("{");
        buffer.append(kind);
        buffer.append(",").append(scope);

        // LIST_CHANGED omits scopeId and index, and the target index is never printed, so MOVED
        // from 1 to 4 shows only "index=1".
        if (kind != ListChangeKind.LIST_CHANGED) {
            buffer.append(", scopeId=").append(scopeId);
            buffer.append(", index=").append(index);
        }

        buffer.append("}");
        return buffer.toString();
    }

    @Override
    public ChangeOrigin scope() {
        return scope;
    }

    public boolean isModelAdjusting()
    {
        // Compares by reference, so the result is true only for the MODEL_ADJUSTING constant
        // itself.
        return scope == ChangeOrigin.MODEL_ADJUSTING;
    }

    @Override
    public NotificationKind kind()
    {
        return getKind();
    }
}
