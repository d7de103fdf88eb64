/*
 * Declares whether an item is enabled and whether it is visible.
 */
package com.beltavia.jtax.config;

/**
 * Exposes enablement/visibility flags.
 */
public abstract interface Toggleable
{
  public abstract boolean isEnabled();

  public abstract boolean isVisible();
}
