/*
 * Stateless notification asking for immediate execution: its kind is always EXECUTE_NOW, its scope
 * always MODEL, and toString gives only the simple class name.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.ChangeOrigin;

public class ExecuteNotification implements Notification {

    public enum ExecuteKind
        implements NotificationKind {
        EXECUTE_NOW;
    }

    public ExecuteKind getKind()  {
        return ExecuteKind.EXECUTE_NOW;
    }

    @Override
    public ChangeOrigin scope() {
        return ChangeOrigin.MODEL;
    }

    public String toString() {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName());
        return buffer.toString();
    }

    /**
     * Delegates to getKind, so both accessors return EXECUTE_NOW.
     */
    @Override
    public NotificationKind kind() {
        return getKind();
    }

}
