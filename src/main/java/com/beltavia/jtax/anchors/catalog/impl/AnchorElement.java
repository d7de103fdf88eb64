/*
 * Holds one anchor's identifier string. AnchorsCatalogSerializer fills it from the identifier
 * attribute, giving "" rather than null when the attribute is missing.
 */
package com.beltavia.jtax.anchors.catalog.impl;

/**
 * The anchor of a catalog entry, known by its identifier (the anchor identifier attachments carry,
 * e.g. "LOHN").
 */
public class AnchorElement {

   private String identifier;

   public String getIdentifier() {
      return identifier;
   }

   public void setIdentifier(String identifier) {
      this.identifier = identifier;
   }
}
