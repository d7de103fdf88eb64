/*
 * Records change events against data-model nodes and exposes the sets of changed and dirty nodes,
 * plus listeners of type FormattedMessage with a notifyListeners call. recordChange takes a node
 * together with a ChangeEvent, and getChangesFor returns an ordered list for one node. ChangeEvent
 * is a value object holding the changed DataElement, its ChangeType, a position and an optional
 * target position; all four fields are final and set only in the constructor.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.datamodel.DataModelNode;

import java.util.List;
import java.util.Set;

public interface ChangeLog {

    class ChangeEvent {

        public enum ChangeType {
            INSERT_BEFORE, REMOVE, MOVE_BEFORE, STATE_CHANGED, LIST_CHANGED;
        }

        /**
         * targetIndex defaults to -1, so an INSERT_BEFORE at index 3 built here reports
         * getTargetIndex() as -1.
         */
        public ChangeEvent(DataElement changedItem, ChangeType type, int index) {
            this(changedItem, type, index, -1);
        }

        public ChangeEvent(DataElement changedItem, ChangeType type, int index,
                int targetIndex) {
            m_item = changedItem;
            m_type = type;
            m_index = index;
            m_targetIndex = targetIndex;
        }

        public ChangeType getType() {
            return m_type;
        }

        public int getIndex() {
            return m_index;
        }

        public int getTargetIndex() {
            return m_targetIndex;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append(m_type);
            sb.append(" ");
            sb.append(m_item);

            // Only INSERT_BEFORE and MOVE_BEFORE add the position, as in "MOVE_BEFORE x before 2";
            // the other types print just the type and item, and the target index is never printed.
            switch (m_type) {
                case INSERT_BEFORE:
                    sb.append(" before " + m_index);
                    break;
                case MOVE_BEFORE:
                    sb.append(" before " + m_index);
                    break;
            }

            return sb.toString();
        }

        private final ChangeType m_type;

        private final int m_index;

        private final int m_targetIndex;

        private final DataElement m_item;

        public DataElement getItem() {
            return m_item;
        }
    }

    void recordChange(DataModelNode node, ChangeEvent event);

    void removeItem(DataModelNode node);

    Set<DataModelNode> getChangedItems();

    List<ChangeEvent> getChangesFor(DataModelNode item);

    Set<DataModelNode> getDirtyItems();

    List<FormattedMessage> getListeners();

    void addListener(FormattedMessage listener);

    void notifyListeners();

    void clear();
}
