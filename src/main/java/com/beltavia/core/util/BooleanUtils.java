/*
 * Boolean helpers where null means unknown: or skips a null operand and returns the other, while
 * and and not give null whenever any operand is null, so or(false, null) is false but and(true,
 * null) is null.
 */
package com.beltavia.core.util;

public abstract class BooleanUtils {

   public static Boolean or(Boolean a, Boolean b) {
      if (a != null) {
         if (b != null) {
            return a || b;
         } else {
            return a;
         }
      } else {
         return b;
      }
   }

   public static Boolean and(Boolean a, Boolean b) {
      Boolean result = null;
      if (a != null) {
         if (b != null) {
            result = a && b;
         }
      }
      return result;
   }

   public static Boolean not(Boolean a) {
      Boolean result = null;
      if (a != null) {
         result = !a;
      }
      return result;
   }

}
