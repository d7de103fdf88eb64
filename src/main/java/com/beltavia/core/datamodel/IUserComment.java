/*
 * A comment placed on a form page, keyed by local key, form id, page index and scope id, with
 * settable bounds and text.
 */
package com.beltavia.core.datamodel;

import com.beltavia.core.datamodel.impl.RectangleInfo;

public abstract interface IUserComment
{
  public abstract String getLocalKey();
  public abstract String getFormId();
  public abstract int getPageIndex();
  public abstract IScopeId getScopeId();

  public abstract RectangleInfo getBounds();
  public abstract void setBounds(RectangleInfo bounds);
  
  public abstract String getValue();
  public abstract void setValue(String value);
}
