/*
 * Callback contract for attach, detach, change, start, stop and item add or remove notifications.
 */
package com.beltavia.jtax.form2;

public interface FormObserver {
  void reset();

  void onAttach(Object obj);

  void onDetach(Object model);

  void onChanged(Object visitor);

  void start();

  void stop();

  void onItemAdded(FormTreeItem baseItem);

  void onItemRemoved(FormTreeItem item);

}
