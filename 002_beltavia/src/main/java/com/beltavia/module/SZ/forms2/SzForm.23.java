package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the field ids of this form as constants; nothing here is computed, each id only binds a
 * key string to a value type and a namespace.
 */
public final class SzForm extends ValueConstants {

  // FORM Field Ids
  public static final class ContributionSection extends ValueNamespace {

    /**
     * A blank final that is assigned once in the static block and shared by all ids, so they all
     * hang off the same namespace object.
     */
    private static final ContributionSection SECTION;

    static {
      SECTION = new ContributionSection(instance, "GH");
    }

    /**
     * The string passed to each constructor is the key, not the Java field name. Renaming a field
     * leaves the key as it is, while editing the string gives a different id.
     */
    public static final BooleanValueId bc004 =
        new BooleanValueId(SECTION, "Bc004", "", false);
    public static final FixedValueId cb015 = new FixedValueId(SECTION, "Cb015", "");
    public static final FixedValueId cb019 = new FixedValueId(SECTION, "Cb019", "");
    public static final FixedValueId cb027 = new FixedValueId(SECTION, "Cb027", "");
    public static final FixedValueId cb046 = new FixedValueId(SECTION, "Cb046", "");
    public static final FixedValueId cb047 = new FixedValueId(SECTION, "Cb047", "");
    public static final FixedValueId cb048 = new FixedValueId(SECTION, "Cb048", "");
    public static final FixedValueId cb049 = new FixedValueId(SECTION, "Cb049", "");
    public static final FixedValueId cb050 = new FixedValueId(SECTION, "Cb050", "");
    public static final FixedValueId cb053 = new FixedValueId(SECTION, "Cb053", "");
    public static final FixedValueId cb054 = new FixedValueId(SECTION, "Cb054", "");
    public static final FixedValueId cb055 = new FixedValueId(SECTION, "Cb055", "");
    public static final FixedValueId cb057 = new FixedValueId(SECTION, "Cb057", "");
    
    /**
     * These keys are descriptive rather than numbered, and the Java names do not spell them out,
     * so search by the key string (for example "CbIsUnterstuetzung") and not by the field name.
     */
    public static final FixedValueId firstOrNewRepresentation = 
        new FixedValueId(SECTION, "CbErstmaligeOderNeueVertretung", "");
    public static final FixedValueId isSupport = 
        new FixedValueId(SECTION, "CbIsUnterstuetzung", "");
    
    public static final FixedValueId cbz040 = new FixedValueId(SECTION, "Cbz040", "");
    public static final FixedValueId cbz041 = new FixedValueId(SECTION, "Cbz041", "");
    public static final FixedValueId cbz042 = new FixedValueId(SECTION, "Cbz042", "");
    public static final FixedValueId cbz043 = new FixedValueId(SECTION, "Cbz043", "");
    /**
     * Both ids carry the number 044 and are told apart only by the key suffixes "_andere" and
     * "_beide".
     */
    public static final FixedValueId cbz044Other = new FixedValueId(SECTION, "Cbz044_andere", "");
    public static final FixedValueId cbz044Both = new FixedValueId(SECTION, "Cbz044_beide", "");
    public static final FixedValueId cbz046 = new FixedValueId(SECTION, "Cbz046", "");
    
    /**
     * A NumericValueId listed among the Fixed ids. The key prefix does not decide the type; the
     * declared class does.
     */
    public static final NumericValueId childDeductionFactor = new NumericValueId(SECTION, "ChildDeductionFactor", "");
    public static final RangeValueId dt002 = new RangeValueId(SECTION, "Dt002", "");
    public static final RangeValueId dt003 = new RangeValueId(SECTION, "Dt003", "");
    public static final RangeValueId dt005 = new RangeValueId(SECTION, "Dt005", "");
    public static final RangeValueId dt762 = new RangeValueId(SECTION, "Dt762", "");
    public static final RangeValueId dt763 = new RangeValueId(SECTION, "Dt763", "");
    /**
     * Keys ending in _EG or _ST come in pairs that differ only in that suffix. The Java names keep
     * the suffix as Eg or St.
     */
    public static final RangeValueId birthdayEg = new RangeValueId(SECTION, "Geburtstag_EG", "");
    public static final RangeValueId birthdaySt = new RangeValueId(SECTION, "Geburtstag_ST", "");

    /**
     * Boolean ids pass a fourth constructor argument, which is false here and for every other
     * boolean except liz944 and liz950.
     */
    public static final BooleanValueId municipalitySt = new BooleanValueId(SECTION, "Gemeinde_ST", "", false);
    public static final BooleanValueId hometownEg = new BooleanValueId(SECTION, "Heimatort_EG", "", false);
    public static final BooleanValueId hometownSt = new BooleanValueId(SECTION, "Heimatort_ST", "", false);
    public static final ListValueId lb003 = new ListValueId(SECTION, "Lb003", "");
    public static final ListValueId lb004 = new ListValueId(SECTION, "Lb004", "");
    public static final ListValueId lb015 = new ListValueId(SECTION, "Lb015", "");
    public static final ListValueId lb016 = new ListValueId(SECTION, "Lb016", "");
    public static final ListValueId lb8_3 = new ListValueId(SECTION, "Lb8_3", "");
    /**
     * liz944 and liz950 are the only ids in this section built with true as the last argument.
     */
    public static final BooleanValueId liz944 = new BooleanValueId(SECTION, "Liz944", "", true);
    public static final BooleanValueId liz950 = new BooleanValueId(SECTION, "Liz950", "", true);
    public static final BooleanValueId ahvNumberSt = new BooleanValueId(SECTION, "MkAhvNummer_ST", "", false);

    public static final BooleanValueId ml000 = new BooleanValueId(SECTION, "Ml000", "", false);
    
    public static final NumericValueId nr033 = new NumericValueId(SECTION, "Nr033", "");
    public static final NumericValueId nr034 = new NumericValueId(SECTION, "Nr034", "");
    public static final NumericValueId nr037 = new NumericValueId(SECTION, "Nr037", "");
    public static final NumericValueId nr038 = new NumericValueId(SECTION, "Nr038", "");
    public static final NumericValueId nr040 = new NumericValueId(SECTION, "Nr040", "");
    public static final NumericValueId nr041 = new NumericValueId(SECTION, "Nr041", "");
    public static final NumericValueId nr061 = new NumericValueId(SECTION, "Nr061", "");
    public static final NumericValueId nr074 = new NumericValueId(SECTION, "Nr074", "");
    public static final NumericValueId nr082 = new NumericValueId(SECTION, "Nr082", "");
    public static final NumericValueId nr084 = new NumericValueId(SECTION, "Nr084", "");
    public static final NumericValueId nr085 = new NumericValueId(SECTION, "Nr085", "");
    public static final NumericValueId nr086 = new NumericValueId(SECTION, "Nr086", "");
    public static final NumericValueId nr087 = new NumericValueId(SECTION, "Nr087", "");
    public static final NumericValueId nr088 = new NumericValueId(SECTION, "Nr088", "");
    public static final NumericValueId nr089 = new NumericValueId(SECTION, "Nr089", "");
    public static final NumericValueId nr090 = new NumericValueId(SECTION, "Nr090", "");
    public static final NumericValueId nr091 = new NumericValueId(SECTION, "Nr091", "");
    public static final NumericValueId nr092 = new NumericValueId(SECTION, "Nr092", "");
    public static final NumericValueId nr093 = new NumericValueId(SECTION, "Nr093", "");
    public static final NumericValueId nr094 = new NumericValueId(SECTION, "Nr094", "");

    /**
     * Several keys in this group contain underscores that the Java names drop, for example
     * nr740LiegT for "Nr740Lieg_T" and nr740T for "Nr740_T". A key therefore cannot be rebuilt
     * mechanically from the field name.
     */
    public static final NumericValueId nr740Lieg = new NumericValueId(SECTION, "Nr740Lieg", "");
    public static final NumericValueId nr740LiegT = new NumericValueId(SECTION, "Nr740Lieg_T", "");
    public static final NumericValueId nr740_1 = new NumericValueId(SECTION, "Nr740_1", "");
    public static final NumericValueId nr740_2 = new NumericValueId(SECTION, "Nr740_2", "");
    public static final NumericValueId nr740T = new NumericValueId(SECTION, "Nr740_T", "");
    public static final NumericValueId nr740Total = new NumericValueId(SECTION, "Nr740_Total", "");
    public static final NumericValueId nr740Weitere = new NumericValueId(SECTION, "Nr740_Weitere", "");
    public static final NumericValueId nr750 = new NumericValueId(SECTION, "Nr750", "");

    public static final NumericValueId nrEvaluationDiff = new NumericValueId(SECTION, "NrEvaluationDiff", "");
    /**
     * nrz045 is the only Nrz id declared as an IntegerValueId; its numbered neighbours are
     * NumericValueId, so code handling it goes through a different id type.
     */
    public static final IntegerValueId nrz045 = new IntegerValueId(SECTION, "Nrz045", "");

    public static final NumericValueId nrz046 = new NumericValueId(SECTION, "Nrz046", "");
    public static final NumericValueId nrz090 = new NumericValueId(SECTION, "Nrz090", "");
    public static final NumericValueId nrz150 = new NumericValueId(SECTION, "Nrz150", "");

    public static final NumericValueId nrz235 = new NumericValueId(SECTION, "Nrz235", "");

    public static final NumericValueId nrz285 = new NumericValueId(SECTION, "Nrz285", "");
    public static final NumericValueId nrz417 = new NumericValueId(SECTION, "Nrz417", "");

    public static final NumericValueId nrz457 = new NumericValueId(SECTION, "Nrz457", "");
    public static final NumericValueId nrz495 = new NumericValueId(SECTION, "Nrz495", "");
    public static final NumericValueId nrz499 = new NumericValueId(SECTION, "Nrz499", "");
    public static final NumericValueId nrz535 = new NumericValueId(SECTION, "Nrz535", "");
    public static final NumericValueId nrz550 = new NumericValueId(SECTION, "Nrz550", "");
    public static final NumericValueId nrz555 = new NumericValueId(SECTION, "Nrz555", "");
    public static final NumericValueId nrz560 = new NumericValueId(SECTION, "Nrz560", "");
    public static final NumericValueId nrz565 = new NumericValueId(SECTION, "Nrz565", "");
    public static final NumericValueId nrz570 = new NumericValueId(SECTION, "Nrz570", "");
    public static final NumericValueId nrz575 = new NumericValueId(SECTION, "Nrz575", "");
    /**
     * Keys with the suffix "_BC" (Nrz575_BC, Nrz905_BC, Nrz920_BC) are separate ids from their
     * plain counterparts declared next to them, not aliases.
     */
    public static final NumericValueId nrz575Bc = new NumericValueId(SECTION, "Nrz575_BC", "");
    public static final NumericValueId nrz580 = new NumericValueId(SECTION, "Nrz580", "");
    public static final NumericValueId nrz602 = new NumericValueId(SECTION, "Nrz602", "");
    public static final NumericValueId nrz610 = new NumericValueId(SECTION, "Nrz610", "");

    public static final NumericValueId nrz720 = new NumericValueId(SECTION, "Nrz720", "");

    public static final NumericValueId nrz730 = new NumericValueId(SECTION, "Nrz730", "");
    public static final NumericValueId nrz735 = new NumericValueId(SECTION, "Nrz735", "");
    public static final NumericValueId nrz740 = new NumericValueId(SECTION, "Nrz740", "");

    public static final NumericValueId nrz745 = new NumericValueId(SECTION, "Nrz745", "");
    public static final NumericValueId nrz750 = new NumericValueId(SECTION, "Nrz750", "");
    public static final NumericValueId nrz755 = new NumericValueId(SECTION, "Nrz755", "");
    public static final NumericValueId nrz757 = new NumericValueId(SECTION, "Nrz757", "");
    public static final NumericValueId nrz760 = new NumericValueId(SECTION, "Nrz760", "");
    public static final NumericValueId nrz761 = new NumericValueId(SECTION, "Nrz761", "");
    public static final NumericValueId nrz762 = new NumericValueId(SECTION, "Nrz762", "");
    public static final NumericValueId nrz763 = new NumericValueId(SECTION, "Nrz763", "");

    public static final NumericValueId nrz765 = new NumericValueId(SECTION, "Nrz765", "");
    public static final NumericValueId nrz770 = new NumericValueId(SECTION, "Nrz770", "");
    public static final NumericValueId nrz796 = new NumericValueId(SECTION, "Nrz796", "");
    public static final NumericValueId nrz815 = new NumericValueId(SECTION, "Nrz815", "");
    public static final NumericValueId nrz820 = new NumericValueId(SECTION, "Nrz820", "");

    public static final NumericValueId nrz850 = new NumericValueId(SECTION, "Nrz850", "");
    public static final NumericValueId nrz855 = new NumericValueId(SECTION, "Nrz855", "");
    public static final NumericValueId nrz860 = new NumericValueId(SECTION, "Nrz860", "");
    public static final NumericValueId nrz867 = new NumericValueId(SECTION, "Nrz867", "");
    public static final NumericValueId nrz880 = new NumericValueId(SECTION, "Nrz880", "");

    public static final NumericValueId nrz897 = new NumericValueId(SECTION, "Nrz897", "");
    public static final NumericValueId nrz898 = new NumericValueId(SECTION, "Nrz898", "");
    public static final NumericValueId nrz900 = new NumericValueId(SECTION, "Nrz900", "");
    public static final NumericValueId nrz905 = new NumericValueId(SECTION, "Nrz905", "");
    public static final NumericValueId nrz905Bc = new NumericValueId(SECTION, "Nrz905_BC", "");
    public static final NumericValueId nrz907 = new NumericValueId(SECTION, "Nrz907", "");
    public static final NumericValueId nrz910 = new NumericValueId(SECTION, "Nrz910", "");
    public static final NumericValueId nrz915 = new NumericValueId(SECTION, "Nrz915", "");
    public static final NumericValueId nrz920 = new NumericValueId(SECTION, "Nrz920", "");
    public static final NumericValueId nrz920Bc = new NumericValueId(SECTION, "Nrz920_BC", "");
    public static final NumericValueId nrz935 = new NumericValueId(SECTION, "Nrz935", "");
    public static final NumericValueId nrz940 = new NumericValueId(SECTION, "Nrz940", "");
    public static final NumericValueId nrz942 = new NumericValueId(SECTION, "Nrz942", "");
    public static final NumericValueId nrz944 = new NumericValueId(SECTION, "Nrz944", "");
    public static final NumericValueId nrz946 = new NumericValueId(SECTION, "Nrz946", "");
    public static final NumericValueId nrz948 = new NumericValueId(SECTION, "Nrz948", "");
    public static final NumericValueId nrz950 = new NumericValueId(SECTION, "Nrz950", "");
    public static final NumericValueId nrz960 = new NumericValueId(SECTION, "Nrz960", "");
  }

}
