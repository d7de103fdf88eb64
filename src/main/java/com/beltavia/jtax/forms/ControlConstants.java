/*
 * Two groups of static helpers that hold no state: one turns type codes into the names written to
 * form XML, the other turns flag bits into letters and letters back into bits.
 */
package com.beltavia.jtax.forms;

/**
 * Names of the control type codes and letters of the control flag bits, as written into form
 * XML (controlTypeName, the Category property).
 */
public final class ControlConstants {

   private ControlConstants() {
   }

   /**
    * Control type codes (AbstractControl.getType2) and the model class that has each code.
    */
   public static final class ControlTypes {

      /**
       * The index is the type code; index 0 is null, and getName never returns it because code 0
       * counts as unknown.
       */
      private static final String[] NAMES = { null, "BoxedTextField", "OutputField", "TextField", "ValueCell",
            "FormulaProperties", "FormField", "RadioGroup", "ColumnControl", "TableControl", "TextElement",
            "FormulaCell", "QrCodeElement", "Pdf417Barcode", "BarCodeProperties", "BarCodeElement",
            "OvalBorderShape", "LineElement", "BreakControl", "ElementGroup", "Spacer", "ImageElement",
            "TextBoxShape", "Panel", "QrCodeBarcode" };

      private ControlTypes() {
      }

      /**
       * E.g. 9 gives "TableControl"; an unknown code gives "Unknown(99)".
       */
      public static String getName(int type) {
         // Valid codes run from 1 to 24, e.g. 24 gives "QrCodeBarcode", while 0 gives
         // "Unknown(0)".
         if (type > 0 && type < NAMES.length) {
            return NAMES[type];
         }
         return "Unknown(" + type + ")";
      }
   }

   /**
    * The 16 control flag bits as letters: bit 0 is 'A', bit 1 'B' … bit 15 'P'.
    */
   public static final class Flag {

      private Flag() {
      }

      /**
       * The letters of the set bits, separated by spaces, e.g. 5 gives "A C" and 0 gives "".
       */
      public static String describe(int flags) {
         StringBuilder sb = new StringBuilder();
         // Only the low 16 bits are read, e.g. 0x10001 gives "A"; letters come in ascending bit
         // order.
         for (int bit = 0; bit < 16; bit++) {
            if ((flags & (1 << bit)) != 0) {
               if (sb.length() > 0) {
                  sb.append(' ');
               }
               sb.append((char) ('A' + bit));
            }
         }
         return sb.toString();
      }

      /**
       * The bit of a letter, e.g. 'C' (or 'c') gives 4; any other character gives 0.
       */
      public static int bitOf(char c) {
         // Upper-casing lets lower-case letters count too; 'P' gives 32768, the highest bit.
         char u = Character.toUpperCase(c);
         if (u >= 'A' && u <= 'P') {
            return 1 << (u - 'A');
         }
         return 0;
      }
   }
}
