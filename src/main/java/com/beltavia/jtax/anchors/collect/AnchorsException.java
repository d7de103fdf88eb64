/*
 * Checked exception that carries only a message; AnchorsConsumer.collect declares it.
 */
package com.beltavia.jtax.anchors.collect;

public class AnchorsException extends Exception {

   public AnchorsException(String msg) {
      super(msg);
   }

}
