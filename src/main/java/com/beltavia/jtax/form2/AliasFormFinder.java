/*
 * Looks up form tree items by code after translating the code through the aliases source, then
 * delegates the search to a FormList; reset drops both references, so later lookups return null.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.tree.view.AppController;

public class AliasFormFinder implements FormFinder {

  private AppController    aliases;
  private FormList formList;
  
  public AliasFormFinder(AppController aliases, FormList formList) {
    this.aliases = aliases;
    this.formList = formList;
  }
  
  @Override
  public void reset() {
    this.aliases = null;
    this.formList = null;
  }
  
  @Override
  public FormTreeItem findItem(String code, int width) {
    // Deactivated items are never returned from this entry point.
    return findItemFiltered(code, width, false);
  }
  
  @Override
  public FormTreeItem findItemFiltered(String code, int width, boolean showDeactivatedItems) {
    FormTreeItem result = null;

    // Null after reset, so every lookup then returns null.
    if (formList != null) {
      String translation = aliases.translate(code);
      
      if (translation == null) {
        // Ohne Übersetzung wird mit dem Code selbst gesucht.
        translation = code;
      }
      
      result = formList.findItemFiltered(translation, width, showDeactivatedItems);
    }
    
    return result;
    
  }
}
