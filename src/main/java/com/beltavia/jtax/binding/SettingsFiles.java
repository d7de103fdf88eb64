/*
 * Holds the file names for custom settings and the settings XML.
 */
package com.beltavia.jtax.binding;

public class SettingsFiles
{

  public static final String customSettings = "custom.settings";

  public static String settingsFile = "settings.xml";
  
}
