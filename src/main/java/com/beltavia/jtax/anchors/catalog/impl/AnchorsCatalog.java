/*
 * Keeps the catalog entries in one list created with the object. There is no setter, so callers
 * add entries through the returned live list.
 */
package com.beltavia.jtax.anchors.catalog.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchors a submission accepts attachments for: one entry per anchor, in catalog order.
 */
public class AnchorsCatalog {

   private final List<AnchorInfoElement> anchorInfos = new ArrayList<AnchorInfoElement>();

   public List<AnchorInfoElement> getAnchorInfos() {
      return anchorInfos;
   }
}
