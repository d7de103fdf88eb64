/*
 * Wraps one AnchorElement as an entry of AnchorsCatalog; the deserializer gives each entry exactly
 * one anchor.
 */
package com.beltavia.jtax.anchors.catalog.impl;

/**
 * One anchor of the anchors catalog.
 */
public class AnchorInfoElement {

   private AnchorElement anchor;

   public AnchorElement getAnchor() {
      return anchor;
   }

   public void setAnchor(AnchorElement anchor) {
      this.anchor = anchor;
   }
}
