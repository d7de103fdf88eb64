/*
 * Common contract: a marker NotificationKind, implemented by each notification's own enum, plus
 * the ChangeOrigin scope.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.ChangeOrigin;

public interface Notification {

    interface NotificationKind {

    }

    NotificationKind kind();

    ChangeOrigin scope();

}
