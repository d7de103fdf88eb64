package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * The class is final, so further field groups are added as nested namespace classes like
 * FieldGroup3 rather than by subclassing.
 */
public final class SzForm extends ValueConstants
{

  // Value ids of field group G3
  public static final class FieldGroup3 extends ValueNamespace
  {

    /**
     * This field must stay above every id in the group. Static initializers run in textual order,
     * so an id declared before it would be constructed while instance2 is still null. The group is
     * created under instance with the name "G3".
     */
    private static final FieldGroup3 instance2 = new FieldGroup3(
      instance, "G3");

    /**
     * Every id here takes instance2 as its namespace and an empty string as its third argument.
     * Its key is the field name in mixed case, for example NR091A with key "Nr091a". Most numbers
     * come as a plain id plus _1, _2 and _3 variants. NR001_1, NR005_3, NR006_1 and NR007_3 have
     * no plain id in this group.
     */
    public static final NumericValueId NR001_1 = new NumericValueId(instance2,
      "Nr001_1", "");

    public static final NumericValueId NR005_3 = new NumericValueId(instance2,
      "Nr005_3", "");

    public static final NumericValueId NR006_1 = new NumericValueId(instance2,
      "Nr006_1", "");

    public static final NumericValueId NR007_3 = new NumericValueId(instance2,
      "Nr007_3", "");

    public static final NumericValueId NR066 = new NumericValueId(instance2,
      "Nr066", "");

    public static final NumericValueId NR066_1 = new NumericValueId(instance2,
      "Nr066_1", "");

    public static final NumericValueId NR066_2 = new NumericValueId(instance2,
      "Nr066_2", "");

    public static final NumericValueId NR066_3 = new NumericValueId(instance2,
      "Nr066_3", "");

    public static final NumericValueId NR067 = new NumericValueId(instance2,
      "Nr067", "");

    public static final NumericValueId NR067_1 = new NumericValueId(instance2,
      "Nr067_1", "");

    public static final NumericValueId NR067_2 = new NumericValueId(instance2,
      "Nr067_2", "");

    public static final NumericValueId NR067_3 = new NumericValueId(instance2,
      "Nr067_3", "");

    public static final NumericValueId NR068 = new NumericValueId(instance2,
      "Nr068", "");

    public static final NumericValueId NR068_1 = new NumericValueId(instance2,
      "Nr068_1", "");

    public static final NumericValueId NR068_2 = new NumericValueId(instance2,
      "Nr068_2", "");

    public static final NumericValueId NR068_3 = new NumericValueId(instance2,
      "Nr068_3", "");

    public static final NumericValueId NR069 = new NumericValueId(instance2,
      "Nr069", "");

    public static final NumericValueId NR069_1 = new NumericValueId(instance2,
      "Nr069_1", "");

    public static final NumericValueId NR069_2 = new NumericValueId(instance2,
      "Nr069_2", "");

    public static final NumericValueId NR069_3 = new NumericValueId(instance2,
      "Nr069_3", "");

    public static final NumericValueId NR070 = new NumericValueId(instance2,
      "Nr070", "");

    public static final NumericValueId NR070_1 = new NumericValueId(instance2,
      "Nr070_1", "");

    public static final NumericValueId NR070_2 = new NumericValueId(instance2,
      "Nr070_2", "");

    public static final NumericValueId NR070_3 = new NumericValueId(instance2,
      "Nr070_3", "");

    public static final NumericValueId NR071 = new NumericValueId(instance2,
      "Nr071", "");

    public static final NumericValueId NR071_1 = new NumericValueId(instance2,
      "Nr071_1", "");

    public static final NumericValueId NR071_2 = new NumericValueId(instance2,
      "Nr071_2", "");

    public static final NumericValueId NR071_3 = new NumericValueId(instance2,
      "Nr071_3", "");

    public static final NumericValueId NR075 = new NumericValueId(instance2,
      "Nr075", "");

    public static final NumericValueId NR075_1 = new NumericValueId(instance2,
      "Nr075_1", "");

    public static final NumericValueId NR075_2 = new NumericValueId(instance2,
      "Nr075_2", "");

    public static final NumericValueId NR075_3 = new NumericValueId(instance2,
      "Nr075_3", "");

    public static final NumericValueId NR076 = new NumericValueId(instance2,
      "Nr076", "");

    public static final NumericValueId NR076_1 = new NumericValueId(instance2,
      "Nr076_1", "");

    public static final NumericValueId NR076_2 = new NumericValueId(instance2,
      "Nr076_2", "");

    public static final NumericValueId NR076_3 = new NumericValueId(instance2,
      "Nr076_3", "");

    public static final NumericValueId NR077 = new NumericValueId(instance2,
      "Nr077", "");

    public static final NumericValueId NR077_1 = new NumericValueId(instance2,
      "Nr077_1", "");

    public static final NumericValueId NR077_2 = new NumericValueId(instance2,
      "Nr077_2", "");

    public static final NumericValueId NR077_3 = new NumericValueId(instance2,
      "Nr077_3", "");

    public static final NumericValueId NR078 = new NumericValueId(instance2,
      "Nr078", "");

    public static final NumericValueId NR078_1 = new NumericValueId(instance2,
      "Nr078_1", "");

    public static final NumericValueId NR078_2 = new NumericValueId(instance2,
      "Nr078_2", "");

    public static final NumericValueId NR078_3 = new NumericValueId(instance2,
      "Nr078_3", "");

    public static final NumericValueId NR079 = new NumericValueId(instance2,
      "Nr079", "");

    public static final NumericValueId NR079_1 = new NumericValueId(instance2,
      "Nr079_1", "");

    public static final NumericValueId NR079_2 = new NumericValueId(instance2,
      "Nr079_2", "");

    public static final NumericValueId NR079_3 = new NumericValueId(instance2,
      "Nr079_3", "");

    public static final NumericValueId NR080 = new NumericValueId(instance2,
      "Nr080", "");

    public static final NumericValueId NR080_1 = new NumericValueId(instance2,
      "Nr080_1", "");

    public static final NumericValueId NR080_2 = new NumericValueId(instance2,
      "Nr080_2", "");

    public static final NumericValueId NR080_3 = new NumericValueId(instance2,
      "Nr080_3", "");

    public static final NumericValueId NR081 = new NumericValueId(instance2,
      "Nr081", "");

    public static final NumericValueId NR081_1 = new NumericValueId(instance2,
      "Nr081_1", "");

    public static final NumericValueId NR081_2 = new NumericValueId(instance2,
      "Nr081_2", "");

    public static final NumericValueId NR081_3 = new NumericValueId(instance2,
      "Nr081_3", "");

    public static final NumericValueId NR082 = new NumericValueId(instance2,
      "Nr082", "");

    public static final NumericValueId NR082_1 = new NumericValueId(instance2,
      "Nr082_1", "");

    public static final NumericValueId NR082_2 = new NumericValueId(instance2,
      "Nr082_2", "");

    public static final NumericValueId NR082_3 = new NumericValueId(instance2,
      "Nr082_3", "");

    public static final NumericValueId NR083 = new NumericValueId(instance2,
      "Nr083", "");

    public static final NumericValueId NR083_1 = new NumericValueId(instance2,
      "Nr083_1", "");

    public static final NumericValueId NR083_2 = new NumericValueId(instance2,
      "Nr083_2", "");

    public static final NumericValueId NR083_3 = new NumericValueId(instance2,
      "Nr083_3", "");

    public static final NumericValueId NR084 = new NumericValueId(instance2,
      "Nr084", "");

    public static final NumericValueId NR084_1 = new NumericValueId(instance2,
      "Nr084_1", "");

    public static final NumericValueId NR084_2 = new NumericValueId(instance2,
      "Nr084_2", "");

    public static final NumericValueId NR084_3 = new NumericValueId(instance2,
      "Nr084_3", "");

    public static final NumericValueId NR085 = new NumericValueId(instance2,
      "Nr085", "");

    public static final NumericValueId NR085_1 = new NumericValueId(instance2,
      "Nr085_1", "");

    public static final NumericValueId NR085_2 = new NumericValueId(instance2,
      "Nr085_2", "");

    public static final NumericValueId NR085_3 = new NumericValueId(instance2,
      "Nr085_3", "");

    public static final NumericValueId NR086 = new NumericValueId(instance2,
      "Nr086", "");

    public static final NumericValueId NR086_1 = new NumericValueId(instance2,
      "Nr086_1", "");

    public static final NumericValueId NR086_2 = new NumericValueId(instance2,
      "Nr086_2", "");

    public static final NumericValueId NR086_3 = new NumericValueId(instance2,
      "Nr086_3", "");

    public static final NumericValueId NR087 = new NumericValueId(instance2,
      "Nr087", "");

    public static final NumericValueId NR087_1 = new NumericValueId(instance2,
      "Nr087_1", "");

    public static final NumericValueId NR087_2 = new NumericValueId(instance2,
      "Nr087_2", "");

    public static final NumericValueId NR087_3 = new NumericValueId(instance2,
      "Nr087_3", "");

    public static final NumericValueId NR088 = new NumericValueId(instance2,
      "Nr088", "");

    public static final NumericValueId NR088_1 = new NumericValueId(instance2,
      "Nr088_1", "");

    public static final NumericValueId NR088_2 = new NumericValueId(instance2,
      "Nr088_2", "");

    public static final NumericValueId NR088_3 = new NumericValueId(instance2,
      "Nr088_3", "");

    public static final NumericValueId NR089 = new NumericValueId(instance2,
      "Nr089", "");

    public static final NumericValueId NR089_1 = new NumericValueId(instance2,
      "Nr089_1", "");

    public static final NumericValueId NR089_2 = new NumericValueId(instance2,
      "Nr089_2", "");

    public static final NumericValueId NR089_3 = new NumericValueId(instance2,
      "Nr089_3", "");

    public static final NumericValueId NR090 = new NumericValueId(instance2,
      "Nr090", "");

    public static final NumericValueId NR090_1 = new NumericValueId(instance2,
      "Nr090_1", "");

    public static final NumericValueId NR090_2 = new NumericValueId(instance2,
      "Nr090_2", "");

    public static final NumericValueId NR090_3 = new NumericValueId(instance2,
      "Nr090_3", "");

    /**
     * NR091 has two lettered siblings, NR091A and NR091B. Each carries its own _1, _2 and _3
     * variants, so number 091 accounts for twelve ids in all.
     */
    public static final NumericValueId NR091 = new NumericValueId(instance2,
      "Nr091", "");

    /**
     * Constants are kept in ASCII order of their field names. That is why NR091A and NR091B sit
     * between NR091 and NR091_1: 'A' (0x41) sorts before '_' (0x5F). A new id belongs at the place
     * this order gives, not next to the number it looks related to.
     */
    public static final NumericValueId NR091A = new NumericValueId(instance2,
      "Nr091a", "");

    public static final NumericValueId NR091A_1 = new NumericValueId(instance2,
      "Nr091a_1", "");

    public static final NumericValueId NR091A_2 = new NumericValueId(instance2,
      "Nr091a_2", "");

    public static final NumericValueId NR091A_3 = new NumericValueId(instance2,
      "Nr091a_3", "");

    public static final NumericValueId NR091B = new NumericValueId(instance2,
      "Nr091b", "");

    public static final NumericValueId NR091B_1 = new NumericValueId(instance2,
      "Nr091b_1", "");

    public static final NumericValueId NR091B_2 = new NumericValueId(instance2,
      "Nr091b_2", "");

    public static final NumericValueId NR091B_3 = new NumericValueId(instance2,
      "Nr091b_3", "");

    public static final NumericValueId NR091_1 = new NumericValueId(instance2,
      "Nr091_1", "");

    public static final NumericValueId NR091_2 = new NumericValueId(instance2,
      "Nr091_2", "");

    public static final NumericValueId NR091_3 = new NumericValueId(instance2,
      "Nr091_3", "");

    public static final NumericValueId NR092 = new NumericValueId(instance2,
      "Nr092", "");

    public static final NumericValueId NR092_1 = new NumericValueId(instance2,
      "Nr092_1", "");

    public static final NumericValueId NR092_2 = new NumericValueId(instance2,
      "Nr092_2", "");

    public static final NumericValueId NR092_3 = new NumericValueId(instance2,
      "Nr092_3", "");

    public static final NumericValueId NR094 = new NumericValueId(instance2,
      "Nr094", "");

    public static final NumericValueId NR094_1 = new NumericValueId(instance2,
      "Nr094_1", "");

    public static final NumericValueId NR094_2 = new NumericValueId(instance2,
      "Nr094_2", "");

    public static final NumericValueId NR094_3 = new NumericValueId(instance2,
      "Nr094_3", "");

    public static final NumericValueId NR095 = new NumericValueId(instance2,
      "Nr095", "");

    public static final NumericValueId NR095_1 = new NumericValueId(instance2,
      "Nr095_1", "");

    public static final NumericValueId NR095_2 = new NumericValueId(instance2,
      "Nr095_2", "");

    public static final NumericValueId NR095_3 = new NumericValueId(instance2,
      "Nr095_3", "");

    public static final NumericValueId NR096 = new NumericValueId(instance2,
      "Nr096", "");

    public static final NumericValueId NR096_1 = new NumericValueId(instance2,
      "Nr096_1", "");

    public static final NumericValueId NR096_2 = new NumericValueId(instance2,
      "Nr096_2", "");

    public static final NumericValueId NR096_3 = new NumericValueId(instance2,
      "Nr096_3", "");

    public static final NumericValueId NR097 = new NumericValueId(instance2,
      "Nr097", "");

    public static final NumericValueId NR097_1 = new NumericValueId(instance2,
      "Nr097_1", "");

    public static final NumericValueId NR097_2 = new NumericValueId(instance2,
      "Nr097_2", "");

    public static final NumericValueId NR097_3 = new NumericValueId(instance2,
      "Nr097_3", "");

    public static final NumericValueId NR098 = new NumericValueId(instance2,
      "Nr098", "");

    public static final NumericValueId NR098_1 = new NumericValueId(instance2,
      "Nr098_1", "");

    public static final NumericValueId NR098_2 = new NumericValueId(instance2,
      "Nr098_2", "");

    public static final NumericValueId NR098_3 = new NumericValueId(instance2,
      "Nr098_3", "");

    /**
     * This is the only list-typed id in the group. Its key follows the same mixed-case rule as the
     * numeric ids, with underscores dropped between words: STEUERPFLICHTIGE_TAGE has the key
     * "SteuerpflichtigeTage".
     */
    public static final ListValueId STEUERPFLICHTIGE_TAGE = new ListValueId(instance2,
      "SteuerpflichtigeTage", "");

    /**
     * Boolean ids take a fourth argument that the numeric and list ids do not; both here pass
     * false. TX009 sorts before TX_NAMES_AND_ADRESS because '0' (0x30) comes before '_' (0x5F).
     */
    public static final BooleanValueId TX009 = new BooleanValueId(instance2,
      "Tx009", "", false);

    /**
     * The field name and its key "TxNamesAndAdress" carry the same spelling. A rename of one
     * without the other breaks the field-name-to-key rule that every other id in the group keeps.
     */
    public static final BooleanValueId TX_NAMES_AND_ADRESS = new BooleanValueId(instance2,
      "TxNamesAndAdress", "", false);
  }

}
