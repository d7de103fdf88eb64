/*
 * Stateless notification of kind STATE with MODEL origin; it carries no other data, and toString
 * yields just the simple class name.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.ChangeOrigin;

public class StateNotification implements Notification {

    public enum StateKind
        implements NotificationKind {
        STATE;
    }

    @Override
    public NotificationKind kind()
    {
        return StateKind.STATE;
    }

    @Override
    public ChangeOrigin scope()
    {
        return ChangeOrigin.MODEL;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName());
        return buffer.toString();
    }

}
