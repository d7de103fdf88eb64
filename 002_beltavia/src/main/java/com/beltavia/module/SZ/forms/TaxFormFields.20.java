package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds no members of its own. The field ids live in the nested namespace class below.
 */
public final class TaxFormFields extends ValueConstants
{
  // Value ids of the "GH" form, all registered on one shared instance.
  public static final class MainFormFields extends ValueNamespace
  {
    /**
     * Passed with root as the name of the namespace that every id below is registered on. Changing
     * it changes where all of them are registered.
     */
    public static final String formCode = "GH";

    /**
     * Must stay above every value id in this class. Static initializers run in textual order, so
     * an id declared above this line would be built with a null namespace. formCode is a
     * compile-time constant and is already set when this runs.
     */
    private static final MainFormFields instance = new MainFormFields(root, formCode);

    // Nr
    public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
    /**
     * Each id is registered under the string given here, not under the Java field name. Code that
     * looks fields up by string must use that string. For example, nr034 is registered as "Nr034".
     */
    public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
    public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
    public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
    public static final NumericValueId nr040 = new NumericValueId(instance, "Nr040", "");
    public static final NumericValueId nr041 = new NumericValueId(instance, "Nr041", "");
    public static final NumericValueId nr061 = new NumericValueId(instance, "Nr061", "");
    public static final NumericValueId nr074 = new NumericValueId(instance, "Nr074", "");
    public static final NumericValueId nr082 = new NumericValueId(instance, "Nr082", "");
    public static final NumericValueId nr084 = new NumericValueId(instance, "Nr084", "");
    public static final NumericValueId nr085 = new NumericValueId(instance, "Nr085", "");
    public static final NumericValueId nr086 = new NumericValueId(instance, "Nr086", "");
    public static final NumericValueId nr087 = new NumericValueId(instance, "Nr087", "");
    public static final NumericValueId nr088 = new NumericValueId(instance, "Nr088", "");
    public static final NumericValueId nr089 = new NumericValueId(instance, "Nr089", "");
    public static final NumericValueId nr090 = new NumericValueId(instance, "Nr090", "");
    public static final NumericValueId nr091 = new NumericValueId(instance, "Nr091", "");
    public static final NumericValueId nr092 = new NumericValueId(instance, "Nr092", "");
    public static final NumericValueId nr093 = new NumericValueId(instance, "Nr093", "");
    public static final NumericValueId nr094 = new NumericValueId(instance, "Nr094", "");
    public static final NumericValueId nr740Lieg = new NumericValueId(instance, "Nr740Lieg", "");
    /**
     * The registered name has an underscore the field name lacks: nr740LiegT is registered as
     * "Nr740Lieg_T".
     */
    public static final NumericValueId nr740LiegT = new NumericValueId(instance, "Nr740Lieg_T", "");
    /**
     * The digits after the underscore are run together in the field name. nr7401 is registered as
     * "Nr740_1", and nr7402 as "Nr740_2". Renaming a field does not rename what it is registered
     * as.
     */
    public static final NumericValueId nr7401 = new NumericValueId(instance, "Nr740_1", "");
    public static final NumericValueId nr7402 = new NumericValueId(instance, "Nr740_2", "");
    public static final NumericValueId nr740T = new NumericValueId(instance, "Nr740_T", "");
    public static final NumericValueId nr740Total = new NumericValueId(instance, "Nr740_Total", "");
    public static final NumericValueId nr740Weitere = new NumericValueId(instance, "Nr740_Weitere", "");
    public static final NumericValueId nr750 = new NumericValueId(instance, "Nr750", "");
    /**
     * These two names carry no number, unlike the rest of this group, but are still registered on
     * the same "GH" namespace.
     */
    public static final NumericValueId nrEvaluationDiff = new NumericValueId(instance, "NrEvaluationDiff", "");
    public static final NumericValueId childDeductionFactor = new NumericValueId(instance, "ChildDeductionFactor", "");

    // Nrz
    public static final NumericValueId nrz575 = new NumericValueId(instance, "Nrz575", "");
    /**
     * The "_BC" suffix is upper case in the registered name but written "Bc" in the field name.
     */
    public static final NumericValueId nrz575Bc = new NumericValueId(instance, "Nrz575_BC", "");
    public static final NumericValueId nrz905 = new NumericValueId(instance, "Nrz905", "");
    public static final NumericValueId nrz905Bc = new NumericValueId(instance, "Nrz905_BC", "");
    public static final NumericValueId nrz920 = new NumericValueId(instance, "Nrz920", "");
    public static final NumericValueId nrz920Bc = new NumericValueId(instance, "Nrz920_BC", "");
    /**
     * This is the only IntegerValueId in the class; every other Nr and Nrz id is a NumericValueId.
     * Changing its type changes the kind of value registered under "Nrz045".
     */
    public static final IntegerValueId nrz045 = new IntegerValueId(instance, "Nrz045", "");
    public static final NumericValueId nrz046 = new NumericValueId(instance, "Nrz046", "");
    public static final NumericValueId nrz090 = new NumericValueId(instance, "Nrz090", "");
    public static final NumericValueId nrz150 = new NumericValueId(instance, "Nrz150", "");
    public static final NumericValueId nrz235 = new NumericValueId(instance, "Nrz235", "");
    public static final NumericValueId nrz285 = new NumericValueId(instance, "Nrz285", "");
    public static final NumericValueId nrz417 = new NumericValueId(instance, "Nrz417", "");
    public static final NumericValueId nrz457 = new NumericValueId(instance, "Nrz457", "");
    public static final NumericValueId nrz495 = new NumericValueId(instance, "Nrz495", "");
    public static final NumericValueId nrz499 = new NumericValueId(instance, "Nrz499", "");
    public static final NumericValueId nrz535 = new NumericValueId(instance, "Nrz535", "");
    public static final NumericValueId nrz550 = new NumericValueId(instance, "Nrz550", "");
    public static final NumericValueId nrz555 = new NumericValueId(instance, "Nrz555", "");
    public static final NumericValueId nrz560 = new NumericValueId(instance, "Nrz560", "");
    public static final NumericValueId nrz565 = new NumericValueId(instance, "Nrz565", "");
    public static final NumericValueId nrz570 = new NumericValueId(instance, "Nrz570", "");
    public static final NumericValueId nrz580 = new NumericValueId(instance, "Nrz580", "");
    public static final NumericValueId nrz602 = new NumericValueId(instance, "Nrz602", "");
    public static final NumericValueId nrz610 = new NumericValueId(instance, "Nrz610", "");
    public static final NumericValueId nrz720 = new NumericValueId(instance, "Nrz720", "");
    public static final NumericValueId nrz730 = new NumericValueId(instance, "Nrz730", "");
    public static final NumericValueId nrz735 = new NumericValueId(instance, "Nrz735", "");
    public static final NumericValueId nrz740 = new NumericValueId(instance, "Nrz740", "");
    public static final NumericValueId nrz745 = new NumericValueId(instance, "Nrz745", "");
    public static final NumericValueId nrz750 = new NumericValueId(instance, "Nrz750", "");
    public static final NumericValueId nrz755 = new NumericValueId(instance, "Nrz755", "");
    public static final NumericValueId nrz757 = new NumericValueId(instance, "Nrz757", "");
    public static final NumericValueId nrz760 = new NumericValueId(instance, "Nrz760", "");
    public static final NumericValueId nrz761 = new NumericValueId(instance, "Nrz761", "");
    public static final NumericValueId nrz762 = new NumericValueId(instance, "Nrz762", "");
    public static final NumericValueId nrz763 = new NumericValueId(instance, "Nrz763", "");
    public static final NumericValueId nrz765 = new NumericValueId(instance, "Nrz765", "");
    public static final NumericValueId nrz770 = new NumericValueId(instance, "Nrz770", "");
    public static final NumericValueId nrz796 = new NumericValueId(instance, "Nrz796", "");
    public static final NumericValueId nrz815 = new NumericValueId(instance, "Nrz815", "");
    public static final NumericValueId nrz820 = new NumericValueId(instance, "Nrz820", "");
    public static final NumericValueId nrz850 = new NumericValueId(instance, "Nrz850", "");
    public static final NumericValueId nrz855 = new NumericValueId(instance, "Nrz855", "");
    public static final NumericValueId nrz860 = new NumericValueId(instance, "Nrz860", "");
    public static final NumericValueId nrz867 = new NumericValueId(instance, "Nrz867", "");
    public static final NumericValueId nrz880 = new NumericValueId(instance, "Nrz880", "");
    public static final NumericValueId nrz897 = new NumericValueId(instance, "Nrz897", "");
    public static final NumericValueId nrz898 = new NumericValueId(instance, "Nrz898", "");
    public static final NumericValueId nrz900 = new NumericValueId(instance, "Nrz900", "");
    public static final NumericValueId nrz907 = new NumericValueId(instance, "Nrz907", "");
    public static final NumericValueId nrz910 = new NumericValueId(instance, "Nrz910", "");
    public static final NumericValueId nrz915 = new NumericValueId(instance, "Nrz915", "");
    public static final NumericValueId nrz935 = new NumericValueId(instance, "Nrz935", "");
    public static final NumericValueId nrz940 = new NumericValueId(instance, "Nrz940", "");
    public static final NumericValueId nrz942 = new NumericValueId(instance, "Nrz942", "");
    public static final NumericValueId nrz944 = new NumericValueId(instance, "Nrz944", "");
    public static final NumericValueId nrz946 = new NumericValueId(instance, "Nrz946", "");
    public static final NumericValueId nrz948 = new NumericValueId(instance, "Nrz948", "");
    public static final NumericValueId nrz950 = new NumericValueId(instance, "Nrz950", "");
    public static final NumericValueId nrz960 = new NumericValueId(instance, "Nrz960", "");

    // Bc
    public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);

    // Cb
    public static final FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
    public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");
    public static final FixedValueId cb027 = new FixedValueId(instance, "Cb027", "");
    public static final FixedValueId cb046 = new FixedValueId(instance, "Cb046", "");
    public static final FixedValueId cb047 = new FixedValueId(instance, "Cb047", "");
    public static final FixedValueId cb048 = new FixedValueId(instance, "Cb048", "");
    public static final FixedValueId cb049 = new FixedValueId(instance, "Cb049", "");
    public static final FixedValueId cb050 = new FixedValueId(instance, "Cb050", "");
    public static final FixedValueId cb053 = new FixedValueId(instance, "Cb053", "");
    public static final FixedValueId cb054 = new FixedValueId(instance, "Cb054", "");
    public static final FixedValueId cb055 = new FixedValueId(instance, "Cb055", "");
    public static final FixedValueId cb057 = new FixedValueId(instance, "Cb057", "");
    public static final FixedValueId cbErstmaligeOderNeueVertretung = new FixedValueId(instance, "CbErstmaligeOderNeueVertretung", "");
    public static final FixedValueId cbIsUnterstuetzung = new FixedValueId(instance, "CbIsUnterstuetzung", "");
    public static final FixedValueId cbz040 = new FixedValueId(instance, "Cbz040", "");
    public static final FixedValueId cbz041 = new FixedValueId(instance, "Cbz041", "");
    public static final FixedValueId cbz042 = new FixedValueId(instance, "Cbz042", "");
    public static final FixedValueId cbz043 = new FixedValueId(instance, "Cbz043", "");
    /**
     * Here the registered suffixes stay lower case ("_andere", "_beide"), unlike "_BC" and "_T"
     * above. The exact case must be kept when matching by name.
     */
    public static final FixedValueId cbz044Andere = new FixedValueId(instance, "Cbz044_andere", "");
    public static final FixedValueId cbz044Beide = new FixedValueId(instance, "Cbz044_beide", "");
    public static final FixedValueId cbz046 = new FixedValueId(instance, "Cbz046", "");

    // Liz
    public static final BooleanValueId liz944 = new BooleanValueId(instance, "Liz944", "", true);
    public static final BooleanValueId liz950 = new BooleanValueId(instance, "Liz950", "", true);

    // Ml
    public static final BooleanValueId ml000 = new BooleanValueId(instance, "Ml000", "", false);

    // Geburtstag
    public static final RangeValueId birthdayEg = new RangeValueId(instance, "Geburtstag_EG", "");
    public static final RangeValueId birthdaySt = new RangeValueId(instance, "Geburtstag_ST", "");

    // Dt
    public static final RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
    public static final RangeValueId dt003 = new RangeValueId(instance, "Dt003", "");
    public static final RangeValueId dt005 = new RangeValueId(instance, "Dt005", "");
    public static final RangeValueId dt762 = new RangeValueId(instance, "Dt762", "");
    public static final RangeValueId dt763 = new RangeValueId(instance, "Dt763", "");

    // Heimatort
    public static final BooleanValueId homeplaceEg = new BooleanValueId(instance, "Heimatort_EG", "", false);
    public static final BooleanValueId homeplaceSt = new BooleanValueId(instance, "Heimatort_ST", "", false);

    // Gemeinde
    public static final BooleanValueId municipalitySt = new BooleanValueId(instance, "Gemeinde_ST", "", false);

    // MkAhvNummer
    public static final BooleanValueId ahvNumberSt = new BooleanValueId(instance, "MkAhvNummer_ST", "", false);

    // Lb
    public static final ListValueId lb003 = new ListValueId(instance, "Lb003", "");
    public static final ListValueId lb004 = new ListValueId(instance, "Lb004", "");
    /**
     * lb83 is registered as "Lb8_3". It breaks the three-digit pattern of the other Lb ids, so
     * "Lb083" would not match it.
     */
    public static final ListValueId lb83 = new ListValueId(instance, "Lb8_3", "");
    public static final ListValueId lb015 = new ListValueId(instance, "Lb015", "");
    public static final ListValueId lb016 = new ListValueId(instance, "Lb016", "");
  }
}
