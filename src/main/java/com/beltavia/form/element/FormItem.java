/*
 * Common view of a form element or group for the descriptor's item list.
 */
package com.beltavia.form.element;

public interface FormItem
{

  String getNamespace();

  boolean isGroup();

  String getGroupId();

  long getSortIdBase();

}
