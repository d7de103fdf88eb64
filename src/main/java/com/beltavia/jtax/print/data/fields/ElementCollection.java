/*
 * Holds an ordered list of Setting elements with a name-to-position index, so elements can be read
 * by position or found by name. Elements enter only through addElement, via fromList or the copy
 * constructor, and a name already indexed is skipped, so the first element with a name wins and
 * positions stay stable. The validity and hidden checks walk the list and share isNotExcluded for
 * the ignore list, while the barcode methods write label, width or index into the held elements.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.util.CaseInsensitiveMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ElementCollection {
  private static final Logger logger = LoggerFactory.getLogger(ElementCollection.class.getName());
  private List<Setting> elements;
  /**
   * Maps each element name to its list position; replaceElement keeps positions as they are, so
   * this index never needs updating after an add.
   */
  private CaseInsensitiveMap<Integer> indexByKey;
  private boolean showHidden;
  private boolean showAll;

  private ElementCollection() {
    this.elements = new ArrayList<Setting>();
    this.indexByKey = new CaseInsensitiveMap<Integer>();
  }

  /**
   * The new list holds the same Setting objects as the source, re-indexed by name; showHidden and
   * showAll are not carried over and start false.
   */
  ElementCollection(ElementCollection elements) {
    this();
    for (Setting value : elements.elements) {
      addElement(value);
    }
  }

  /**
   * Duplicate names are dropped, e.g. names x, y, x give two elements with the first x at position
   * 0.
   */
  static ElementCollection fromList(List<Setting> list) {
    ElementCollection collection = new ElementCollection();
    collection.elements.clear();
		for (Setting entry : list) {
			collection.addElement(entry);
		}
		return collection;
	}

  public Setting getElement(int index) {
    return this.elements.get(index);
  }

  /**
   * Gives -1 for an unindexed name; replaceElement tests for it, while propagateBarcodeId passes
   * it to getElement, which then throws.
   */
  public int getElementIndex(String key) {
    if (this.indexByKey.containsKey(key)) {
      return ((Integer) this.indexByKey.get(key)).intValue();
    }
    return -1;
  }

  public boolean isShowHidden() {
    return this.showHidden;
  }

  public void setShowHidden(boolean showHidden) {
    this.showHidden = showHidden;
  }

  public boolean isShowAll() {
    return showAll;
  }

  public void setShowAll(boolean showAll) {
    this.showAll = showAll;
  }

  private void addElement(Setting element) {
    if (!this.indexByKey.containsKey(element.getName())) {
      this.elements.add(element);
			this.indexByKey.putIgnoreCase(element.getName(), new Integer(this.elements.indexOf(element)));
		}
	}

  /* package */void replaceElement(Setting value) {
    // Replaces in place so the indexed position stays valid; an unknown name is ignored and
    // nothing is appended.
    int index = getElementIndex(value.getName());
    if (index != -1) {
      this.elements.set(index, value);
    }
  }

  public int size() {
    return this.elements.size();
  }

  /**
   * Returns false if an element that is neither a label nor ignored (nor a boolean
   * element when isIDOnly is set) is not enabled.
   * 
   * @param isIDOnly
   * @param ignoreFields
   * @return true if no such element exists.
   */
  public boolean isAllElementsValid(boolean isIDOnly, List<String> ignoreFields) {
    if(this.elements != null) {
      for (Setting entry : this.elements) {
        // E.g. a disabled BooleanSetting makes the result false when isIDOnly is false but is
        // skipped when it is true; labels are skipped whatever their state.
        if(!(entry instanceof LabelSetting) && isNotExcluded(entry, ignoreFields) && (!(entry instanceof BooleanSetting) || !isIDOnly) 
          && !entry.isEnabled()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Names match ignoring case; a null list excludes nothing.
   */
  private boolean isNotExcluded(Setting entry, List<String> ignoreFields) {
    if(ignoreFields == null) {
      return true;
    }
    
    for (String key : ignoreFields) {
      if(key.equalsIgnoreCase(entry.getName())) {
        return false;
      }
    }
    
    return true;
  }

  /**
   * Elements that showFields maps to true, looked up by exact name, are skipped; any Throwable
   * during the scan is logged and the answer becomes false.
   */
  boolean hasHiddenInformation(Map<String, Boolean> showFields, List<String> ignoreFields) {
    try {
      for (Setting value : this.elements) {
        if(showFields != null) {
          Boolean isVisible = showFields.get(value.getName());
          if(isVisible != null && isVisible) {
            continue;
          }
        }
        
        if(isHiddenElement(value, ignoreFields)) {
          return true;
        }
      }
    } catch (Throwable e) {
      logger.warn("Failed to aswer 'hasHiddenInformation'.", e);
    }
    return false;
  }

  /**
   * An ignored element or a disabled label never counts as hidden; any other disabled element
   * does.
   */
  private boolean isHiddenElement(Setting entry, List<String> ignoreFields) {
    if(!isNotExcluded(entry, ignoreFields)) {
      return false;
    }
 
    if(!entry.isEnabled()) {
      if (entry instanceof LabelSetting) {
        return false;
      }
      return true;
    }

    return false;
  }

  /**
   * Propagates the barcode id from one collection to another.<br>
   * The barcode ID will be the Width
   * 
   * @param fields
   * @param barcodeId
   */
  void propagateBarcodeId(ElementCollection fields, int barcodeId) {
    // Each source element's tooltip becomes the label of the same-named element here; a name
    // missing here gives index -1, getElement throws, and the catch logs it and goes on with the
    // next element.
    for (Setting value : fields.elements) {
      try {
        int index = getElementIndex(value.getName());
        Setting entry = getElement(index);
        entry.setLabel(value.getTooltip());
        entry.setWidth(barcodeId);
      } catch (Exception e) {
        logger.warn("Unable to propagate barcode id.", e);
      }
    }
  }

  /**
   * Assigns the given barcode id to all elements.
   * 
   * @param barcodeId
   */
  void assignBarcodeId(int barcodeId) {
    // Writes into each element's index, not its width as propagateBarcodeId does.
    for (Setting value : this.elements) {
      value.setIndex(barcodeId);
    }
  }
}
