/*
 * Single-value view of a context: it reads the value, optionally for a Keyed kind, checks
 * candidate values with or without a ChangeOrigin, reports editability and change, and exposes its
 * constraint.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.domain.ChangeOrigin;
import com.beltavia.core.domain.constraint.DynamicConstraint;

public interface ValueContext extends ContextBase {

    public interface Keyed {

        String getKey();

    }

    /**
     * ImportKind is the only Keyed kind defined here; IMPORTED carries the key "imported".
     */
    public enum ImportKind implements Keyed {
        IMPORTED("imported");

        private final String m_key;

        private ImportKind(String key) {
            m_key = key;
        }

        @Override
        public String getKey() {
            return m_key;
        }
    }

    Object getValue();

    Object getValueFor(Keyed kind);

    boolean accepts(Object value);

    boolean acceptsIn(Object value, ChangeOrigin type);

    boolean isEditable();

    boolean toggle(boolean enable);

    boolean isChanged();

    String getText();

    void reload();

    DynamicConstraint getConstraintSpec();

}
