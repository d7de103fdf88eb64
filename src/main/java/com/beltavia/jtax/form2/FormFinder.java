/*
 * Contract for resetting a finder and looking up tree items by code.
 */
package com.beltavia.jtax.form2;

public interface FormFinder {
  void reset();
  
  FormTreeItem findItem(String sortKey, int level);
  
  FormTreeItem findItemFiltered(String sortKey, int level, boolean showDeactivatedItems);
}
