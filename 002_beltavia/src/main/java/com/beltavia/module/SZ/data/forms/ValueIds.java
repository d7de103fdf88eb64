package com.beltavia.module.SZ.data.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Value identifiers of module SZ.
 */
public final class ValueIds extends ValueConstants {

  /**
   * Module root namespace with code "SZ". Nested groups read it as ValueIds.root, which makes the
   * JVM initialize ValueIds first, so root is never null when a group's instance is built. Being
   * private, only the nested groups can attach to it.
   */
  private static final ValueIds root = new ValueIds("SZ");

  /**
   * Group G4.
   */
  public static final class CodeGroup extends ValueNamespace {

    /**
     * A compile-time constant. Reading CodeGroup.formCode copies "G4" into the caller and does not
     * initialize CodeGroup, so no ids are created by that read. The constructor on the next line
     * receives the same literal; change both together or they will differ.
     */
    public static final String formCode = "G4";
    /**
     * Must stay above every id field. Static fields initialize in text order, so an id declared
     * before this line would receive a null namespace. Parent is the module root, and the group
     * code matches formCode.
     */
    private static final CodeGroup instance = new CodeGroup(ValueIds.root, "G4");

    /**
     * Each id is bound to this group at construction. The key string, not the field name, is what
     * the constructor receives, so renaming a field leaves the key unchanged. Editing a key
     * changes the identifier itself. Date ids are RangeValueIds; the rest of this group is
     * numeric.
     */
    public static final RangeValueId date000 = new RangeValueId(instance, "Dt000", "");
    public static final RangeValueId dateTaxableUntil = new RangeValueId(instance, "DtSteuerpflichtBis", "");
    public static final RangeValueId dateTaxableFrom = new RangeValueId(instance, "DtSteuerpflichtVon", "");
    /**
     * Numbered ids come in blocks of four: a base id and three parts. The key adds a suffix
     * matching the part number, so nr004Part2 carries key "Nr004_2". A new block should keep the
     * base key, the suffix and the field name in step.
     */
    public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
    public static final NumericValueId nr001Part1 = new NumericValueId(instance, "Nr001_1", "");
    public static final NumericValueId nr001Part2 = new NumericValueId(instance, "Nr001_2", "");
    public static final NumericValueId nr001Part3 = new NumericValueId(instance, "Nr001_3", "");
    public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
    public static final NumericValueId nr002Part1 = new NumericValueId(instance, "Nr002_1", "");
    public static final NumericValueId nr002Part2 = new NumericValueId(instance, "Nr002_2", "");
    public static final NumericValueId nr002Part3 = new NumericValueId(instance, "Nr002_3", "");
    public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
    public static final NumericValueId nr003Part1 = new NumericValueId(instance, "Nr003_1", "");
    public static final NumericValueId nr003Part2 = new NumericValueId(instance, "Nr003_2", "");
    public static final NumericValueId nr003Part3 = new NumericValueId(instance, "Nr003_3", "");
    public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
    public static final NumericValueId nr004Part1 = new NumericValueId(instance, "Nr004_1", "");
    public static final NumericValueId nr004Part2 = new NumericValueId(instance, "Nr004_2", "");
    public static final NumericValueId nr004Part3 = new NumericValueId(instance, "Nr004_3", "");
    public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
    public static final NumericValueId nr005Part1 = new NumericValueId(instance, "Nr005_1", "");
    public static final NumericValueId nr005Part2 = new NumericValueId(instance, "Nr005_2", "");
    public static final NumericValueId nr005Part3 = new NumericValueId(instance, "Nr005_3", "");
    public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
    public static final NumericValueId nr006Part1 = new NumericValueId(instance, "Nr006_1", "");
    public static final NumericValueId nr006Part2 = new NumericValueId(instance, "Nr006_2", "");
    public static final NumericValueId nr006Part3 = new NumericValueId(instance, "Nr006_3", "");

    /**
     * Adds this group's ids through addValueId. It always adds to the static instance, not to
     * this, so every id lands in the one CodeGroup namespace whichever object the call runs on.
     * Constructing a field with instance as owner is a separate step from listing it here; a new
     * id needs both. Each id appears in the list once.
     */
    @Override
    protected void registerValueIds() {
      // Order follows the form: the date ids, then blocks in rising number order, then the
      // unnumbered text and day ids at the end. A new id should go into its number's block so the
      // list stays easy to compare against the field declarations.
      instance.addValueId(date000);
      instance.addValueId(dateTaxableUntil);
      instance.addValueId(dateTaxableFrom);
      instance.addValueId(nr001);
      instance.addValueId(nr001Part1);
      instance.addValueId(nr001Part2);
      instance.addValueId(nr001Part3);
      instance.addValueId(nr002);
      instance.addValueId(nr002Part1);
      instance.addValueId(nr002Part2);
      instance.addValueId(nr002Part3);
      instance.addValueId(nr003);
      instance.addValueId(nr003Part1);
      instance.addValueId(nr003Part2);
      instance.addValueId(nr003Part3);
      instance.addValueId(nr004);
      instance.addValueId(nr004Part1);
      instance.addValueId(nr004Part2);
      instance.addValueId(nr004Part3);
      instance.addValueId(nr005);
      instance.addValueId(nr005Part1);
      instance.addValueId(nr005Part2);
      instance.addValueId(nr005Part3);
      instance.addValueId(nr006);
      instance.addValueId(nr006Part1);
      instance.addValueId(nr006Part2);
      instance.addValueId(nr006Part3);
      instance.addValueId(nr007);
      instance.addValueId(nr007Part1);
      instance.addValueId(nr007Part2);
      instance.addValueId(nr007Part3);
      instance.addValueId(nr008);
      instance.addValueId(nr008Part1);
      instance.addValueId(nr008Part2);
      instance.addValueId(nr008Part3);
      instance.addValueId(nr009);
      instance.addValueId(nr009Part1);
      instance.addValueId(nr009Part2);
      instance.addValueId(nr009Part3);
      instance.addValueId(nr010);
      instance.addValueId(nr010Part1);
      instance.addValueId(nr010Part2);
      instance.addValueId(nr010Part3);
      instance.addValueId(nr011);
      instance.addValueId(nr011Part1);
      instance.addValueId(nr011Part2);
      instance.addValueId(nr011Part3);
      instance.addValueId(nr012);
      instance.addValueId(nr012Part1);
      instance.addValueId(nr012Part2);
      instance.addValueId(nr012Part3);
      instance.addValueId(nr013);
      instance.addValueId(nr013Part1);
      instance.addValueId(nr013Part2);
      instance.addValueId(nr013Part3);
      instance.addValueId(nr014);
      instance.addValueId(nr014Part1);
      instance.addValueId(nr014Part2);
      instance.addValueId(nr014Part3);
      instance.addValueId(nr015);
      instance.addValueId(nr015Part1);
      instance.addValueId(nr015Part2);
      instance.addValueId(nr015Part3);
      instance.addValueId(nr016);
      instance.addValueId(nr016Part1);
      instance.addValueId(nr016Part2);
      instance.addValueId(nr016Part3);
      instance.addValueId(nr017);
      instance.addValueId(nr017Part1);
      instance.addValueId(nr017Part2);
      instance.addValueId(nr017Part3);
      instance.addValueId(nr018);
      instance.addValueId(nr018Part1);
      instance.addValueId(nr018Part2);
      instance.addValueId(nr018Part3);
      instance.addValueId(nr019);
      instance.addValueId(nr019Part1);
      instance.addValueId(nr019Part2);
      instance.addValueId(nr019Part3);
      instance.addValueId(nr020);
      instance.addValueId(nr020Part1);
      instance.addValueId(nr020Part2);
      instance.addValueId(nr020Part3);
      instance.addValueId(nr021);
      instance.addValueId(nr021Part1);
      instance.addValueId(nr021Part2);
      instance.addValueId(nr021Part3);
      instance.addValueId(nr022);
      instance.addValueId(nr022Part1);
      instance.addValueId(nr022Part2);
      instance.addValueId(nr022Part3);
      instance.addValueId(nr023);
      instance.addValueId(nr023Part1);
      instance.addValueId(nr023Part2);
      instance.addValueId(nr023Part3);
      instance.addValueId(nr024);
      instance.addValueId(nr024Part1);
      instance.addValueId(nr024Part2);
      instance.addValueId(nr024Part3);
      instance.addValueId(nr025);
      instance.addValueId(nr025Part1);
      instance.addValueId(nr025Part2);
      instance.addValueId(nr025Part3);
      instance.addValueId(nr026);
      instance.addValueId(nr026Part1);
      instance.addValueId(nr026Part2);
      instance.addValueId(nr026Part3);
      instance.addValueId(nr027);
      instance.addValueId(nr027Part1);
      instance.addValueId(nr027Part2);
      instance.addValueId(nr027Part3);
      instance.addValueId(nr031);
      instance.addValueId(nr031Part1);
      instance.addValueId(nr031Part2);
      instance.addValueId(nr031Part3);
      instance.addValueId(nr032);
      instance.addValueId(nr032Part1);
      instance.addValueId(nr032Part2);
      instance.addValueId(nr032Part3);
      instance.addValueId(nr033);
      instance.addValueId(nr033Part1);
      instance.addValueId(nr033Part2);
      instance.addValueId(nr033Part3);
      instance.addValueId(nr034);
      instance.addValueId(nr034Part1);
      instance.addValueId(nr034Part2);
      instance.addValueId(nr034Part3);
      instance.addValueId(nr035);
      instance.addValueId(nr035Part1);
      instance.addValueId(nr035Part2);
      instance.addValueId(nr035Part3);
      instance.addValueId(nr036);
      // Variant ids of a number sit inside that number's block, between the base id and its parts.
      // nr036T and its three parts come after nr036 and before nr036Part1.
      instance.addValueId(nr036T);
      instance.addValueId(nr036TPart1);
      instance.addValueId(nr036TPart2);
      instance.addValueId(nr036TPart3);
      instance.addValueId(nr036Part1);
      instance.addValueId(nr036Part2);
      instance.addValueId(nr036Part3);
      instance.addValueId(nr037);
      instance.addValueId(nr037Part1);
      instance.addValueId(nr037Part2);
      instance.addValueId(nr037Part3);
      instance.addValueId(nr038);
      instance.addValueId(nr038Part1);
      instance.addValueId(nr038Part2);
      instance.addValueId(nr038Part3);
      instance.addValueId(nr039);
      instance.addValueId(nr039Part1);
      instance.addValueId(nr039Part2);
      instance.addValueId(nr039Part3);
      instance.addValueId(nr041);
      instance.addValueId(nr041Part1);
      instance.addValueId(nr041Part2);
      instance.addValueId(nr041Part3);
      instance.addValueId(nr042);
      instance.addValueId(nr042Part1);
      instance.addValueId(nr042Part2);
      instance.addValueId(nr042Part3);
      instance.addValueId(nr043);
      instance.addValueId(nr043Part1);
      instance.addValueId(nr043Part2);
      instance.addValueId(nr043Part3);
      instance.addValueId(nr044);
      instance.addValueId(nr044Part1);
      instance.addValueId(nr044Part2);
      instance.addValueId(nr044Part3);
      instance.addValueId(nr045);
      instance.addValueId(nr045Part1);
      instance.addValueId(nr045Part2);
      instance.addValueId(nr045Part3);
      // From here the fields are named numberNNN with parts numberNNN_K, not nrNNNPartK. Each name
      // has to be written exactly as declared, so keep to the spelling of the block being touched.
      instance.addValueId(number046);
      instance.addValueId(number046_1);
      instance.addValueId(number046_2);
      instance.addValueId(number046_3);
      instance.addValueId(number047);
      instance.addValueId(number047_1);
      instance.addValueId(number047_2);
      instance.addValueId(number047_3);
      instance.addValueId(number048);
      instance.addValueId(number048_1);
      instance.addValueId(number048_2);
      instance.addValueId(number048_3);
      instance.addValueId(number049);
      instance.addValueId(number049_1);
      instance.addValueId(number049_2);
      instance.addValueId(number049_3);
      instance.addValueId(number050);
      instance.addValueId(number050_1);
      instance.addValueId(number050_2);
      instance.addValueId(number050_3);
      instance.addValueId(number051);
      instance.addValueId(number051_1);
      instance.addValueId(number051_2);
      instance.addValueId(number051_3);
      instance.addValueId(number052);
      instance.addValueId(number052_1);
      instance.addValueId(number052_2);
      instance.addValueId(number052_3);
      instance.addValueId(number053);
      instance.addValueId(number053_1);
      instance.addValueId(number053_2);
      instance.addValueId(number053_3);
      instance.addValueId(number054);
      instance.addValueId(number054_1);
      instance.addValueId(number054_2);
      instance.addValueId(number054_3);
      instance.addValueId(number055);
      instance.addValueId(number055_1);
      instance.addValueId(number055_2);
      instance.addValueId(number055_3);
      instance.addValueId(number056);
      instance.addValueId(number056_1);
      instance.addValueId(number056_2);
      instance.addValueId(number056_3);
      instance.addValueId(number057);
      instance.addValueId(number057_1);
      instance.addValueId(number057_2);
      instance.addValueId(number057_3);
      instance.addValueId(number058);
      instance.addValueId(number058_1);
      instance.addValueId(number058_2);
      instance.addValueId(number058_3);
      instance.addValueId(number059);
      instance.addValueId(number059_1);
      instance.addValueId(number059_2);
      instance.addValueId(number059_3);
      instance.addValueId(number060);
      instance.addValueId(number060_1);
      instance.addValueId(number060_2);
      instance.addValueId(number060_3);
      instance.addValueId(number061);
      instance.addValueId(number061_1);
      instance.addValueId(number061_2);
      instance.addValueId(number061_3);
      instance.addValueId(number062);
      instance.addValueId(number062_1);
      instance.addValueId(number062_2);
      instance.addValueId(number062_3);
      instance.addValueId(number063);
      instance.addValueId(number063_1);
      instance.addValueId(number063_2);
      instance.addValueId(number063_3);
      instance.addValueId(number064);
      instance.addValueId(number064_1);
      instance.addValueId(number064_2);
      instance.addValueId(number064_3);
      instance.addValueId(number065);
      instance.addValueId(number065_1);
      instance.addValueId(number065_2);
      instance.addValueId(number065_3);
      instance.addValueId(number066);
      instance.addValueId(number066_1);
      instance.addValueId(number066_2);
      instance.addValueId(number066_3);
      instance.addValueId(number067);
      instance.addValueId(number067_1);
      instance.addValueId(number067_2);
      instance.addValueId(number067_3);
      instance.addValueId(number068);
      instance.addValueId(number068_1);
      instance.addValueId(number068_2);
      instance.addValueId(number068_3);
      instance.addValueId(number069);
      instance.addValueId(number069_1);
      instance.addValueId(number069_2);
      instance.addValueId(number069_3);
      instance.addValueId(number070);
      instance.addValueId(number070_1);
      instance.addValueId(number070_2);
      instance.addValueId(number070_3);
      instance.addValueId(number071);
      instance.addValueId(number071_1);
      instance.addValueId(number071_2);
      instance.addValueId(number071_3);
      instance.addValueId(number072);
      // Same variant layout as nr036T: base id, then the T id and its parts, then the base parts.
      instance.addValueId(number072T);
      instance.addValueId(number072T_1);
      instance.addValueId(number072T_2);
      instance.addValueId(number072T_3);
      instance.addValueId(number072_1);
      instance.addValueId(number072_2);
      instance.addValueId(number072_3);
      instance.addValueId(number075);
      instance.addValueId(number075_1);
      instance.addValueId(number075_2);
      instance.addValueId(number075_3);
      instance.addValueId(number076);
      instance.addValueId(number076_1);
      instance.addValueId(number076_2);
      instance.addValueId(number076_3);
      instance.addValueId(number077);
      instance.addValueId(number077_1);
      instance.addValueId(number077_2);
      instance.addValueId(number077_3);
      // The base id of this block uses the numberNNN spelling while its parts go back to
      // nrNNNPartK. Both spellings belong to block 078.
      instance.addValueId(number078);
      instance.addValueId(nr078Part1);
      instance.addValueId(nr078Part2);
      instance.addValueId(nr078Part3);
      instance.addValueId(nr079);
      instance.addValueId(nr079Part1);
      instance.addValueId(nr079Part2);
      instance.addValueId(nr079Part3);
      instance.addValueId(nr080);
      instance.addValueId(nr080Part1);
      instance.addValueId(nr080Part2);
      instance.addValueId(nr080Part3);
      instance.addValueId(nr081);
      instance.addValueId(nr081Part1);
      instance.addValueId(nr081Part2);
      instance.addValueId(nr081Part3);
      instance.addValueId(nr082);
      instance.addValueId(nr082Part1);
      instance.addValueId(nr082Part2);
      instance.addValueId(nr082Part3);
      instance.addValueId(nr083);
      instance.addValueId(nr083Part1);
      instance.addValueId(nr083Part2);
      instance.addValueId(nr083Part3);
      instance.addValueId(nr084);
      instance.addValueId(nr084Part1);
      instance.addValueId(nr084Part2);
      instance.addValueId(nr084Part3);
      instance.addValueId(nr085);
      instance.addValueId(nr085Part1);
      instance.addValueId(nr085Part2);
      instance.addValueId(nr085Part3);
      instance.addValueId(nr086);
      instance.addValueId(nr086Part1);
      instance.addValueId(nr086Part2);
      instance.addValueId(nr086Part3);
      instance.addValueId(nr087);
      instance.addValueId(nr087Part1);
      instance.addValueId(nr087Part2);
      instance.addValueId(nr087Part3);
      instance.addValueId(nr088);
      instance.addValueId(nr088Part1);
      instance.addValueId(nr088Part2);
      instance.addValueId(nr088Part3);
      instance.addValueId(nr089);
      instance.addValueId(nr089Part1);
      instance.addValueId(nr089Part2);
      instance.addValueId(nr089Part3);
      instance.addValueId(nr090);
      instance.addValueId(nr090Part1);
      instance.addValueId(nr090Part2);
      instance.addValueId(nr090Part3);
      instance.addValueId(nr091);
      // Block 091 holds two variants, a and b, each with three parts. They are listed before the
      // base parts, as with the T variants.
      instance.addValueId(nr091a);
      instance.addValueId(nr091aPart1);
      instance.addValueId(nr091aPart2);
      instance.addValueId(nr091aPart3);
      instance.addValueId(nr091b);
      instance.addValueId(nr091bPart1);
      instance.addValueId(nr091bPart2);
      instance.addValueId(nr091bPart3);
      instance.addValueId(nr091Part1);
      instance.addValueId(nr091Part2);
      instance.addValueId(nr091Part3);
      instance.addValueId(nr092);
      instance.addValueId(nr092Part1);
      instance.addValueId(nr092Part2);
      instance.addValueId(nr092Part3);
      instance.addValueId(nr094);
      instance.addValueId(nr094Part1);
      instance.addValueId(nr094Part2);
      instance.addValueId(nr094Part3);
      instance.addValueId(nr095);
      instance.addValueId(nr095Part1);
      instance.addValueId(nr095Part2);
      instance.addValueId(nr095Part3);
      instance.addValueId(nr096);
      instance.addValueId(nr096Part1);
      instance.addValueId(nr096Part2);
      instance.addValueId(nr096Part3);
      instance.addValueId(nr097);
      instance.addValueId(nr097Part1);
      instance.addValueId(nr097Part2);
      instance.addValueId(nr097Part3);
      instance.addValueId(nr098);
      instance.addValueId(nr098Part1);
      instance.addValueId(nr098Part2);
      instance.addValueId(nr098Part3);
      instance.addValueId(nr100);
      instance.addValueId(nr100Part1);
      instance.addValueId(nr100Part2);
      instance.addValueId(nr100Part3);
      instance.addValueId(nr101);
      instance.addValueId(nr101Part1);
      instance.addValueId(nr101Part2);
      instance.addValueId(nr101Part3);
      // Ids outside the numbered blocks, registered after all of them.
      instance.addValueId(taxableDays);
      instance.addValueId(tx007);
      instance.addValueId(tx008);
      instance.addValueId(tx009);
      instance.addValueId(txMunicipality);
      instance.addValueId(txNamesAndAddress);
      instance.addValueId(txPidNumber);
    }

  }

  /**
   * Group GH.
   */
  public static final class MainFormFields extends ValueNamespace {

    /**
     * A compile-time constant like CodeGroup.formCode. Reading it does not initialize
     * MainFormFields, and the literal passed to the constructor below must match it.
     */
    public static final String formCode = "GH";
    /**
     * Must precede every id field for the same text-order reason as in CodeGroup. Otherwise those
     * ids would be built with a null namespace.
     */
    private static final MainFormFields instance = new MainFormFields(ValueIds.root, "GH");

    /**
     * Boolean ids take a fourth argument, and every one in this group passes false. Keys follow
     * the field number, so bc003 carries "Bc003".
     */
    public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
    public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
    public static final BooleanValueId bc003 = new BooleanValueId(instance, "Bc003", "", false);
    public static final BooleanValueId bc004 = new BooleanValueId(instance, "Bc004", "", false);
    /**
     * The key keeps its own spelling, underscore and capitals, "Beruf_EG", while the field is
     * berufEg. Code that looks values up by key needs the string as written here, not one built
     * from the field name.
     */
    public static final BooleanValueId berufEg = new BooleanValueId(instance, "Beruf_EG", "", false);
    public static final BooleanValueId berufSt = new BooleanValueId(instance, "Beruf_ST", "", false);
    /**
     * Fixed ids share one pattern: the key number equals the field number, for example cb039
     * carries "Cb039". The numbering is not contiguous, so a field's position in this list says
     * nothing about its key. Never renumber a field to close a gap, since that would change its
     * key.
     */
    public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
    public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
    public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
    public static final FixedValueId cb003 = new FixedValueId(instance, "Cb003", "");
    public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
    public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
    public static final FixedValueId cb006 = new FixedValueId(instance, "Cb006", "");
    public static final FixedValueId cb007 = new FixedValueId(instance, "Cb007", "");
    public static final FixedValueId cb008 = new FixedValueId(instance, "Cb008", "");
    public static final FixedValueId cb009 = new FixedValueId(instance, "Cb009", "");
    public static final FixedValueId cb010 = new FixedValueId(instance, "Cb010", "");
    public static final FixedValueId cb011 = new FixedValueId(instance, "Cb011", "");
    public static final FixedValueId cb012 = new FixedValueId(instance, "Cb012", "");
    public static final FixedValueId cb013 = new FixedValueId(instance, "Cb013", "");
    public static final FixedValueId cb014 = new FixedValueId(instance, "Cb014", "");
    public static final FixedValueId cb015 = new FixedValueId(instance, "Cb015", "");
    public static final FixedValueId cb016 = new FixedValueId(instance, "Cb016", "");
    public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");
    public static final FixedValueId cb020 = new FixedValueId(instance, "Cb020", "");
    public static final FixedValueId cb021 = new FixedValueId(instance, "Cb021", "");
    public static final FixedValueId cb022 = new FixedValueId(instance, "Cb022", "");
    public static final FixedValueId cb023 = new FixedValueId(instance, "Cb023", "");
    public static final FixedValueId cb024 = new FixedValueId(instance, "Cb024", "");
    public static final FixedValueId cb025 = new FixedValueId(instance, "Cb025", "");
    public static final FixedValueId cb026 = new FixedValueId(instance, "Cb026", "");
    public static final FixedValueId cb027 = new FixedValueId(instance, "Cb027", "");
    public static final FixedValueId cb028 = new FixedValueId(instance, "Cb028", "");
    public static final FixedValueId cb029 = new FixedValueId(instance, "Cb029", "");
    public static final FixedValueId cb030 = new FixedValueId(instance, "Cb030", "");
    public static final FixedValueId cb031 = new FixedValueId(instance, "Cb031", "");
    public static final FixedValueId cb032 = new FixedValueId(instance, "Cb032", "");
    public static final FixedValueId cb033 = new FixedValueId(instance, "Cb033", "");
    public static final FixedValueId cb039 = new FixedValueId(instance, "Cb039", "");
    public static final FixedValueId cb041 = new FixedValueId(instance, "Cb041", "");
    public static final FixedValueId cb042 = new FixedValueId(instance, "Cb042", "");
    public static final FixedValueId cb043 = new FixedValueId(instance, "Cb043", "");
    public static final FixedValueId cb044 = new FixedValueId(instance, "Cb044", "");
    public static final FixedValueId cb045 = new FixedValueId(instance, "Cb045", "");

  }

}
