package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value ids for this form, grouped into nested namespace classes. The class is final and
 * has only static members, so it is used only through its constants.
 */
public final class SzForm extends ValueConstants {


    /**
     * Namespace "G3" with its numeric ids. Its static fields are set up the first time any member
     * of this class is used, in the order they are written.
     */
    public static final class FieldGroup3 extends ValueNamespace {
        /**
         * This must stay above every id below, since each id is built with instance2 as its first
         * argument. Moving it lower makes those initializers an illegal forward reference, which
         * will not compile. It is created from instance under the name "G3".
         */
        private static final FieldGroup3 instance2 = new FieldGroup3(instance, "G3");
        /**
         * Nr001 has only the _1, _2 and _3 ids and no plain Nr001. Code that builds names from a
         * base number cannot assume a base id exists for 001.
         */
        public static final NumericValueId NR001_1 = new NumericValueId(instance2, "Nr001_1", "");
        public static final NumericValueId NR001_2 = new NumericValueId(instance2, "Nr001_2", "");
        public static final NumericValueId NR001_3 = new NumericValueId(instance2, "Nr001_3", "");
        /**
         * From Nr002 on, each number has a plain id followed by _1, _2 and _3. Each constant's
         * name is its string in upper case, and every string is distinct within this group. A new
         * id should keep both rules and pass "" as its last argument like the others.
         */
        public static final NumericValueId NR002 = new NumericValueId(instance2, "Nr002", "");
        public static final NumericValueId NR002_1 = new NumericValueId(instance2, "Nr002_1", "");
        public static final NumericValueId NR002_2 = new NumericValueId(instance2, "Nr002_2", "");
        public static final NumericValueId NR002_3 = new NumericValueId(instance2, "Nr002_3", "");
        public static final NumericValueId NR003 = new NumericValueId(instance2, "Nr003", "");
        public static final NumericValueId NR003_1 = new NumericValueId(instance2, "Nr003_1", "");
        public static final NumericValueId NR003_2 = new NumericValueId(instance2, "Nr003_2", "");
        public static final NumericValueId NR003_3 = new NumericValueId(instance2, "Nr003_3", "");
        public static final NumericValueId NR004 = new NumericValueId(instance2, "Nr004", "");
        public static final NumericValueId NR004_1 = new NumericValueId(instance2, "Nr004_1", "");
        public static final NumericValueId NR004_2 = new NumericValueId(instance2, "Nr004_2", "");
        public static final NumericValueId NR004_3 = new NumericValueId(instance2, "Nr004_3", "");
        public static final NumericValueId NR005 = new NumericValueId(instance2, "Nr005", "");
        public static final NumericValueId NR005_1 = new NumericValueId(instance2, "Nr005_1", "");
        public static final NumericValueId NR005_2 = new NumericValueId(instance2, "Nr005_2", "");
        public static final NumericValueId NR005_3 = new NumericValueId(instance2, "Nr005_3", "");
        public static final NumericValueId NR006 = new NumericValueId(instance2, "Nr006", "");
        public static final NumericValueId NR006_1 = new NumericValueId(instance2, "Nr006_1", "");
        public static final NumericValueId NR006_2 = new NumericValueId(instance2, "Nr006_2", "");
        public static final NumericValueId NR006_3 = new NumericValueId(instance2, "Nr006_3", "");
        public static final NumericValueId NR007 = new NumericValueId(instance2, "Nr007", "");
        public static final NumericValueId NR007_1 = new NumericValueId(instance2, "Nr007_1", "");
        public static final NumericValueId NR007_2 = new NumericValueId(instance2, "Nr007_2", "");
        public static final NumericValueId NR007_3 = new NumericValueId(instance2, "Nr007_3", "");
        public static final NumericValueId NR008 = new NumericValueId(instance2, "Nr008", "");
        public static final NumericValueId NR008_1 = new NumericValueId(instance2, "Nr008_1", "");
        public static final NumericValueId NR008_2 = new NumericValueId(instance2, "Nr008_2", "");
        public static final NumericValueId NR008_3 = new NumericValueId(instance2, "Nr008_3", "");
        public static final NumericValueId NR009 = new NumericValueId(instance2, "Nr009", "");
        public static final NumericValueId NR009_1 = new NumericValueId(instance2, "Nr009_1", "");
        public static final NumericValueId NR009_2 = new NumericValueId(instance2, "Nr009_2", "");
        public static final NumericValueId NR009_3 = new NumericValueId(instance2, "Nr009_3", "");
        public static final NumericValueId NR010 = new NumericValueId(instance2, "Nr010", "");
        public static final NumericValueId NR010_1 = new NumericValueId(instance2, "Nr010_1", "");
        public static final NumericValueId NR010_2 = new NumericValueId(instance2, "Nr010_2", "");
        public static final NumericValueId NR010_3 = new NumericValueId(instance2, "Nr010_3", "");

        public static final NumericValueId NR011 = new NumericValueId(instance2, "Nr011", "");
        public static final NumericValueId NR011_1 = new NumericValueId(instance2, "Nr011_1", "");
        public static final NumericValueId NR011_2 = new NumericValueId(instance2, "Nr011_2", "");
        public static final NumericValueId NR011_3 = new NumericValueId(instance2, "Nr011_3", "");
        public static final NumericValueId NR012 = new NumericValueId(instance2, "Nr012", "");
        public static final NumericValueId NR012_1 = new NumericValueId(instance2, "Nr012_1", "");
        public static final NumericValueId NR012_2 = new NumericValueId(instance2, "Nr012_2", "");
        public static final NumericValueId NR012_3 = new NumericValueId(instance2, "Nr012_3", "");
        public static final NumericValueId NR013 = new NumericValueId(instance2, "Nr013", "");
        public static final NumericValueId NR013_1 = new NumericValueId(instance2, "Nr013_1", "");
        public static final NumericValueId NR013_2 = new NumericValueId(instance2, "Nr013_2", "");
        public static final NumericValueId NR013_3 = new NumericValueId(instance2, "Nr013_3", "");
        public static final NumericValueId NR014 = new NumericValueId(instance2, "Nr014", "");
        public static final NumericValueId NR014_1 = new NumericValueId(instance2, "Nr014_1", "");
        public static final NumericValueId NR014_2 = new NumericValueId(instance2, "Nr014_2", "");
        public static final NumericValueId NR014_3 = new NumericValueId(instance2, "Nr014_3", "");
        public static final NumericValueId NR015 = new NumericValueId(instance2, "Nr015", "");
        public static final NumericValueId NR015_1 = new NumericValueId(instance2, "Nr015_1", "");
        public static final NumericValueId NR015_2 = new NumericValueId(instance2, "Nr015_2", "");
        public static final NumericValueId NR015_3 = new NumericValueId(instance2, "Nr015_3", "");
        public static final NumericValueId NR016 = new NumericValueId(instance2, "Nr016", "");
        public static final NumericValueId NR016_1 = new NumericValueId(instance2, "Nr016_1", "");
        public static final NumericValueId NR016_2 = new NumericValueId(instance2, "Nr016_2", "");
        public static final NumericValueId NR016_3 = new NumericValueId(instance2, "Nr016_3", "");
        public static final NumericValueId NR017 = new NumericValueId(instance2, "Nr017", "");
        public static final NumericValueId NR017_1 = new NumericValueId(instance2, "Nr017_1", "");
        public static final NumericValueId NR017_2 = new NumericValueId(instance2, "Nr017_2", "");
        public static final NumericValueId NR017_3 = new NumericValueId(instance2, "Nr017_3", "");
        public static final NumericValueId NR018 = new NumericValueId(instance2, "Nr018", "");
        public static final NumericValueId NR018_1 = new NumericValueId(instance2, "Nr018_1", "");
        public static final NumericValueId NR018_2 = new NumericValueId(instance2, "Nr018_2", "");
        public static final NumericValueId NR018_3 = new NumericValueId(instance2, "Nr018_3", "");
        public static final NumericValueId NR019 = new NumericValueId(instance2, "Nr019", "");
        public static final NumericValueId NR019_1 = new NumericValueId(instance2, "Nr019_1", "");
        public static final NumericValueId NR019_2 = new NumericValueId(instance2, "Nr019_2", "");
        public static final NumericValueId NR019_3 = new NumericValueId(instance2, "Nr019_3", "");
        public static final NumericValueId NR020 = new NumericValueId(instance2, "Nr020", "");
        public static final NumericValueId NR020_1 = new NumericValueId(instance2, "Nr020_1", "");
        public static final NumericValueId NR020_2 = new NumericValueId(instance2, "Nr020_2", "");
        public static final NumericValueId NR020_3 = new NumericValueId(instance2, "Nr020_3", "");
        public static final NumericValueId NR021 = new NumericValueId(instance2, "Nr021", "");
        public static final NumericValueId NR021_1 = new NumericValueId(instance2, "Nr021_1", "");
        public static final NumericValueId NR021_2 = new NumericValueId(instance2, "Nr021_2", "");
        public static final NumericValueId NR021_3 = new NumericValueId(instance2, "Nr021_3", "");
        public static final NumericValueId NR022 = new NumericValueId(instance2, "Nr022", "");
        public static final NumericValueId NR022_1 = new NumericValueId(instance2, "Nr022_1", "");
        public static final NumericValueId NR022_2 = new NumericValueId(instance2, "Nr022_2", "");
        public static final NumericValueId NR022_3 = new NumericValueId(instance2, "Nr022_3", "");
        public static final NumericValueId NR023 = new NumericValueId(instance2, "Nr023", "");
        public static final NumericValueId NR023_1 = new NumericValueId(instance2, "Nr023_1", "");
        public static final NumericValueId NR023_2 = new NumericValueId(instance2, "Nr023_2", "");
        public static final NumericValueId NR023_3 = new NumericValueId(instance2, "Nr023_3", "");
        public static final NumericValueId NR024 = new NumericValueId(instance2, "Nr024", "");
        public static final NumericValueId NR024_1 = new NumericValueId(instance2, "Nr024_1", "");
        public static final NumericValueId NR024_2 = new NumericValueId(instance2, "Nr024_2", "");
        public static final NumericValueId NR024_3 = new NumericValueId(instance2, "Nr024_3", "");
        public static final NumericValueId NR025 = new NumericValueId(instance2, "Nr025", "");
        public static final NumericValueId NR025_1 = new NumericValueId(instance2, "Nr025_1", "");
        public static final NumericValueId NR025_2 = new NumericValueId(instance2, "Nr025_2", "");
        public static final NumericValueId NR025_3 = new NumericValueId(instance2, "Nr025_3", "");
        public static final NumericValueId NR026 = new NumericValueId(instance2, "Nr026", "");
        public static final NumericValueId NR026_1 = new NumericValueId(instance2, "Nr026_1", "");
        public static final NumericValueId NR026_2 = new NumericValueId(instance2, "Nr026_2", "");
        public static final NumericValueId NR026_3 = new NumericValueId(instance2, "Nr026_3", "");
        public static final NumericValueId NR027 = new NumericValueId(instance2, "Nr027", "");
        public static final NumericValueId NR027_1 = new NumericValueId(instance2, "Nr027_1", "");
        public static final NumericValueId NR027_2 = new NumericValueId(instance2, "Nr027_2", "");
        public static final NumericValueId NR027_3 = new NumericValueId(instance2, "Nr027_3", "");
        /**
         * The numbers jump from Nr027 to Nr031, so no ids for 028 to 030 exist in this group.
         * Loops over the numbers have to skip that range.
         */
        public static final NumericValueId NR031 = new NumericValueId(instance2, "Nr031", "");
        public static final NumericValueId NR031_1 = new NumericValueId(instance2, "Nr031_1", "");
        public static final NumericValueId NR031_2 = new NumericValueId(instance2, "Nr031_2", "");
        public static final NumericValueId NR031_3 = new NumericValueId(instance2, "Nr031_3", "");
        public static final NumericValueId NR032 = new NumericValueId(instance2, "Nr032", "");
        public static final NumericValueId NR032_1 = new NumericValueId(instance2, "Nr032_1", "");
        public static final NumericValueId NR032_2 = new NumericValueId(instance2, "Nr032_2", "");
        public static final NumericValueId NR032_3 = new NumericValueId(instance2, "Nr032_3", "");
        public static final NumericValueId NR033 = new NumericValueId(instance2, "Nr033", "");
        public static final NumericValueId NR033_1 = new NumericValueId(instance2, "Nr033_1", "");
        public static final NumericValueId NR033_2 = new NumericValueId(instance2, "Nr033_2", "");
        public static final NumericValueId NR033_3 = new NumericValueId(instance2, "Nr033_3", "");
        public static final NumericValueId NR034 = new NumericValueId(instance2, "Nr034", "");
        public static final NumericValueId NR034_1 = new NumericValueId(instance2, "Nr034_1", "");
        public static final NumericValueId NR034_2 = new NumericValueId(instance2, "Nr034_2", "");
        public static final NumericValueId NR034_3 = new NumericValueId(instance2, "Nr034_3", "");
        public static final NumericValueId NR035 = new NumericValueId(instance2, "Nr035", "");
        public static final NumericValueId NR035_1 = new NumericValueId(instance2, "Nr035_1", "");
        public static final NumericValueId NR035_2 = new NumericValueId(instance2, "Nr035_2", "");
        public static final NumericValueId NR035_3 = new NumericValueId(instance2, "Nr035_3", "");
        /**
         * Nr036 stands alone, without _1, _2 or _3 ids. The three-part ids for this number use the
         * Nr036T name instead.
         */
        public static final NumericValueId NR036 = new NumericValueId(instance2, "Nr036", "");
        /**
         * Nr036T follows the same pattern as the others: a plain id plus _1, _2 and _3.
         */
        public static final NumericValueId NR036T = new NumericValueId(instance2, "Nr036T", "");
        public static final NumericValueId NR036T_1 = new NumericValueId(instance2, "Nr036T_1", "");
        public static final NumericValueId NR036T_2 = new NumericValueId(instance2, "Nr036T_2", "");
        public static final NumericValueId NR036T_3 = new NumericValueId(instance2, "Nr036T_3", "");
    }


}
