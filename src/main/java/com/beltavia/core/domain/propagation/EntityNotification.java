/*
 * Notification that an entity changed, described by a set of Flag bits held in a boolean array
 * indexed by ordinal, plus a ChangeOrigin. Shared constants cover all flags at once and the single
 * ENABLED, EMPTY, ACTIVE and OVERRIDE flags, each with MODEL origin. Other instances start with
 * one flag or none and are adjusted through setFlag. kind() always reports ENTITY_CHANGED whatever
 * flags are set.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.ChangeOrigin;

import java.util.Arrays;

public class EntityNotification implements Notification {

    public enum Flag {
        VALUE,
        ENABLED,
        ACTIVE,
        OVERRIDE,
        EMPTY;

    }

    public enum EntityKind
        implements NotificationKind {
        ENTITY_CHANGED;
    }

    /**
     * These shared instances can be changed through setFlag, and such a change is then seen by
     * every holder of the same constant.
     */
    public static final EntityNotification ALL_FLAGS = new EntityNotification();

    public static final EntityNotification ENABLED_FLAG = new EntityNotification(
        Flag.ENABLED, ChangeOrigin.MODEL);

    public static final EntityNotification EMPTY_FLAG = new EntityNotification(
        Flag.EMPTY, ChangeOrigin.MODEL);

    public static final EntityNotification ACTIVE_FLAG = new EntityNotification(
        Flag.ACTIVE, ChangeOrigin.MODEL);

    public static final EntityNotification OVERRIDE_FLAG = new EntityNotification(
        Flag.OVERRIDE, ChangeOrigin.MODEL);

    /**
     * Sized from Flag.values(), so a new Flag constant gets its own slot without further changes,
     * indexed by its ordinal.
     */
    private final boolean[] flags = new boolean[Flag.values().length];

    private final ChangeOrigin scope;

    public EntityNotification(Flag what, ChangeOrigin scope) {
        // A null flag leaves every bit false, so isEmpty() returns true; the one-argument
        // constructor relies on this.
        if (what != null) {
            flags[what.ordinal()] = true;
        }
        this.scope = scope;
    }

    public EntityNotification(ChangeOrigin scope) {
        this(null, scope);
    }

    /**
     * Private, so the only all-flags instance is ALL_FLAGS, with MODEL origin.
     */
    private EntityNotification() {
        scope = ChangeOrigin.MODEL;
        Arrays.fill(flags, true);
    }

    @Override
    public NotificationKind kind()
    {
        return getEntityKind();
    }

    public EntityKind getEntityKind() {
        return EntityKind.ENTITY_CHANGED;
    }

    public boolean isFlagSet(Flag f) {
        // Passing null throws NullPointerException from ordinal().
        return flags[f.ordinal()];
    }

    public void setFlag(Flag f, boolean b) {
        flags[f.ordinal()] = b;
    }

    /**
     * True only when no flag is set; ALL_FLAGS and every single-flag constant give false.
     */
    public boolean isEmpty() {
        for (boolean flag : flags) {
            if (flag)
                return false;
        }

        return true;
    }

    @Override
    public ChangeOrigin scope() {
        return scope;
    }

    public String toString() {
        StringBuilder buffer = new StringBuilder(getClass().getSimpleName());

        buffer.append("[what=");
        boolean first = true;

        // Flags print in enum order joined by "+", followed by a comma and the scope; ENABLED with
        // EMPTY prints "what=ENABLED+EMPTY", and an empty notification prints "what=" with nothing
        // after it.
        for (Flag flag : Flag.values()) {
            if (isFlagSet(flag)) {
                if (!first)
                    buffer.append("+");
                buffer.append(flag);
                first = false;
            }
        }

        buffer.append(",").append(scope);
        buffer.append("]");

        return buffer.toString();
    }
}
