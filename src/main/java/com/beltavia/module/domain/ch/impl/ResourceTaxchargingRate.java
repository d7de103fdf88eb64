package com.beltavia.module.domain.ch.impl;

import com.beltavia.module.domain.ch.util.da.TaxChargingRate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A resource bundle returning locale specific strings describing the modus of taxation.
 * The localized strings are accessed via {@link TaxChargingRate#getResourceId()}.
 */
public class ResourceTaxchargingRate extends ResourceBundle {
  /** the name of this resource bundle */
  public static final String NAME = "taxChargingRate";
  private static final Logger LOGGER = LoggerFactory.getLogger(ResourceTaxchargingRate.class.getName());

  private Map<String, String>   key2Text = Collections.emptyMap();

  private String localeStr;

  /**
   * Loads the localized strings and builds the lookup of the tax charging rate texts.
   */
  public void initialize() {
    // Call setLocaleStr first, since the resource name is built from it: locale "de" loads
    // /i18n/TaxData_CHE_de.properties. A missing or unreadable file is only logged, and every text
    // then ends in "null".
    Properties props = new Properties();
    InputStream in = null;
    String resName = "/i18n/TaxData_CHE_" + localeStr + ".properties";
    // read localized strings
    try {
    in = ResourceTaxchargingRate.class.getResourceAsStream(resName);
    if (in != null) {
      props.load(in);
    } else {
      LOGGER.warn("Properties resource " + resName + " not found.");
    }
    } catch (IOException ioe) {
      LOGGER.warn("Loading properties resource " + resName + " failed.", ioe);
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException ioe) {
        LOGGER.warn("Closing stream for resource " + resName + " failed.", ioe);
      }
    }
    final HashMap<String, String> map = new HashMap<String, String>();
    for (final TaxChargingRate rate : TaxChargingRate.values()) {
      final String key = "taxChargingRate." + rate.name();
      // A rate of 8 gives "8.0% - " followed by the localized text. The decimal separator follows
      // the default locale, so it may be a comma.
      final String text = String.format("%.1f%% - %s", rate.getRate(), props.get(rate.getResourceId()));
      map.put(key, text);
    }
    // The map is filled completely before it is assigned, so lookups never see a partly built map.
    key2Text = map;
  }

  /**
   * Used to specify the locale string.
   * @param locale the locale string used in the resource name
   */
  public void setLocaleStr(String locale) {
    localeStr = locale;
  }

  @Override
  public Enumeration<String> getKeys() {
    // Before initialize this is empty.
    return Collections.enumeration(key2Text.keySet());
  }

  @Override
  protected Object handleGetObject(final String key) {
    return key2Text.get(key);
  }
}
