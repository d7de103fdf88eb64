package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root of the six nested namespaces, each of which passes SzForm.instance as its parent. A nested
 * class is initialized only when first touched, and reading SzForm.instance from its initializer
 * initializes this class first.
 */
public final class SzForm extends ValueConstants {

  /**
   * The only SzForm, created during class initialization. It is the parent handed to every
   * namespace below.
   */
  private static final SzForm instance = new SzForm("SZ");

  /**
   * Namespace D921 with two boolean ids. Sections D931, D932 and D942 repeat this layout exactly,
   * so a change here usually belongs in all four.
   */
  public static final class Form921 extends ValueNamespace {
    /**
     * Same string as the namespace name passed in the next declaration. Both are separate
     * literals, so renaming one leaves the other unchanged.
     */
    public static final String code = "D921";

        /**
         * Must stay above the field declarations. Static initializers run in textual order, and
         * every field calls getInstance() while it is built, so declaring instance after them
         * would give each value id a null namespace.
         */
        private static final Form921 instance = new Form921(SzForm.instance,"D921");

        public static Form921 getInstance() { return instance; }

        // ////////////////////////////////////////////////////////////////////
        // Felder
        // ////////////////////////////////////////////////////////////////////

        public static final BooleanValueId nameVorname = new BooleanValueId(getInstance(),"Name_Vorname_ST","",false);

        /**
         * The id names here also appear in D931, D932 and D942. Each field is bound to its own
         * namespace through getInstance(), so every class owns a separate pair.
         */
        public static final BooleanValueId pidNummer = new BooleanValueId(getInstance(),"PID_Nummer_ST","",false);

        // ////////////////////////////////////////////////////////////////////

        private Form921(ValueConstants parent,String name) {
            // Private, so the static instance above stays the only Form921.
            super(parent,name);
        }

        /**
         * Reads the static instance and fields rather than this, so it only works once class
         * initialization has assigned them. A call made while the constructor is still running
         * would find instance and both fields null.
         */
        @Override
        protected void registerValueIds() {
            // Registers in declaration order, each field once. A field declared above but left out
            // here is never added to the namespace.
            instance.addValueId(Form921.nameVorname);
            instance.addValueId(Form921.pidNummer);
        }

  }

  /**
   * Same layout and initialization-order rule as Form921, under the name D931.
   */
  public static final class Section931 extends ValueNamespace {
    public static final String code = "D931";

        /**
         * Must stay above the fields that call getInstance().
         */
        private static final Section931 instance = new Section931(SzForm.instance,"D931");

        public static Section931 getInstance() { return instance; }

        // ////////////////////////////////////////////////////////////////////
        // Felder
        // ////////////////////////////////////////////////////////////////////

        public static final BooleanValueId nameVorname = new BooleanValueId(getInstance(),"Name_Vorname_ST","",false);

        public static final BooleanValueId pidNummer = new BooleanValueId(getInstance(),"PID_Nummer_ST","",false);

        // ////////////////////////////////////////////////////////////////////

        private Section931(ValueConstants parent,String name) {
            super(parent,name);
        }

        /**
         * Valid only after static initialization, as in Form921.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(Section931.nameVorname);
            instance.addValueId(Section931.pidNummer);
        }

  }

  /**
   * Same layout as Form921, under the name D932.
   */
  public static final class SectionD932 extends ValueNamespace {
    public static final String code = "D932";

        /**
         * Must stay above the fields that call getInstance().
         */
        private static final SectionD932 instance = new SectionD932(SzForm.instance,"D932");

        public static SectionD932 getInstance() { return instance; }

        // ////////////////////////////////////////////////////////////////////
        // Felder
        // ////////////////////////////////////////////////////////////////////

        public static final BooleanValueId nameVorname = new BooleanValueId(getInstance(),"Name_Vorname_ST","",false);

        public static final BooleanValueId pidNummer = new BooleanValueId(getInstance(),"PID_Nummer_ST","",false);

        // ////////////////////////////////////////////////////////////////////

        private SectionD932(ValueConstants parent,String name) {
            super(parent,name);
        }

        /**
         * Valid only after static initialization, as in Form921.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(SectionD932.nameVorname);
            instance.addValueId(SectionD932.pidNummer);
        }

  }

  /**
   * Same layout as Form921, under the name D942.
   */
  public static final class Form942 extends ValueNamespace {
    public static final String code = "D942";

        /**
         * Must stay above the fields that call getInstance().
         */
        private static final Form942 instance = new Form942(SzForm.instance,"D942");

        public static Form942 getInstance() { return instance; }

        // ////////////////////////////////////////////////////////////////////
        // Felder
        // ////////////////////////////////////////////////////////////////////

        public static final BooleanValueId nameVorname = new BooleanValueId(getInstance(),"Name_Vorname_ST","",false);

        public static final BooleanValueId pidNummer = new BooleanValueId(getInstance(),"PID_Nummer_ST","",false);

        // ////////////////////////////////////////////////////////////////////

        private Form942(ValueConstants parent,String name) {
            super(parent,name);
        }

        /**
         * Valid only after static initialization, as in Form921.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(Form942.nameVorname);
            instance.addValueId(Form942.pidNummer);
        }

  }

  /**
   * Namespace ZA, mostly NumericValueId fields. The only exceptions are one ListValueId and two
   * FixedValueId panels.
   */
  public static final class SectionZa extends ValueNamespace {
    /**
     * This class and SectionZf name the constant formCode, whereas the D9xx classes call it code.
     * Callers that read it by name must use the matching field.
     */
    public static final String formCode = "ZA";

        /**
         * Must stay above every field below, because each field calls getInstance() during static
         * initialization.
         */
        private static final SectionZa instance = new SectionZa(SzForm.instance,"ZA");

        public static SectionZa getInstance() { return instance; }

        // ////////////////////////////////////////////////////////////////////
        // Felder
        // ////////////////////////////////////////////////////////////////////

        public static final ListValueId lb008 = new ListValueId(getInstance(),"Lb008","");

        /**
         * Nr numbers are not contiguous, so a missing number is a gap in the id set rather than a
         * skipped declaration.
         */
        public static final NumericValueId nr012 = new NumericValueId(getInstance(),"Nr012","");

        public static final NumericValueId nr013 = new NumericValueId(getInstance(),"Nr013","");

        public static final NumericValueId nr014 = new NumericValueId(getInstance(),"Nr014","");

        public static final NumericValueId nr028 = new NumericValueId(getInstance(),"Nr028","");

        public static final NumericValueId nr029 = new NumericValueId(getInstance(),"Nr029","");

        public static final NumericValueId nr030 = new NumericValueId(getInstance(),"Nr030","");

        public static final NumericValueId nr032 = new NumericValueId(getInstance(),"Nr032","");

        public static final NumericValueId nr033 = new NumericValueId(getInstance(),"Nr033","");

        public static final NumericValueId nr034 = new NumericValueId(getInstance(),"Nr034","");

        public static final NumericValueId nr035 = new NumericValueId(getInstance(),"Nr035","");

        public static final NumericValueId nr036 = new NumericValueId(getInstance(),"Nr036","");

        public static final NumericValueId nr037 = new NumericValueId(getInstance(),"Nr037","");

        public static final NumericValueId nr038 = new NumericValueId(getInstance(),"Nr038","");

        public static final NumericValueId nr039 = new NumericValueId(getInstance(),"Nr039","");

        public static final NumericValueId nr040 = new NumericValueId(getInstance(),"Nr040","");

        public static final NumericValueId nr041 = new NumericValueId(getInstance(),"Nr041","");

        public static final NumericValueId nr042 = new NumericValueId(getInstance(),"Nr042","");

        public static final NumericValueId nr043 = new NumericValueId(getInstance(),"Nr043","");

        public static final NumericValueId nr044 = new NumericValueId(getInstance(),"Nr044","");

        public static final NumericValueId nr045 = new NumericValueId(getInstance(),"Nr045","");

        public static final NumericValueId nr046 = new NumericValueId(getInstance(),"Nr046","");

        public static final NumericValueId nr047 = new NumericValueId(getInstance(),"Nr047","");

        public static final NumericValueId nr080 = new NumericValueId(getInstance(),"Nr080","");

        public static final NumericValueId nr081 = new NumericValueId(getInstance(),"Nr081","");

        public static final NumericValueId nr082 = new NumericValueId(getInstance(),"Nr082","");

        public static final NumericValueId nr083 = new NumericValueId(getInstance(),"Nr083","");

        public static final NumericValueId nr085 = new NumericValueId(getInstance(),"Nr085","");

        public static final NumericValueId nr086 = new NumericValueId(getInstance(),"Nr086","");

        public static final NumericValueId nr087 = new NumericValueId(getInstance(),"Nr087","");

        public static final NumericValueId nr088 = new NumericValueId(getInstance(),"Nr088","");

        /**
         * From here on, many Nrz ids come in pairs, with the base id followed directly by its _ST
         * or _EG partner. The registration list keeps the same pairing and order.
         */
        public static final NumericValueId nrz310 = new NumericValueId(getInstance(),"Nrz310","");

        /**
         * The Java field name drops the underscore and changes case, but the id name keeps the
         * form Nrz310_ST. Lookups by id name must use that form.
         */
        public static final NumericValueId nrz310St = new NumericValueId(getInstance(),"Nrz310_ST","");

        public static final NumericValueId nrz317 = new NumericValueId(getInstance(),"Nrz317","");

        public static final NumericValueId nrz318 = new NumericValueId(getInstance(),"Nrz318","");

        public static final NumericValueId nrz335 = new NumericValueId(getInstance(),"Nrz335","");

        public static final NumericValueId nrz360 = new NumericValueId(getInstance(),"Nrz360","");

        public static final NumericValueId nrz360Eg = new NumericValueId(getInstance(),"Nrz360_EG","");

        public static final NumericValueId nrz367 = new NumericValueId(getInstance(),"Nrz367","");

        public static final NumericValueId nrz368 = new NumericValueId(getInstance(),"Nrz368","");

        public static final NumericValueId nrz385 = new NumericValueId(getInstance(),"Nrz385","");

        public static final NumericValueId nrz405 = new NumericValueId(getInstance(),"Nrz405","");

        public static final NumericValueId nrz405St = new NumericValueId(getInstance(),"Nrz405_ST","");

        public static final NumericValueId nrz410 = new NumericValueId(getInstance(),"Nrz410","");

        public static final NumericValueId nrz410St = new NumericValueId(getInstance(),"Nrz410_ST","");

        public static final NumericValueId nrz415 = new NumericValueId(getInstance(),"Nrz415","");

        public static final NumericValueId nrz415St = new NumericValueId(getInstance(),"Nrz415_ST","");

        public static final NumericValueId nrz417 = new NumericValueId(getInstance(),"Nrz417","");

        public static final NumericValueId nrz417St = new NumericValueId(getInstance(),"Nrz417_ST","");

        public static final NumericValueId nrz428 = new NumericValueId(getInstance(),"Nrz428","");

        public static final NumericValueId nrz428St = new NumericValueId(getInstance(),"Nrz428_ST","");

        public static final NumericValueId nrz431 = new NumericValueId(getInstance(),"Nrz431","");

        public static final NumericValueId nrz431St = new NumericValueId(getInstance(),"Nrz431_ST","");

        public static final NumericValueId nrz432 = new NumericValueId(getInstance(),"Nrz432","");

        public static final NumericValueId nrz432St = new NumericValueId(getInstance(),"Nrz432_ST","");

        public static final NumericValueId nrz433 = new NumericValueId(getInstance(),"Nrz433","");

        public static final NumericValueId nrz433St = new NumericValueId(getInstance(),"Nrz433_ST","");

        public static final NumericValueId nrz445 = new NumericValueId(getInstance(),"Nrz445","");

        public static final NumericValueId nrz445Eg = new NumericValueId(getInstance(),"Nrz445_EG","");

        public static final NumericValueId nrz450 = new NumericValueId(getInstance(),"Nrz450","");

        public static final NumericValueId nrz450Eg = new NumericValueId(getInstance(),"Nrz450_EG","");

        public static final NumericValueId nrz455 = new NumericValueId(getInstance(),"Nrz455","");

        public static final NumericValueId nrz455Eg = new NumericValueId(getInstance(),"Nrz455_EG","");

        public static final NumericValueId nrz457 = new NumericValueId(getInstance(),"Nrz457","");

        public static final NumericValueId nrz457Eg = new NumericValueId(getInstance(),"Nrz457_EG","");

        public static final NumericValueId nrz468 = new NumericValueId(getInstance(),"Nrz468","");

        public static final NumericValueId nrz468Eg = new NumericValueId(getInstance(),"Nrz468_EG","");

        public static final NumericValueId nrz471 = new NumericValueId(getInstance(),"Nrz471","");

        public static final NumericValueId nrz471Eg = new NumericValueId(getInstance(),"Nrz471_EG","");

        public static final NumericValueId nrz472 = new NumericValueId(getInstance(),"Nrz472","");

        public static final NumericValueId nrz472Eg = new NumericValueId(getInstance(),"Nrz472_EG","");

        public static final NumericValueId nrz473 = new NumericValueId(getInstance(),"Nrz473","");

        public static final NumericValueId nrz473Eg = new NumericValueId(getInstance(),"Nrz473_EG","");

        /**
         * The Total and ZWT ids exist only as EG/ST pairs, with no unsuffixed base id.
         */
        public static final NumericValueId nrzTotal1Eg = new NumericValueId(getInstance(),"NrzTotal1_EG","");

        public static final NumericValueId nrzTotal1St = new NumericValueId(getInstance(),"NrzTotal1_ST","");

        public static final NumericValueId nrzTotal2Eg = new NumericValueId(getInstance(),"NrzTotal2_EG","");

        public static final NumericValueId nrzTotal2St = new NumericValueId(getInstance(),"NrzTotal2_ST","");

        public static final NumericValueId nrzZwtEg = new NumericValueId(getInstance(),"NrzZWT_EG","");

        public static final NumericValueId nrzZwtSt = new NumericValueId(getInstance(),"NrzZWT_ST","");

        /**
         * FixedValueId, unlike the numeric fields above.
         */
        public static final FixedValueId panel000 = new FixedValueId(getInstance(),"Panel000","");

        public static final FixedValueId panel001 = new FixedValueId(getInstance(),"Panel001","");

        // ////////////////////////////////////////////////////////////////////

        private SectionZa(ValueConstants parent,String name) {
            super(parent,name);
        }

        /**
         * Depends on completed static initialization like the other namespaces. Every field
         * declared above must be listed here exactly once.
         */
        @Override
        protected void registerValueIds() {
            // Mirrors the declaration order one to one, so when a field is added or removed above,
            // this list needs the same edit.
            instance.addValueId(SectionZa.lb008);
            instance.addValueId(SectionZa.nr012);
            instance.addValueId(SectionZa.nr013);
            instance.addValueId(SectionZa.nr014);
            instance.addValueId(SectionZa.nr028);
            instance.addValueId(SectionZa.nr029);
            instance.addValueId(SectionZa.nr030);
            instance.addValueId(SectionZa.nr032);
            instance.addValueId(SectionZa.nr033);
            instance.addValueId(SectionZa.nr034);
            instance.addValueId(SectionZa.nr035);
            instance.addValueId(SectionZa.nr036);
            instance.addValueId(SectionZa.nr037);
            instance.addValueId(SectionZa.nr038);
            instance.addValueId(SectionZa.nr039);
            instance.addValueId(SectionZa.nr040);
            instance.addValueId(SectionZa.nr041);
            instance.addValueId(SectionZa.nr042);
            instance.addValueId(SectionZa.nr043);
            instance.addValueId(SectionZa.nr044);
            instance.addValueId(SectionZa.nr045);
            instance.addValueId(SectionZa.nr046);
            instance.addValueId(SectionZa.nr047);
            instance.addValueId(SectionZa.nr080);
            instance.addValueId(SectionZa.nr081);
            instance.addValueId(SectionZa.nr082);
            instance.addValueId(SectionZa.nr083);
            instance.addValueId(SectionZa.nr085);
            instance.addValueId(SectionZa.nr086);
            instance.addValueId(SectionZa.nr087);
            instance.addValueId(SectionZa.nr088);
            instance.addValueId(SectionZa.nrz310);
            instance.addValueId(SectionZa.nrz310St);
            instance.addValueId(SectionZa.nrz317);
            instance.addValueId(SectionZa.nrz318);
            instance.addValueId(SectionZa.nrz335);
            instance.addValueId(SectionZa.nrz360);
            instance.addValueId(SectionZa.nrz360Eg);
            instance.addValueId(SectionZa.nrz367);
            instance.addValueId(SectionZa.nrz368);
            instance.addValueId(SectionZa.nrz385);
            instance.addValueId(SectionZa.nrz405);
            instance.addValueId(SectionZa.nrz405St);
            instance.addValueId(SectionZa.nrz410);
            instance.addValueId(SectionZa.nrz410St);
            instance.addValueId(SectionZa.nrz415);
            instance.addValueId(SectionZa.nrz415St);
            instance.addValueId(SectionZa.nrz417);
            instance.addValueId(SectionZa.nrz417St);
            instance.addValueId(SectionZa.nrz428);
            instance.addValueId(SectionZa.nrz428St);
            instance.addValueId(SectionZa.nrz431);
            instance.addValueId(SectionZa.nrz431St);
            instance.addValueId(SectionZa.nrz432);
            instance.addValueId(SectionZa.nrz432St);
            instance.addValueId(SectionZa.nrz433);
            instance.addValueId(SectionZa.nrz433St);
            instance.addValueId(SectionZa.nrz445);
            instance.addValueId(SectionZa.nrz445Eg);
            instance.addValueId(SectionZa.nrz450);
            instance.addValueId(SectionZa.nrz450Eg);
            instance.addValueId(SectionZa.nrz455);
            instance.addValueId(SectionZa.nrz455Eg);
            instance.addValueId(SectionZa.nrz457);
            instance.addValueId(SectionZa.nrz457Eg);
            instance.addValueId(SectionZa.nrz468);
            instance.addValueId(SectionZa.nrz468Eg);
            instance.addValueId(SectionZa.nrz471);
            instance.addValueId(SectionZa.nrz471Eg);
            instance.addValueId(SectionZa.nrz472);
            instance.addValueId(SectionZa.nrz472Eg);
            instance.addValueId(SectionZa.nrz473);
            instance.addValueId(SectionZa.nrz473Eg);
            instance.addValueId(SectionZa.nrzTotal1Eg);
            instance.addValueId(SectionZa.nrzTotal1St);
            instance.addValueId(SectionZa.nrzTotal2Eg);
            instance.addValueId(SectionZa.nrzTotal2St);
            instance.addValueId(SectionZa.nrzZwtEg);
            instance.addValueId(SectionZa.nrzZwtSt);
            instance.addValueId(SectionZa.panel000);
            instance.addValueId(SectionZa.panel001);
        }

  }

  /**
   * Namespace ZF, mixing boolean, fixed and integer ids.
   */
  public static final class SectionZf extends ValueNamespace {
    /**
     * Called formCode, as in SectionZa.
     */
    public static final String formCode = "ZF";

        /**
         * Must stay above the fields, for the same initialization-order reason as in the other
         * namespaces.
         */
        private static final SectionZf instance = new SectionZf(SzForm.instance,"ZF");

        public static SectionZf getInstance() { return instance; }

        // ////////////////////////////////////////////////////////////////////
        // Felder
        // ////////////////////////////////////////////////////////////////////

        public static final BooleanValueId bc001 = new BooleanValueId(getInstance(),"Bc001","",false);

        /**
         * Bc and Tx ids are BooleanValueId, while the Cb ids below are FixedValueId.
         */
        public static final BooleanValueId bc002 = new BooleanValueId(getInstance(),"Bc002","",false);

        public static final FixedValueId cb000 = new FixedValueId(getInstance(),"Cb000","");

        public static final FixedValueId cb001 = new FixedValueId(getInstance(),"Cb001","");

        public static final FixedValueId cb002 = new FixedValueId(getInstance(),"Cb002","");

        public static final FixedValueId cb003 = new FixedValueId(getInstance(),"Cb003","");

        public static final FixedValueId cb004 = new FixedValueId(getInstance(),"Cb004","");

        public static final FixedValueId cb005 = new FixedValueId(getInstance(),"Cb005","");

        public static final FixedValueId cb006 = new FixedValueId(getInstance(),"Cb006","");

        public static final FixedValueId cb007 = new FixedValueId(getInstance(),"Cb007","");

        /**
         * The id name Name_Vorname_ST matches the D9xx namespaces, but the Java field carries an
         * St suffix here. Code written against one class does not compile unchanged against the
         * other.
         */
        public static final BooleanValueId nameVornameSt = new BooleanValueId(getInstance(),"Name_Vorname_ST","",false);

        /**
         * Nr000 to Nr003 use IntegerValueId, whereas the Nr ids in ZA use NumericValueId.
         */
        public static final IntegerValueId nr000 = new IntegerValueId(getInstance(),"Nr000","");

        public static final IntegerValueId nr001 = new IntegerValueId(getInstance(),"Nr001","");

        public static final IntegerValueId nr002 = new IntegerValueId(getInstance(),"Nr002","");

        public static final IntegerValueId nr003 = new IntegerValueId(getInstance(),"Nr003","");

        /**
         * Same id name as pidNummer in the D9xx namespaces, but bound to ZF.
         */
        public static final BooleanValueId pidNummerSt = new BooleanValueId(getInstance(),"PID_Nummer_ST","",false);

        public static final BooleanValueId tx002 = new BooleanValueId(getInstance(),"Tx002","",false);

        public static final BooleanValueId tx003 = new BooleanValueId(getInstance(),"Tx003","",false);

        public static final BooleanValueId tx004 = new BooleanValueId(getInstance(),"Tx004","",false);

        // ////////////////////////////////////////////////////////////////////

        private SectionZf(ValueConstants parent,String name) {
            super(parent,name);
        }

        /**
         * Valid only after static initialization, as in the other namespaces. Every field declared
         * above is listed once, in declaration order.
         */
        @Override
        protected void registerValueIds() {
            instance.addValueId(SectionZf.bc001);
            instance.addValueId(SectionZf.bc002);
            instance.addValueId(SectionZf.cb000);
            instance.addValueId(SectionZf.cb001);
            instance.addValueId(SectionZf.cb002);
            instance.addValueId(SectionZf.cb003);
            instance.addValueId(SectionZf.cb004);
            instance.addValueId(SectionZf.cb005);
            instance.addValueId(SectionZf.cb006);
            instance.addValueId(SectionZf.cb007);
            instance.addValueId(SectionZf.nameVornameSt);
            instance.addValueId(SectionZf.nr000);
            instance.addValueId(SectionZf.nr001);
            instance.addValueId(SectionZf.nr002);
            instance.addValueId(SectionZf.nr003);
            instance.addValueId(SectionZf.pidNummerSt);
            instance.addValueId(SectionZf.tx002);
            instance.addValueId(SectionZf.tx003);
            instance.addValueId(SectionZf.tx004);
        }

  }

}
