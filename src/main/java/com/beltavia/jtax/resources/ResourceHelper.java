/*
 * Reads display titles for values from the combo box resource source, where a value may hold a
 * short and a long title split by "¦". loadTitles fills a list of TitleEntry objects in place and
 * reports which kinds of title it found. getTitle and hasTitle look up a single value and fall
 * back to the tax data source.
 */
package com.beltavia.jtax.resources;

import java.util.EnumSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceHelper {

  private static final Logger log = LoggerFactory.getLogger(ResourceHelper.class.getName());

  public enum TitleType {
    Title, ShortTitle
  }

  /**
   * Pairs a lookup target, whose string form completes the resource key, with the titles read for
   * it; the titles stay null unless given or loaded.
   */
  public static class TitleEntry {

    private final Object target;

    private String title;
    private String shortTitle;

    public TitleEntry(Object target) {
      this(target, null, null);
    }

    public TitleEntry(Object target, String title, String shortTitle) {
      super();
      this.target = target;
      this.title = title;
      this.shortTitle = shortTitle;
    }

    public Object getTarget() {
      return target;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getShortTitle() {
      return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
      this.shortTitle = shortTitle;
    }
    
    public void clear() {
      title = null;
      shortTitle = null;
    }
  }

  public static EnumSet<TitleType> loadTitles(
          ResourceProvider resourceProvider, String fileName, List<TitleEntry> list) {

    return loadTitles(resourceProvider.getSource(), fileName, list);
  }

  public static EnumSet<TitleType> loadTitles(
          LocalizedResources resources, 
          String baseKey,
          List<TitleEntry> entries) {

    // The file is resolved once from the first entry's key, so the list must not be empty. The
    // resolved name is used only in the warning message.
    ResourceSource source = ResourceSource.getComboBoxSource();
    String resourceFile = source.resolveFile(resources, 
            baseKey + "." + entries.get(0).getTarget());
    // The result gains ShortTitle if any entry had a separator, and Title if any entry was found
    // at all.
    EnumSet<TitleType> list = EnumSet.noneOf(TitleType.class);

    if (resourceFile != null) {
      for (TitleEntry entry : entries) {
        // Clearing first means an entry whose key is missing ends with both titles null instead of
        // keeping its old values.
        entry.clear();
        
        String key = baseKey + "." + entry.getTarget();
        String value = source.getString(resources, key);

        if (value != null) {
          // A value such as "Inc.¦Income" gives shortTitle "Inc." and title "Income". Without the
          // separator, the whole trimmed value becomes the title and shortTitle stays null.
          int pos = value.indexOf("¦");
          if (pos == -1) {
            entry.setTitle(value.trim());
          } else {
            String shortTitle = value.substring(0, pos).trim();
            String title = value.substring(pos + 1).trim();
            entry.setTitle(title);
            entry.setShortTitle(shortTitle);
            list.add(TitleType.ShortTitle);
          }
          list.add(TitleType.Title);
        } else {
          log.warn("Resource '" + key + "' not found in file '" + resourceFile + "'.");
        }
      }
    }
    return list;
  }

  public static String getTitle(LocalizedResources resources, 
          String baseKey, String arg, boolean preferShortTitle) {

    ResourceSource source = ResourceSource.getComboBoxSource();

    String key = baseKey + "." + arg;
    String resourceFile = source.resolveFile(resources, key);

    if (resourceFile != null) {

      String value = null;
      Exception ex = null;

      try {
        value = source.getString(resources, key);
      } catch (Exception e1) {
      }
      // A missing or failing combo box lookup falls back to the tax data source. A warning is
      // logged, with any exception attached, when that also gives nothing or throws.
      if (value == null) {
        try {
          value = ResourceSource.getTaxDataSource().getString(resources,key);
        } catch (Exception e2) {
          ex = e2;
        }
        if (value == null || ex != null) {
          log.warn("Resource '" + key + "' was not found in file '" + resourceFile + "'.", ex);
        }
      }
      if (value != null) {
        int pos = value.indexOf("¦");
        if (pos == -1) {
          return value.trim();
        } else {
          String shortTitle = value.substring(0, pos).trim();
          String title = value.substring(pos + 1).trim();
          // preferShortTitle matters only when the value has a separator; otherwise the full
          // trimmed value is returned.
          if (preferShortTitle) {
            return shortTitle;
          }
          return title;
        }
      }
    }
    return null;
  }
  
  public static boolean hasTitle(LocalizedResources resources, 
          String baseKey, String arg, boolean preferShortTitle) {

    ResourceSource source = ResourceSource.getComboBoxSource();

    String key = baseKey + "." + arg;
    String resourceFile = source.resolveFile(resources, key);

    // An exception from either source counts as not found, so the method returns false instead of
    // throwing.
    if (resourceFile != null) {

      try {
        if (source.hasKey(resources, key)) {
          return true;
        }
      } catch (Exception e1) {
      }
      try {
        if (ResourceSource.getTaxDataSource().hasKey(resources,key)) {
          return true;
        }
      } catch (Exception e2) {
      }
    }
    return false;
  }
}
