/*
 * Names three shared resource files and looks up keys in them through a LocalizedResources. Each
 * lookup first resolves which bundle variant holds the key, trying the primary, secondary and
 * tertiary names in turn. If none holds it, the plain file name is used. In the standalone
 * designer, resolution is skipped and getString may read the value from a properties file in an
 * override folder before asking the resources. fileForDomainType maps a domain resource type word
 * to one of the three file names.
 */
package com.beltavia.jtax.resources;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceSource {

  private static final Logger log = LoggerFactory.getLogger(ResourceSource.class.getName());


  public final static String COMBO_BOX_VALUES_FILE = "ComboBoxValues";
  public final static String TAX_DATA_FILE = "TaxData";
  public final static String FRAMEWORK_FILE = "Framework";
  
  private static ResourceSource comboBoxSource = null;
  private static ResourceSource taxDataSource = null;
  private static ResourceSource frameworkSource = null;

  static {
    comboBoxSource = new ResourceSource();
    comboBoxSource.setName(COMBO_BOX_VALUES_FILE);
    taxDataSource = new ResourceSource();
    taxDataSource.setName(TAX_DATA_FILE);
    frameworkSource = new ResourceSource();
    frameworkSource.setName(FRAMEWORK_FILE);
  }
  
  public static ResourceSource getComboBoxSource() {
    return comboBoxSource;
  }

  public static ResourceSource getTaxDataSource() {
    return taxDataSource;
  }

  public static ResourceSource getFrameworkSource() {
    return frameworkSource;
  }
  
  private String name = null;

  public void setName(String name) {
    this.name = name;
  }


  public String getName() {
    return name;
  }


  public String resolveFile(LocalizedResources resources, String key) {
    if (AppConfig.isStandaloneDesigner()) {
      return getName();
    }
    String name = resources.primaryBundleName(getName());
    if (resources.hasString(name, key)) {
      return name;
    }
    else {
      name = resources.secondaryBundleName(getName());
      if (resources.hasString(name, key)) {
        return name;
      }
      else {
        name = resources.tertiaryBundleName(getName());
        if (resources.hasString(name, key)) {
          return name;
        }
      }
    }
    // Reached when no variant holds the key, so callers get the plain name rather than null as
    // long as a name was set.
    return getName();
  }

  
  public String getString(LocalizedResources resources, String key) {

    String bundleName = resolveFile(resources, key);

    // The override is tried only when the override path exists. For a resolved bundle name N, it
    // reads N.properties in that folder. If that file is not found, it reads N.properties in the
    // folder's parent.
    if (AppConfig.isStandaloneDesigner() && AppConfig.getOverrideName() != null) {
      File file = new File(AppConfig.getOverrideName());
      if (file.exists()) {
        String fileName = file.getAbsolutePath() + File.separator 
                + bundleName + ".properties";
        ResourceBundle bundle = null;
        try {
          // use given properties file
          bundle = new PropertyResourceBundle(new FileInputStream(fileName));
        }
        catch (FileNotFoundException e) {
          // try parent folder
          fileName = null;
          if (file.getParentFile() != null) {
              fileName = file.getParentFile().getAbsolutePath() + File.separator 
                      + bundleName + ".properties";
            try {
              // The properties file in the parent folder is read directly. Any failure leaves
              // the bundle null.
              bundle = new PropertyResourceBundle(new FileInputStream(fileName));
            }
            catch (Exception e1) {
              // not found fair enough...
            }
          }          
        }
        catch (Exception ex) {
        }
        // A key missing from the override file, or any read failure, falls through to the default
        // lookup below instead of throwing.
        if (bundle != null) {
          try {
            return bundle.getString(key);
          }
          catch (Exception e) {
          }
        }
      }        
    }

    // not found in override; search default config file
    return resources.getStringDirect(bundleName, key);
  }

  /**
   * Checks only the variant that resolveFile picked; in the designer, that is the plain name.
   */
  public boolean hasKey(LocalizedResources resources, String key) {
    String bundleName = resolveFile(resources, key);
    return resources.hasString(bundleName, key);
  }

  
  public static String fileForDomainType(String domainResourceType) throws Exception {
    if (TextUtils.isNotBlank(domainResourceType)) {
      // Matching ignores case, so "Enumeration" and "ENUMERATION" both map to ComboBoxValues.
      // "anchors" and "default" give the same TaxData result as "consistency".
      switch (domainResourceType.toLowerCase()) {
        case "enumeration":
          return ResourceSource.COMBO_BOX_VALUES_FILE;
        case "consistency":
          return ResourceSource.TAX_DATA_FILE;
        case "userinterface":
          return ResourceSource.FRAMEWORK_FILE;
        case "anchors":
        case "default":
          return ResourceSource.TAX_DATA_FILE;
        default:
          // Any other word raises a checked Exception instead of returning null, and so does a
          // null or blank value below.
          throw new Exception("Failed to translate DomainResourceType: " + domainResourceType);
      }
    }
    else {
      throw new Exception(
              "Failed to translate DomainResourceType: Value 'domainResourceType' is empty.");
    }
  }
}
