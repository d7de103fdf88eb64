/*
 * Checked exception that wraps a cause under the fixed message "Failed to collectAnchors".
 */
package com.beltavia.jtax.anchors.collect;

public class CollectAnchorsException extends Exception {

   public CollectAnchorsException(Throwable t) {
      super("Failed to collectAnchors", t);
   }
   
}
