/*
 * Holds three boolean settings, enabled, read-only and table mode, fixed in the constructor and
 * exposed only through getters, since no setters exist.
 */
package com.beltavia.jtax.binding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Flags for the binding generator.
 */
public class GeneratorFlags
  {
  private static final Logger logger = LoggerFactory.getLogger(GeneratorFlags.class);

  private boolean enabled;
  private boolean readOnly;
  private boolean tableMode;

  /**
   * Stores the arguments as given, in the order enabled, readOnly, tableMode.
   */
  public GeneratorFlags(boolean enabled, boolean readOnly, boolean tableMode)
    {
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.tableMode = tableMode;
    }

  public boolean getTableMode()
    {
    return tableMode;
    }

  public boolean getEnabled()
    {
    return enabled;
    }

  public boolean getReadOnly()
    {
    return readOnly;
    }
  }
