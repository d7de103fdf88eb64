/*
 * Access point for one scope of the domain: its data model, consistency state, root and current
 * elements, data scope, change log and problem tracker. Child and selection contexts come from
 * createChild and select. Items are found, tested or marked dirty by path or name strings. A queue
 * of ReferenceCounted pending events is exposed alongside flush and refresh.
 */
package com.beltavia.core.domain.context;

import com.beltavia.core.consistency.listeners.ProblemTracker;
import com.beltavia.core.consistency.state.ConsistencyState;
import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.DataModelNode;
import com.beltavia.core.datamodel.DataScope;
import com.beltavia.core.domain.ReferenceCounted;

import java.util.Queue;

public interface DomainContext {

    DataModel getDataContext();

    ConsistencyState getConsistencyContext();

    DataElement getRootElement();

    DataScope getDataScope();

    boolean isReadOnly();

    ChangeLog getChangeLog();

    ProblemTracker getConsistencyChecker();

    void refresh();

    DomainContext createChild(DataElement root);

    DomainContext select(DataElement selection);

    DataModelNode findItem(String path);

    void markDirty(String path);

    void notifyError(String string);

    boolean hasItem(String name);

    void setRoot(DataElement root);

    DataElement getCurrentElement();

    Queue<ReferenceCounted> getPendingEvents();

    void flush();

}
