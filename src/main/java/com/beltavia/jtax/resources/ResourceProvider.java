/*
 * Supplies the LocalizedResources that lookups should currently use.
 */
package com.beltavia.jtax.resources;

public interface ResourceProvider {
  
  LocalizedResources getSource();
}
