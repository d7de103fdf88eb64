/*
 * Holds the root form tree items in insertion order and answers lookups over them and their
 * descendants. add stores each root and registers it and its direct children, updating the main
 * form, the list of highlighted root positions and the template flag; these drive getMainForm,
 * getFirstActive and hasTemplates. Many finders scan roots in list order and return the first
 * match, so sortByPosition changes their results. The flattening helpers walk the tree depth-first
 * and skip nodes already collected.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormListImpl implements FormList {
  private static final Logger LOG =
      LoggerFactory.getLogger(FormListImpl.class.getName());

  private List<FormTreeItem> items = new ArrayList<>();
  /**
   * Stays 1 until a bookmarked item is registered; while it is 1 or less, a later bookmarked item
   * replaces the recorded main form.
   */
  private int mainPosition = 1;
  /**
   * Positions of highlighted roots, each held once, in registration order; getFirstActive scans
   * them in that order.
   */
  private List<Integer> indices;
  private boolean hasTemplates = false;
  private FormTreeItem mainForm = null;
  
  private Locale locale;
  private AppConfig settings;

  public FormListImpl(AppConfig settings, Locale locale) {
    this.settings = settings;
    this.locale = locale;
    indices = new ArrayList<>();
  }

  @Override
  public void dispose() {
    for (FormTreeItem item : items) {
      item.dispose();
    }
    items.clear();
    locale = null;
    settings = null;
  }
  
  @Override
  public Locale getLocale() {
    return locale;
  }
  
  @Override
  public AppConfig getSettings() {
    return settings;
  }

  @Override
  public FormTreeItem getFirstActive() {
    for (Integer num : indices) {
      // Returns the first root, in recorded position order, whose isVisible is false; positions
      // that match no root are skipped.
      FormTreeItem item = findByPosition(num.intValue());
      if (item != null && !item.isVisible()) {
        return item;
      }
    }
    return null;
  }

  @Override
  public void add(FormTreeItem item) {
    if (item != null) {
      items.add(item);

      // Only the root and its direct children are registered, so deeper descendants never affect
      // the main form, the positions or the template flag.
      registerItem(item, true);

      // Check children.
      for (int i = 0; i < item.getChildCount(); i++) {
        FormTreeItem child = item.getChild(i);
        if (child != null) {
          registerItem(child, false);
        }
      }
    }
  }

  //Records main form, root positions and the presence of templates.
  private void registerItem(FormTreeItem item, boolean root) {
    //Main form?
    if (item.isBookmarked() && mainPosition <= 1) {
      // Example: a first bookmarked item at position 3 sets mainPosition to 3, so later bookmarked
      // items are ignored; one at position 1 leaves the slot open for the next one.
      mainPosition = item.getPosition();
      mainForm = item;
    }

    //Positions are recorded only for root items.
    if(item.isHighlighted() && root) {
      int num = item.getPosition();
      if (!indices.contains(num)) {
        indices.add(num);
      }
    }
    //Has at least one template.
    if (item.isGhosted()) {
      // Any registered ghosted item, root or direct child, sets this, and nothing resets it.
      hasTemplates = true;
    }
  }

  @Override
  public boolean hasTemplates() {
    return hasTemplates;
  }

  @Override
  public FormTreeItem getMainForm() {
    if (mainForm != null) {
      // A main form recorded during add takes precedence over every fallback below.
      return mainForm;
    }

    //Try the marked item first.
    FormTreeItem item = findByPosition(mainPosition);
    if (item == null) {
      //Try to search in the form list.
      item = findMainFormCandidate();
      if (item != null) {
        //Take next element.
        int index = items.indexOf(item);
        // The root after the candidate is resolved to its first leaf; if that leaf is a pinned
        // row, the root two places after the candidate is used instead.
        item = resolveItem(getItem(index + 1));
        //Check for eFiling receipt.
        if (item != null && item.isPinnedRow()) {
          item = resolveItem(getItem(index + 2));
        }
      }
    }

    if (item == null) {
      LOG.warn("'Haupformular' is not marked with tag '<ste>' " + "in 'Forms.xml'. Please correct.");
      // Falls back to the second root (index 1), or null if there are fewer than two roots.
      item = getItem(1);
    }
    return item;
  }

  private FormTreeItem resolveItem(FormTreeItem item) {
    if (item != null) {
      if (item.hasChildren()) {
        // Follows first children downward, so a root whose first child has children yields that
        // child's first leaf.
        return resolveItem(item.getChild(0));
      } else {
        return item;
      }
    }
    return null;
  }

  private void addToFlatList(List<FormTreeItem> dest, FormTreeItem item) {
    // indexOf relies on equals, so an equal node seen earlier is skipped together with its whole
    // subtree.
    int idx = dest.indexOf(item);
    if (idx != -1) {
      LOG.warn("FormList.addToFlatList. Duplicated item: " + item);
      return;
    }

    if (item.hasChildren()) {
      // Iterate over child nodes.
      for (int i = 0; i < item.getChildCount(); i++) {
        FormTreeItem child = item.getChild(i);
        addToFlatList(dest, child);
      }
    } else {
      // Only leaves are collected; inner nodes contribute just their descendants.
      dest.add(item);
    }
  }

  @Override
  public List<FormTreeItem> getItems() {
    // The live backing list is returned, so changes made by callers alter this list.
    return items;
  }

  @Override
  public List<FormTreeItem> getFlatItems() {
    List<FormTreeItem> result = new ArrayList<>();
    for (int i = 0; i < size(); i++) {
      FormTreeItem item = getItem(i);
      addToFlatList(result, item);
    }
    return result;
  }

  @Override
  public List<FormTreeItem> getDirectoryRoots() {
    List<FormTreeItem> result = new ArrayList<>();
    for (int i = 0; i < size(); i++) {
      FormTreeItem item = getItem(i);
      addToDirectoryRoots(result, item);
    }
    return result;
  }
  
  private void addToDirectoryRoots(List<FormTreeItem> dest, FormTreeItem item) {
    int idx = dest.indexOf(item);
    if (idx != -1) {
      LOG.warn("FormList.addToFlatListOfDirectoryEntryRoots. Duplicated item: " + item);
      return;
    }
    
    // Forced nodes at any depth are collected in pre-order, and the walk continues below them, so
    // nested forced nodes follow their forced ancestor.
    if (item.isForced()) {
      dest.add(item);
    }
    
    if (item.hasChildren()) {
      // Iterate over child nodes.
      for (int i = 0; i < item.getChildCount(); i++) {
        FormTreeItem child = item.getChild(i);
        addToDirectoryRoots(dest, child);
      }
    }
  }
  
  @Override
  public List<FormTreeItem> getParentItems() {
    List<FormTreeItem> result = new ArrayList<>();
    for (int i = 0; i < size(); i++) {
      FormTreeItem item = getItem(i);
      addToParentItems(result, item);
    }
    return result;
  }
  
  private void addToParentItems(List<FormTreeItem> dest, FormTreeItem item) {
    int idx = dest.indexOf(item);
    if (idx != -1) {
      LOG.warn("FormList.addToFlatListOfParentItems. Duplicated item: " + item);
      return;
    }
    
    if (item.hasChildren()) {
      // Iterate over child nodes.
      dest.add(item);
      for (int i = 0; i < item.getChildCount(); i++) {
        FormTreeItem child = item.getChild(i);
        addToParentItems(dest, child);
      }
    } 
  }
  
  @Override
  public void updateAll() {
    for (FormTreeItem item : getFlatItems()) {
      item.clearDirty();
    }
  }

  @Override
  public FormTreeItem getReceiptItem() {
    for (FormTreeItem item : items) {
      if (item.isPinnedRow()) {
        return item;
      }
    }
    LOG.warn("FormList.getItemForReceipt: Unable to find a FormListItem for eFiling receipt.");
    return null;
  }

  @Override
  public void logItems() {
    for (FormTreeItem item : getFlatItems()) {
      String msg = item.toString() + "(" + item.getSortKey() + ")";
      LOG.info(msg);
    }
  }

  @Override
  public FormTreeItem getItem(int pos) {
    FormTreeItem result = null;
    // Out-of-range positions, negative ones included, yield null instead of throwing.
    if (pos >= 0 && pos < items.size()) {
      result = items.get(pos);
    }
    return result;
  }

  @Override
  public int size() {
    return items.size();
  }

  private FormTreeItem findItemByIdAndName(String id, String name) {
    return findItem(id, name, null);
  }

  @Override
  public FormTreeItem findItem(String id, String name, String sortkey) {
    FormTreeItem result = null;

    for (FormTreeItem item : items) {
      // Each root is tested itself first, then its subtree through searchItem, which tests only
      // leaves; inner nodes below the root are never tested.
      if (item.matchesCodeLabelUnit(id, name, sortkey)) {
        result = item;
        break;
      }

      // Check sub item.
      result = searchItem(item, id, name, sortkey);
      if (result != null) {
        break;
      }
    }
    return result;
  }
  

  private FormTreeItem searchItem(FormTreeItem parent, String id, String name, String sortkey) {
    FormTreeItem result = null;
    if (parent.hasChildren()) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        result = searchItem(parent.getChild(i), id, name, sortkey);
        if (result != null) {
          break;
        }
      }
    }else {
      if (parent.matchesCodeLabelUnit(id, name, sortkey)) {
        result = parent;
      }
    }
    return result;
  }
  
  @Override
  public FormTreeItem findByCode(String code) {
    FormTreeItem result = null;
    for (FormTreeItem item : items) {
      // Only roots whose isVisible is false are considered, and only their first child's code is
      // compared, ignoring case.
      if (!item.isVisible()) {
        if (item.getChildCount() > 0) {
          FormTreeItem child = item.getChild(0);
          if (child.getCode().equalsIgnoreCase(code)) {
            result = item;
            break;
          }
        }
      }
    }
    return result;
  }

  @Override
  public FormTreeItem findByLabel(String label) {
    FormTreeItem result = null;
    for (FormTreeItem i : items) {
      // Sealed roots are matched by their code.
      if (i.isSealed()) {
        if (i.getCode().equalsIgnoreCase(label)) {
          result = i;
          break;
        }
      }
    }
    return result;
  }

  /**
   * NOTE: search starting from root. Maybe it's not the required node.
   */
  @Override
  public FormTreeItem findByPosition(int pos) {
    FormTreeItem result = null;
    for (FormTreeItem item : items) {
      // Only roots are checked; the first one in list order wins.
      if (item.getPosition() == pos) {
        result = item;
        break;
      }
    }
    return result;
  }

  @Override
  public boolean isDisabled(String code, int width) {
    FormTreeItem node = null;
    for (FormTreeItem item : items) {
      // Deactivated nodes are included in the search, and the first match's isVisible value is
      // returned; no match gives false.
      node = searchItemFiltered(item, code, width, true);
      if (node != null) {
        return node.isVisible(); // Returns true if item is deactivated!
      }
    }
    return false;
  }

  @Override
  public FormTreeItem findItemByLevel(String code, int width) {
    return findItemFiltered(code, width, false);
  }

  /**
   * Search for an item with the given code and width in the whole tree,
   * including deactivated items. The first match is returned; a deactivated
   * match yields null unless showDeactivatedItems is true.
   *
   * @param formCode
   *            the form code.
   * @param width
   *            the width of the form.
   * @param showDeactivatedItems
   *            if true return also matching deactivated item.
   */
  @Override
  public FormTreeItem findItemFiltered(String formCode, int width, boolean showDeactivatedItems) {
    FormTreeItem result = null;
    for (FormTreeItem item : items) {
      // We have to iterate over all items. The detail codes might be
      // in different orders.
      result = searchItemFiltered(item, formCode, width, true);
      if (result != null) {
        // Found item in hierarchical order. Leave loop.
        if (showDeactivatedItems) {
          return result;
        } else if (!result.isVisible()) {
          // Only return result if it is active!
          return result;
        } else {
          return null;
        }
      }
    }
    return result;
  }

  /**
   * Searches the node and its children for a matching item.
   * @param node the node to start from.
   * @param formCode the form code.
   * @param width the width of the form.
   * @param showDeactivatedItems if true return also matching deactivated item.
   * @return the matching item or null.
   */
  private FormTreeItem searchItemFiltered(FormTreeItem node, String formCode, int width,
      boolean showDeactivatedItems) {
    // Only return result if it is active. Otherwise continue searching.
    if (node.getCode().equalsIgnoreCase(formCode) && node.getWidth() == width) {
      // Reached when the code matches ignoring case and getWidth equals width; this test runs
      // before the children, so an ancestor wins over its descendants.
      if (!node.isVisible()) {
        return node;
      } else if (showDeactivatedItems) {
        return node;
      }
    }
    
    // Children are searched depth-first, and the first matching subtree ends the search.
    for (int i = 0; i < node.getChildCount(); i++) {
      FormTreeItem child = node.getChild(i);
      FormTreeItem result = searchItemFiltered(child, formCode, width, showDeactivatedItems);
      if (result != null) {
        return result;
      }
    }

    // Only return result if it is active. Otherwise continue searching.
    if (node.getCode().equalsIgnoreCase(formCode) && node.getSortKey() == width) {
      // This second test runs after the children and matches on getSortKey instead of getWidth, so
      // a width match anywhere in the subtree takes precedence.
      if (!node.isVisible()) {
        return node;
      } else if (showDeactivatedItems) {
        return node;
      }
    }
    return null;
  }

  @Override
  public FormTreeItem findItemStrict(String formCode, int width) {
    FormTreeItem result = null;
    for (FormTreeItem item : items) {
      // We have to iterate over all items. The detail codes might be
      // in different orders.
      result = searchItemStrict(item, formCode, width);
      if (result != null) {
        // Found item in hierarchical order. Leave loop.
        break;
      }
    }
    return result;
  }

  private FormTreeItem searchItemStrict(FormTreeItem node, String formCode, int width) {
    // Same order as searchItemFiltered but with no visibility test: a width match before the
    // children, a sort key match after them.
    if (node.getCode().equalsIgnoreCase(formCode) && node.getWidth() == width) {
      return node;
    }

    for (int i = 0; i < node.getChildCount(); i++) {
      FormTreeItem child = node.getChild(i);
      FormTreeItem result = searchItemStrict(child, formCode, width);
      if (result != null) {
        return result;
      }
    }

    if (node.getCode().equalsIgnoreCase(formCode) && node.getSortKey() == width) {
      return node;
    }

    return null;
  }

  @Override
  public void sortByPosition() {
    Collections.sort(items,
        (FormTreeItem a, FormTreeItem b) -> {
          // Subtraction gives the order; Collections.sort is stable, so items with equal positions
          // keep their relative order and are only logged.
          int sortValue = a.getPosition() - b.getPosition();
          if (sortValue == 0) {
            LOG.warn("FormList.SortByPosition: Same position numbers(" + a.getPosition()
                + "). Item1: " + a + "; Item2: " + b);
          }
          return sortValue;
        });

  }

  @Override
  public Iterator<FormTreeItem> iterator() {
    return items.iterator();
  }

  @Override
  public FormTreeItem getListingTemplateById(String id, String name, boolean isInboundForm) {
    FormTreeItem result = null;

    FormTreeItem item = findItemByIdAndName(id, name);
    if (item == null) {
      LOG.warn("FormList.getListingTemplate: Unable to find FormListItem for ID '" + id
          + "'  and name '" + name + "'.");
    } else {
      result = getListingTemplate(item, isInboundForm);
    }
    return result;
  }

  /**
   * Find associated template by position.
   * @return the template or null.
   */
  @Override
  public FormTreeItem getListingTemplate(FormTreeItem form, boolean isInboundForm) {
    FormTreeItem result = null;
    // A non-blank footnote is read as the template's root position; if it is not an integer, the
    // lookup gives null.
    if (TextUtils.isNotBlank(form.getFootnote())) {
      int pos = -1;
      try {
        pos = Integer.parseInt(form.getFootnote());
      } catch (NumberFormatException e) {
        LOG.warn("FormList.getListingTemplate: Unable to parse tempate position '"
            + form.getFootnote() + "'.");
        return null;
      }
      result = findByPosition(pos);
    } else {
      // Without a footnote, the template is the first ghosted root whose isReversed equals the
      // flag.
      for(FormTreeItem i: items) {
        if (i.isGhosted()) {
          if (i.isReversed() == isInboundForm) {
            result = i;
            break;
          }
        }
      }
    }
    return result;
  }

  @Override
  public List<FormTreeItem> getLabeledItems() {
    List<FormTreeItem> result = new ArrayList<>();
    for (FormTreeItem item : items) {
      if (item.isSealed()) {
        // Keeps a root that appears in items more than once, or an equal one, from being listed
        // twice.
        if (!result.contains(item)) {
          result.add(item);
        }
      }
    }
    return result;
  }

  // Getting the main Form is done according to marked <ste>
  // elements. If none is marked, getMainForm falls back to
  // findMainFormCandidate.

  @Override
  public FormTreeItem findMainFormCandidate() {
    for (FormTreeItem item : items) {
      if (item.isItalic()) {
        // When isKantonVersion is true, the first italic root wins; otherwise italic roots that
        // are propagated are skipped.
        if (settings.isKantonVersion()) {
          return item;
        } else if (!item.isPropagated()) {
          return item;
        }
      }
    }
    return null;
  }

  @Override
  public FormTreeItem findDefaultCandidate() {
    for (FormTreeItem item : items) {
      // Complements findMainFormCandidate: here only italic roots that are propagated qualify.
      if (item.isItalic() && item.isPropagated()) {
        return item;
      }
    }
    return null;
  }

  @Override
  public FormTreeItem findSpecialItem() {
    for (FormTreeItem item : items) {
      if(item.isObsolete()) {
        return item;
      }
    }
    return null;
  }

  @Override
  public FormTreeItem findRootItem() {
    for (FormTreeItem item : items) {
      if (item.isRightAligned()) {
        return item;
      }
    }
    return null;
  }

  @Override
  public void visitAll(FormVisitor visitor) {
    for (FormTreeItem item : items) {
      visitItem(item, visitor);
    }
  }
  
  private void visitItem(FormTreeItem item, FormVisitor visitor) {
    visitor.visit(item);
    // Only the item and its direct children are visited; grandchildren are not reached.
    for(FormTreeItem child: item.getChildren()) {
      visitor.visit(child);
    }
  }
}
