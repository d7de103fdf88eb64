package com.beltavia.jtax.settings;

import java.util.List;

/**
 * List setting that keeps domain values and display values apart. indexOf looks up domain values
 * only, so search displayed text in getDisplayValues.
 */
public interface ListSetting extends Setting {

  /**
   * Returns a formatting string which can be used to create a new value of this setting.
   * For example %sm, %02d, ...
   */
  String getFormat();
  /**
   * Returns true if this setting allows multiple item's to be selected.
   */
  boolean isMultiple();
  /**
   * Returns the maximal number of items which can be selected.
   */
  int getMaxCount();
  /**
   * Returns true if the returned array is sorted. If not sorted
   * the order is the logical order of this setting, which shows the
   * most used selections first.
   */
  boolean isSorted();
  /**
   * This method will return the index of the given value.
   * This value will most likely be the value
   * of the domain description for this field (PUA)
   * 
   * If you need the index of for a displayed value look it up in getDisplayValues().
   * If you need the index of the raw value look it up in getValues().
   */
  int indexOf(String value);
  /**
   * Returns an array of all supported (not deprecated) values. This is needed to map the value
   * of another control to an item of this list box. This may be a country code which needs
   * to be mapped to a short country code of the list.
   * 
   * <p>
   * Example: DE (country code) must be mapped to DE (this country) which is more precise. This method
   * returns the domain values of this setting.
   */
  String[] getValues();
  /**
   * Returns the array of values as they are shown in the list. They can be the same as the value
   * itself and are the mapped values in most cases.
   * 
   * <p>
   * Taking the same example above again it returns LI, GB, FR, DE.
   */
   String[] getDisplayValues();
   /**
    * Returns the typ of all items of this setting. This can be the
    * value, the title, etc.
    *
    */
   TitleMode getMode();
   

   /**
    * Returns a list of all items, not only the selected one.
    */
   List<String> getItems();

   /**
    * Returned by getMode. It tells which form the items of the list are given in, for example the
    * full title or the short title.
    */
   public static enum TitleMode {
       ENUM_AS_DEFINED,
       ENUM_VALUE,
       SHORT_TITLE,
       TITLE
    }
    
}
