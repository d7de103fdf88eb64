/*
 * A scope of data items. It looks up items by type and id and lists by id, and carries enabled,
 * empty, fixed and active flags whose update methods return a boolean. It can be invalidated and
 * writes itself to an IDataModelWriter.
 */
package com.beltavia.core.datamodel;

import java.io.IOException;

public interface IScope {

  boolean hasItem(String id);

  IDataItem getItem(ItemType type, String id);

  IScopeList getList(String listId);

  void deleteItem(String id);

  IScopeId getId();

  boolean isEnabled();

  boolean isEmpty();

  boolean isFixed();

  boolean isActive();

  boolean isValid();

  void invalidate();

  boolean updateEnabled(boolean value);

  boolean updateEmpty(boolean value);

  boolean updateFixed(boolean value);

  boolean updateActive(boolean value);

  void writeTo(IDataModelWriter writer) throws IOException;
}
