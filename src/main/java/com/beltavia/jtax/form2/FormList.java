package com.beltavia.jtax.form2;

import com.beltavia.jtax.config.AppConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * List of all form elements.
 */
public interface FormList {
  
  /**
   * Releases all items; the list holds no locale or settings afterwards.
   */
  void dispose();
  
  Locale getLocale();

  AppConfig getSettings();

  // ---- Special items ----/

  /**
   * Main form item.
   */
  FormTreeItem getMainForm();

  /**First active element.
   */
  FormTreeItem getFirstActive();

  /**
   * Adds a 'FormListItem' to the list. It will be searched for nested items,
   * too.
   * 
   * @param item
   *          the 'FormListItem' to insert in the list
   */
  void add(FormTreeItem item);

  /**
   * Index based access to the item collection.
   * 
   * @param number
   *          the index in the collection starting from 0.
   */
  FormTreeItem getItem(int number);

  /**
   * Number of root items only; nested items are not counted.
   */
  int size();

  /**
   * Search the whole list for an item.
   */
  FormTreeItem findItem(String code, String name, String sortkey);

  /**
   * Returns the first active root item whose first child has the given code.
   */
  FormTreeItem findByCode(String code);

  /**
   * Returns the root item with the given position number.
   */
  FormTreeItem findByPosition(int number);

  /**
   * The result is isVisible of the first matching item; false if nothing matches.
   */
  boolean isDisabled(String code, int guid);

  FormTreeItem findItemByLevel(String code, int guid);

  /**
   * Search the whole list for an item with the provided code and number. This method
   * takes hidden items into account and will only return hidden items if showDeactivatedItems
   * is true.
   *
   * @param code
   * @param guid
   * @param showDeactivatedItems 
   *      if true will also return deactivated items.
   * @return the matching item or null.
   */
  FormTreeItem findItemFiltered(String code, int guid, boolean showDeactivatedItems);

  
  /**
   * Like findItemFiltered, but returns the first match whether deactivated or not.
   */
  FormTreeItem findItemStrict(String code, int guid);

  /**
   * Orders root items by position; equal positions keep their relative order.
   */
  void sortByPosition();

  boolean hasTemplates();

  Iterator<FormTreeItem> iterator();

  FormTreeItem getListingTemplateById(String id, String code, boolean isOutboundForm);

  FormTreeItem getListingTemplate(FormTreeItem form, boolean isOutboundForm);

  FormTreeItem findByLabel(String label);
  
  List<FormTreeItem> getLabeledItems();

  /**
   * The live root list; changes made through it affect this list.
   */
  List<FormTreeItem> getItems();

  /**Baut eine flache Liste zusammen von allen Blättern.
   */
  List<FormTreeItem> getFlatItems();

  /**Baut eine flache Liste aller Wurzeln von Verzeichniseinträgen zusammen.
   */
  List<FormTreeItem> getDirectoryRoots();
  
  /**
   * All items that have children, in pre-order.
   */
  List<FormTreeItem> getParentItems();
  
  void visitAll(FormVisitor visitor);
  
  interface FormVisitor {
    void visit(FormTreeItem item);
    
  }

  /**
   * Clears the dirty state of leaf items.
   */
  void updateAll();

  FormTreeItem getReceiptItem();

  void logItems();
  
  FormTreeItem findMainFormCandidate();
  
  FormTreeItem findDefaultCandidate();
  
  @Deprecated FormTreeItem findSpecialItem();
  
  FormTreeItem findRootItem();
  
}
