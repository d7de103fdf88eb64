/*
 * Wraps the generated interface type so its items can be found by name and so that merging is
 * refused. Once initializeHierarchy has filled a name-keyed index and linked each item back to
 * this declaration, getItem can answer lookups. Any mergeIn call is reported as an error rather
 * than combining content.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.jaxb.InterfaceType;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

public class InterfaceDeclaration extends InterfaceType implements IMergeable {

  /**
   * Excluded from XML binding; it stays empty until initializeHierarchy runs, and a later item
   * with a duplicate name replaces the earlier one.
   */
  @XmlTransient Map<String, InterfaceItem> m_items = new HashMap<String, InterfaceItem>();
  
  @Override
  public void mergeIn(final IErrorHandler errorHandler, final Object other) {
    errorHandler.addError(this.getMergeId(), MergeError.create(" interfaces can't be extended " + this.getName()));
  }

  @Override
  public String getMergeId() {
    return MergeInTools.getMergeId(this, getName());
  }

  /**
   * The model argument is not used; each item is initialized with this declaration as its parent.
   */
  public void initializeHierarchy(IDomainModel model_p) {
    for (InterfaceItem ii : getItems()) {
      m_items.put(ii.getName(), ii);
      ii.initializeHierarchy(this);
    }
  }
  
  /**
   * Returns null for unknown names or when called before initialization.
   */
  public InterfaceItem getItem(String itemName_p) {
    return m_items.get(itemName_p);
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(getClass().getSimpleName());
    builder.append("[");
    builder.append("name=").append(getName());
    builder.append("]");
    return builder.toString();
  }
}
