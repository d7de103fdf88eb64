package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds form field identifiers as static constants and declares no instance state or methods of
 * its own.
 */
public final class TaxFormFields extends ValueConstants {

   /**
    * Gathers the ids for form code G4 under one namespace. Each id is created once, during class
    * initialization, and the same object is shared by every caller.
    */
   public static final class CodeGroup extends ValueNamespace {
        /**
         * This is a compile-time constant, so reads of it are inlined and do not initialize
         * CodeGroup. The first read of any id field below does, and that creates the namespace and
         * all ids together.
         */
        public static final String formCode = "G4";

      /**
       * Must stay above every id. Static fields initialize in textual order, so an id declared
       * before this line would be built with a null namespace. The name passed here repeats the
       * formCode literal. If one changes without the other, formCode no longer names this
       * namespace.
       */
      private static final TaxFormFields.CodeGroup instance = new TaxFormFields.CodeGroup(TaxFormFields.root, "G4");
      /**
       * NumericValueId receives the string key, not the field name, so renaming a field leaves its
       * key unchanged. Field names map to keys by writing Nr with a capital N and turning PartK
       * into _K. For example, nr012Part2 has key "Nr012_2". Every id here passes "" as its third
       * argument.
       */
      public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
      /**
       * Nr005_2 is the only id declared for Nr005, with no base id or other parts. Nr007_3 and
       * Nr011_3 below stand alone the same way, while nr001 and nr006 have no Part ids at all.
       */
      public static final NumericValueId nr005Part2 = new NumericValueId(instance, "Nr005_2", "");
      public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
      public static final NumericValueId nr007Part3 = new NumericValueId(instance, "Nr007_3", "");
      public static final NumericValueId nr011Part3 = new NumericValueId(instance, "Nr011_3", "");
      /**
       * From here through Nr045, each number comes as a base id followed by Part1 to Part3. Nr036
       * also has a T variant with its own three parts.
       */
      public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
      public static final NumericValueId nr012Part1 = new NumericValueId(instance, "Nr012_1", "");
      public static final NumericValueId nr012Part2 = new NumericValueId(instance, "Nr012_2", "");
      public static final NumericValueId nr012Part3 = new NumericValueId(instance, "Nr012_3", "");
      public static final NumericValueId nr013 = new NumericValueId(instance, "Nr013", "");
      public static final NumericValueId nr013Part1 = new NumericValueId(instance, "Nr013_1", "");
      public static final NumericValueId nr013Part2 = new NumericValueId(instance, "Nr013_2", "");
      public static final NumericValueId nr013Part3 = new NumericValueId(instance, "Nr013_3", "");
      public static final NumericValueId nr014 = new NumericValueId(instance, "Nr014", "");
      public static final NumericValueId nr014Part1 = new NumericValueId(instance, "Nr014_1", "");
      public static final NumericValueId nr014Part2 = new NumericValueId(instance, "Nr014_2", "");
      public static final NumericValueId nr014Part3 = new NumericValueId(instance, "Nr014_3", "");
      public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
      public static final NumericValueId nr015Part1 = new NumericValueId(instance, "Nr015_1", "");
      public static final NumericValueId nr015Part2 = new NumericValueId(instance, "Nr015_2", "");
      public static final NumericValueId nr015Part3 = new NumericValueId(instance, "Nr015_3", "");
      public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
      public static final NumericValueId nr016Part1 = new NumericValueId(instance, "Nr016_1", "");
      public static final NumericValueId nr016Part2 = new NumericValueId(instance, "Nr016_2", "");
      public static final NumericValueId nr016Part3 = new NumericValueId(instance, "Nr016_3", "");
      public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
      public static final NumericValueId nr017Part1 = new NumericValueId(instance, "Nr017_1", "");
      public static final NumericValueId nr017Part2 = new NumericValueId(instance, "Nr017_2", "");
      public static final NumericValueId nr017Part3 = new NumericValueId(instance, "Nr017_3", "");
      public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
      public static final NumericValueId nr018Part1 = new NumericValueId(instance, "Nr018_1", "");
      public static final NumericValueId nr018Part2 = new NumericValueId(instance, "Nr018_2", "");
      public static final NumericValueId nr018Part3 = new NumericValueId(instance, "Nr018_3", "");
      public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
      public static final NumericValueId nr019Part1 = new NumericValueId(instance, "Nr019_1", "");
      public static final NumericValueId nr019Part2 = new NumericValueId(instance, "Nr019_2", "");
      public static final NumericValueId nr019Part3 = new NumericValueId(instance, "Nr019_3", "");
      public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
      public static final NumericValueId nr020Part1 = new NumericValueId(instance, "Nr020_1", "");
      public static final NumericValueId nr020Part2 = new NumericValueId(instance, "Nr020_2", "");
      public static final NumericValueId nr020Part3 = new NumericValueId(instance, "Nr020_3", "");
      public static final NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
      public static final NumericValueId nr021Part1 = new NumericValueId(instance, "Nr021_1", "");
      public static final NumericValueId nr021Part2 = new NumericValueId(instance, "Nr021_2", "");
      public static final NumericValueId nr021Part3 = new NumericValueId(instance, "Nr021_3", "");
      public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
      public static final NumericValueId nr022Part1 = new NumericValueId(instance, "Nr022_1", "");
      public static final NumericValueId nr022Part2 = new NumericValueId(instance, "Nr022_2", "");
      public static final NumericValueId nr022Part3 = new NumericValueId(instance, "Nr022_3", "");
      public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
      public static final NumericValueId nr023Part1 = new NumericValueId(instance, "Nr023_1", "");
      public static final NumericValueId nr023Part2 = new NumericValueId(instance, "Nr023_2", "");
      public static final NumericValueId nr023Part3 = new NumericValueId(instance, "Nr023_3", "");
      public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
      public static final NumericValueId nr024Part1 = new NumericValueId(instance, "Nr024_1", "");
      public static final NumericValueId nr024Part2 = new NumericValueId(instance, "Nr024_2", "");
      public static final NumericValueId nr024Part3 = new NumericValueId(instance, "Nr024_3", "");
      public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
      public static final NumericValueId nr025Part1 = new NumericValueId(instance, "Nr025_1", "");
      public static final NumericValueId nr025Part2 = new NumericValueId(instance, "Nr025_2", "");
      public static final NumericValueId nr025Part3 = new NumericValueId(instance, "Nr025_3", "");
      public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
      public static final NumericValueId nr026Part1 = new NumericValueId(instance, "Nr026_1", "");
      public static final NumericValueId nr026Part2 = new NumericValueId(instance, "Nr026_2", "");
      public static final NumericValueId nr026Part3 = new NumericValueId(instance, "Nr026_3", "");
      public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
      public static final NumericValueId nr027Part1 = new NumericValueId(instance, "Nr027_1", "");
      public static final NumericValueId nr027Part2 = new NumericValueId(instance, "Nr027_2", "");
      public static final NumericValueId nr027Part3 = new NumericValueId(instance, "Nr027_3", "");
      /**
       * The keys jump from Nr027 to Nr031, so nothing is declared for 028 to 030.
       */
      public static final NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
      public static final NumericValueId nr031Part1 = new NumericValueId(instance, "Nr031_1", "");
      public static final NumericValueId nr031Part2 = new NumericValueId(instance, "Nr031_2", "");
      public static final NumericValueId nr031Part3 = new NumericValueId(instance, "Nr031_3", "");
      public static final NumericValueId nr032 = new NumericValueId(instance, "Nr032", "");
      public static final NumericValueId nr032Part1 = new NumericValueId(instance, "Nr032_1", "");
      public static final NumericValueId nr032Part2 = new NumericValueId(instance, "Nr032_2", "");
      public static final NumericValueId nr032Part3 = new NumericValueId(instance, "Nr032_3", "");
      public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
      public static final NumericValueId nr033Part1 = new NumericValueId(instance, "Nr033_1", "");
      public static final NumericValueId nr033Part2 = new NumericValueId(instance, "Nr033_2", "");
      public static final NumericValueId nr033Part3 = new NumericValueId(instance, "Nr033_3", "");
      public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
      public static final NumericValueId nr034Part1 = new NumericValueId(instance, "Nr034_1", "");
      public static final NumericValueId nr034Part2 = new NumericValueId(instance, "Nr034_2", "");
      public static final NumericValueId nr034Part3 = new NumericValueId(instance, "Nr034_3", "");
      public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
      public static final NumericValueId nr035Part1 = new NumericValueId(instance, "Nr035_1", "");
      public static final NumericValueId nr035Part2 = new NumericValueId(instance, "Nr035_2", "");
      public static final NumericValueId nr035Part3 = new NumericValueId(instance, "Nr035_3", "");
      public static final NumericValueId nr036 = new NumericValueId(instance, "Nr036", "");
      /**
       * nr036T and its parts sit between nr036 and nr036Part1, so declaration order is not
       * strictly by key. The T comes before the part suffix in both the field name and the key, as
       * in nr036TPart1 and "Nr036T_1".
       */
      public static final NumericValueId nr036T = new NumericValueId(instance, "Nr036T", "");
      public static final NumericValueId nr036TPart1 = new NumericValueId(instance, "Nr036T_1", "");
      public static final NumericValueId nr036TPart2 = new NumericValueId(instance, "Nr036T_2", "");
      public static final NumericValueId nr036TPart3 = new NumericValueId(instance, "Nr036T_3", "");
      public static final NumericValueId nr036Part1 = new NumericValueId(instance, "Nr036_1", "");
      public static final NumericValueId nr036Part2 = new NumericValueId(instance, "Nr036_2", "");
      public static final NumericValueId nr036Part3 = new NumericValueId(instance, "Nr036_3", "");
      public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
      public static final NumericValueId nr037Part1 = new NumericValueId(instance, "Nr037_1", "");
      public static final NumericValueId nr037Part2 = new NumericValueId(instance, "Nr037_2", "");
      public static final NumericValueId nr037Part3 = new NumericValueId(instance, "Nr037_3", "");
      public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
      public static final NumericValueId nr038Part1 = new NumericValueId(instance, "Nr038_1", "");
      public static final NumericValueId nr038Part2 = new NumericValueId(instance, "Nr038_2", "");
      public static final NumericValueId nr038Part3 = new NumericValueId(instance, "Nr038_3", "");
      public static final NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
      public static final NumericValueId nr039Part1 = new NumericValueId(instance, "Nr039_1", "");
      public static final NumericValueId nr039Part2 = new NumericValueId(instance, "Nr039_2", "");
      public static final NumericValueId nr039Part3 = new NumericValueId(instance, "Nr039_3", "");
      /**
       * No Nr040 ids exist, and the sequence resumes at Nr041.
       */
      public static final NumericValueId nr041 = new NumericValueId(instance, "Nr041", "");
      public static final NumericValueId nr041Part1 = new NumericValueId(instance, "Nr041_1", "");
      public static final NumericValueId nr041Part2 = new NumericValueId(instance, "Nr041_2", "");
      public static final NumericValueId nr041Part3 = new NumericValueId(instance, "Nr041_3", "");
      public static final NumericValueId nr042 = new NumericValueId(instance, "Nr042", "");
      public static final NumericValueId nr042Part1 = new NumericValueId(instance, "Nr042_1", "");
      public static final NumericValueId nr042Part2 = new NumericValueId(instance, "Nr042_2", "");
      public static final NumericValueId nr042Part3 = new NumericValueId(instance, "Nr042_3", "");
      public static final NumericValueId nr043 = new NumericValueId(instance, "Nr043", "");
      public static final NumericValueId nr043Part1 = new NumericValueId(instance, "Nr043_1", "");
      public static final NumericValueId nr043Part2 = new NumericValueId(instance, "Nr043_2", "");
      public static final NumericValueId nr043Part3 = new NumericValueId(instance, "Nr043_3", "");
      public static final NumericValueId nr044 = new NumericValueId(instance, "Nr044", "");
      public static final NumericValueId nr044Part1 = new NumericValueId(instance, "Nr044_1", "");
      public static final NumericValueId nr044Part2 = new NumericValueId(instance, "Nr044_2", "");
      public static final NumericValueId nr044Part3 = new NumericValueId(instance, "Nr044_3", "");
      public static final NumericValueId nr045 = new NumericValueId(instance, "Nr045", "");
      public static final NumericValueId nr045Part1 = new NumericValueId(instance, "Nr045_1", "");
      public static final NumericValueId nr045Part2 = new NumericValueId(instance, "Nr045_2", "");
      public static final NumericValueId nr045Part3 = new NumericValueId(instance, "Nr045_3", "");
   }
}
