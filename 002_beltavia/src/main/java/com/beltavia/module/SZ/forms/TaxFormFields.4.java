package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.FlagValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value namespaces of the form, each as a nested class. Every namespace keeps a single
 * instance attached to the shared root inherited from ValueConstants. The class is final, so
 * namespaces are added as nested classes here rather than by subclassing.
 */
public final class TaxFormFields extends ValueConstants {

    /**
     * Value namespace "BA": boolean, fixed and range ids, followed by a long registration list.
     */
    public static final class BaFields extends ValueNamespace {
        /**
         * This field must stay the first static member. Java runs static initializers in textual
         * order, so every value id below is built with this already assigned; moved after them,
         * they would receive a null namespace. The namespace hangs directly under
         * TaxFormFields.root with the name "BA".
         */
        private static final BaFields instance = new BaFields(TaxFormFields.root, "BA");
        /**
         * This must match the name passed to the constructor above. The string is written twice,
         * so a change to one has to be repeated in the other.
         */
        public static final String code = "BA";
        /**
         * The id "Bc001" also appears in BcFields and DeductionSection. Each constant is bound to
         * its own namespace instance, so equal names in different namespaces do not collide.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId bcPrintout1 = new BooleanValueId(instance, "BcPrintout1", "", false);
        public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
        public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
        public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
        public static final FixedValueId cb003 = new FixedValueId(instance, "Cb003", "");
        public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
        public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
        public static final FixedValueId cb006 = new FixedValueId(instance, "Cb006", "");
        public static final FixedValueId cb018 = new FixedValueId(instance, "Cb018", "");
        public static final FixedValueId cb019 = new FixedValueId(instance, "Cb019", "");
        public static final FixedValueId cb316 = new FixedValueId(instance, "Cb316", "");
        public static final FixedValueId cb366 = new FixedValueId(instance, "Cb366", "");
        /**
         * The Dt…_P1 and Dt…_P2 ids come in pairs under separate constants. The pairing exists
         * only in their names; nothing here links the two.
         */
        public static final RangeValueId dateField016P1 = new RangeValueId(instance, "Dt016_P1", "");
        public static final RangeValueId dateField016P2 = new RangeValueId(instance, "Dt016_P2", "");
        public static final RangeValueId dateField017P1 = new RangeValueId(instance, "Dt017_P1", "");
        public static final RangeValueId dateField017P2 = new RangeValueId(instance, "Dt017_P2", "");
        public static final RangeValueId dtBeschaeftigtBis1 = new RangeValueId(instance, "DtBeschaeftigtBis1", "");
        public static final RangeValueId dtBeschaeftigtBis2 = new RangeValueId(instance, "DtBeschaeftigtBis2", "");
        public static final RangeValueId dtBeschaeftigtBis3 = new RangeValueId(instance, "DtBeschaeftigtBis3", "");
        public static final RangeValueId dtBeschaeftigtBis4 = new RangeValueId(instance, "DtBeschaeftigtBis4", "");
        public static final RangeValueId dtBeschaeftigtBis5 = new RangeValueId(instance, "DtBeschaeftigtBis5", "");
        public static final RangeValueId dtBeschaeftigtBis6 = new RangeValueId(instance, "DtBeschaeftigtBis6", "");
        public static final RangeValueId dtBeschaeftigtBis7 = new RangeValueId(instance, "DtBeschaeftigtBis7", "");
        public static final RangeValueId dtBeschaeftigtBis8 = new RangeValueId(instance, "DtBeschaeftigtBis8", "");
        public static final RangeValueId dtBeschaeftigtVon1 = new RangeValueId(instance, "DtBeschaeftigtVon1", "");
        // Registers every value id of this namespace.
        @Override
		protected void registerValueIds() {
            // This list has to be kept in step with the declarations by hand. A value id declared
            // as a constant but not added here is not part of what this namespace registers. The
            // order of the calls is the order in which addValueId receives the ids.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bcPrintout1);
            instance.addValueId(cb000);
            instance.addValueId(cb001);
            instance.addValueId(cb002);
            instance.addValueId(cb003);
            instance.addValueId(cb004);
            instance.addValueId(cb005);
            instance.addValueId(cb006);
            instance.addValueId(cb018);
            instance.addValueId(cb019);
            instance.addValueId(cb316);
            instance.addValueId(cb366);
            instance.addValueId(dateField016P1);
            instance.addValueId(dateField016P2);
            instance.addValueId(dateField017P1);
            instance.addValueId(dateField017P2);
            instance.addValueId(dtBeschaeftigtBis1);
            instance.addValueId(dtBeschaeftigtBis2);
            instance.addValueId(dtBeschaeftigtBis3);
            instance.addValueId(dtBeschaeftigtBis4);
            instance.addValueId(dtBeschaeftigtBis5);
            instance.addValueId(dtBeschaeftigtBis6);
            instance.addValueId(dtBeschaeftigtBis7);
            instance.addValueId(dtBeschaeftigtBis8);
            instance.addValueId(dtBeschaeftigtVon1);
            instance.addValueId(dateRange1);
            instance.addValueId(dateRange2);
            instance.addValueId(dateRange3);
            instance.addValueId(dateRange4);
            instance.addValueId(dateRange5);
            instance.addValueId(dateRange6);
            instance.addValueId(dateRange7);
            instance.addValueId(listField1);
            instance.addValueId(listField2);
            instance.addValueId(listField3);
            instance.addValueId(listField4);
            instance.addValueId(listField5);
            instance.addValueId(listField6);
            instance.addValueId(listField7);
            instance.addValueId(listField8);
            instance.addValueId(booleanField1);
            instance.addValueId(booleanField2);
            instance.addValueId(booleanField3);
            instance.addValueId(booleanField4);
            instance.addValueId(numericField1);
            instance.addValueId(numericField2);
            instance.addValueId(numericField3);
            instance.addValueId(numericField4);
            instance.addValueId(numericField5);
            instance.addValueId(numericField6);
            instance.addValueId(numericField7);
            instance.addValueId(numericField8);
            instance.addValueId(numericField9);
            instance.addValueId(numericField10);
            instance.addValueId(numericField11);
            instance.addValueId(numericField12);
            instance.addValueId(numericField13);
            instance.addValueId(numericField14);
            instance.addValueId(numericField15);
            instance.addValueId(numericField16);
            instance.addValueId(integerField1);
            instance.addValueId(numericField17);
            instance.addValueId(integerField2);
            instance.addValueId(numericField18);
            instance.addValueId(numericField19);
            instance.addValueId(numericField20);
            instance.addValueId(numericField21);
            instance.addValueId(numericField22);
            instance.addValueId(numericField23);
            instance.addValueId(numericField24);
            instance.addValueId(numericField25);
            instance.addValueId(numericField26);
            instance.addValueId(numericField27);
            instance.addValueId(numericField28);
            instance.addValueId(numericField29);
            instance.addValueId(numericField30);
            instance.addValueId(numericField31);
            instance.addValueId(numericField32);
            instance.addValueId(numericField33);
            instance.addValueId(numericField34);
            instance.addValueId(numericField35);
            instance.addValueId(numericField36);
            instance.addValueId(integerField3);
            instance.addValueId(integerField4);
            instance.addValueId(numericField37);
            instance.addValueId(numericField38);
            instance.addValueId(numericField39);
            instance.addValueId(numericField40);
            instance.addValueId(integerField5);
            instance.addValueId(integerField6);
            instance.addValueId(numericField41);
            instance.addValueId(numericField42);
            instance.addValueId(numericField43);
            instance.addValueId(numericField44);
            instance.addValueId(numericField45);
            instance.addValueId(numericField46);
            instance.addValueId(numericField47);
            instance.addValueId(numericField48);
            instance.addValueId(numericField49);
            instance.addValueId(numericField50);
            instance.addValueId(numericField51);
            instance.addValueId(numericField52);
            instance.addValueId(numericField53);
            instance.addValueId(numericField54);
            instance.addValueId(numericField55);
            instance.addValueId(numericField56);
            instance.addValueId(integerField7);
            instance.addValueId(integerField8);
            instance.addValueId(numericField57);
            instance.addValueId(numericField58);
            instance.addValueId(valueField1);
            instance.addValueId(valueField2);
            instance.addValueId(valueField3);
            instance.addValueId(valueField4);
            instance.addValueId(valueField5);
            instance.addValueId(valueField6);
            instance.addValueId(valueField7);
            instance.addValueId(valueField8);
            instance.addValueId(valueField9);
            instance.addValueId(valueField10);
            instance.addValueId(valueField11);
            instance.addValueId(valueField12);
            instance.addValueId(valueField13);
            instance.addValueId(valueField14);
            instance.addValueId(valueField15);
            instance.addValueId(valueField16);
            instance.addValueId(valueField17);
            instance.addValueId(numericField59);
            instance.addValueId(numericField60);
            instance.addValueId(integerField9);
            instance.addValueId(numericField61);
            instance.addValueId(integerField10);
            instance.addValueId(numericField62);
            instance.addValueId(numericField63);
            instance.addValueId(numericField64);
            instance.addValueId(numericField65);
            instance.addValueId(numericField66);
            instance.addValueId(numericField67);
            instance.addValueId(numericField68);
            instance.addValueId(numericField69);
            instance.addValueId(numericField70);
            instance.addValueId(numericField71);
            instance.addValueId(numericField72);
            instance.addValueId(numericField73);
            instance.addValueId(numericField74);
            instance.addValueId(numericField75);
            instance.addValueId(numericField76);
            instance.addValueId(numericField77);
            instance.addValueId(numericField78);
            instance.addValueId(numericField79);
            instance.addValueId(numericField80);
            instance.addValueId(numericField81);
            instance.addValueId(numericField82);
            instance.addValueId(valueField18);
            instance.addValueId(valueField19);
            instance.addValueId(valueField20);
            instance.addValueId(valueField21);
            instance.addValueId(valueField22);
            instance.addValueId(valueField23);
            instance.addValueId(valueField24);
            instance.addValueId(valueField25);
            instance.addValueId(valueField26);
            instance.addValueId(valueField27);
            instance.addValueId(valueField28);
            instance.addValueId(valueField29);
            instance.addValueId(valueField30);
            instance.addValueId(valueField31);
            instance.addValueId(valueField32);
            instance.addValueId(valueField33);
            instance.addValueId(valueField34);
            instance.addValueId(valueField35);
            instance.addValueId(valueField36);
            instance.addValueId(valueField37);
            instance.addValueId(valueField38);
            instance.addValueId(valueField39);
            instance.addValueId(valueField40);
            instance.addValueId(valueField41);
            instance.addValueId(valueField42);
            instance.addValueId(valueField43);
            instance.addValueId(valueField44);
            instance.addValueId(valueField45);
            instance.addValueId(valueField46);
            instance.addValueId(valueField47);
            instance.addValueId(valueField48);
            instance.addValueId(valueField49);
            instance.addValueId(valueField50);
            instance.addValueId(valueField51);
            instance.addValueId(valueField52);
            instance.addValueId(valueField53);
            instance.addValueId(valueField54);
            instance.addValueId(valueField55);
            instance.addValueId(valueField56);
            instance.addValueId(valueField57);
            instance.addValueId(valueField58);
            instance.addValueId(valueField59);
            instance.addValueId(valueField60);
            instance.addValueId(valueField61);
            instance.addValueId(valueField62);
            instance.addValueId(valueField63);
            instance.addValueId(valueField64);
            instance.addValueId(valueField65);
            instance.addValueId(valueField66);
            instance.addValueId(valueField67);
            instance.addValueId(valueField68);
            instance.addValueId(valueField69);
            instance.addValueId(valueField70);
            instance.addValueId(valueField71);
            instance.addValueId(valueField72);
            instance.addValueId(valueField73);
            instance.addValueId(valueField74);
            instance.addValueId(valueField75);
            instance.addValueId(valueField76);
            instance.addValueId(valueField77);
            instance.addValueId(valueField78);
            instance.addValueId(valueField79);
            instance.addValueId(valueField80);
            instance.addValueId(valueField81);
            instance.addValueId(valueField82);
            instance.addValueId(valueField83);
            instance.addValueId(valueField84);
            instance.addValueId(valueField85);
            instance.addValueId(valueField86);
            instance.addValueId(valueField87);
            instance.addValueId(valueField88);
            instance.addValueId(valueField89);
            instance.addValueId(valueField90);
            instance.addValueId(valueField91);
            instance.addValueId(valueField92);
            instance.addValueId(valueField93);
            instance.addValueId(valueField94);
            instance.addValueId(valueField95);
            instance.addValueId(valueField96);
            instance.addValueId(valueField97);
            instance.addValueId(valueField98);
            instance.addValueId(valueField99);
            instance.addValueId(valueField100);
            instance.addValueId(valueField101);
            instance.addValueId(valueField102);
            instance.addValueId(valueField103);
            instance.addValueId(valueField104);
            instance.addValueId(valueField105);
            instance.addValueId(valueField106);
            instance.addValueId(valueField107);
            instance.addValueId(valueField108);
            instance.addValueId(valueField109);
            instance.addValueId(valueField110);
            instance.addValueId(valueField111);
            instance.addValueId(valueField112);
            instance.addValueId(valueField113);
            instance.addValueId(valueField114);
            instance.addValueId(valueField115);
        }
    }

    /**
     * Value namespace "BC": barcode, person and signature related ids of boolean, flag, string,
     * list and numeric type.
     */
    public static final class BcFields extends ValueNamespace {
        /**
         * Declared before the value ids for the same reason as in BaFields. Otherwise the ids
         * below would capture a null namespace during static initialization.
         */
        private static final BcFields instance = new BcFields(TaxFormFields.root, "BC");
        /**
         * Returns the one instance created during class initialization. Each call yields the same
         * object.
         */
        public static BcFields getInstance() {
			return instance;
		}
		/**
		 * Must equal the name "BC" given to the constructor call above.
		 */
		public static final String code = "BC";
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final FlagValueId bcp000 = new FlagValueId(instance, "Bcp000", "");
        public static final BooleanValueId bcPerson = new BooleanValueId(instance, "BcPerson", "", false);
        /**
         * The Java name and the id string differ here ("BCTABLE"). Lookups by string must use the
         * id string, not the constant's name.
         */
        public static final StringValueId barcodeTable = new StringValueId(instance, "BCTABLE", "");
        public static final ListValueId lb017 = new ListValueId(instance, "Lb017", "");
        public static final ListValueId lbBarcodeWarning = new ListValueId(instance, "LbBarcodeWarning", "");
        public static final ListValueId lbPersonBc = new ListValueId(instance, "LbPerson_BC", "");
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        /**
         * The numeric ids skip Nr002. Code that loops over the numbers cannot assume a gapless
         * sequence.
         */
        public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
        public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
        public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
        public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
        public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
        public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
        public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
        public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
        public static final BooleanValueId ortDatum = new BooleanValueId(instance, "Ort_Datum", "", false);
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        public static final BooleanValueId unterschriftEg = new BooleanValueId(instance, "Unterschrift_EG", "", false);
        public static final BooleanValueId unterschriftSt = new BooleanValueId(instance, "Unterschrift_ST", "", false);
        // Registers every value id of this namespace.
        @Override
		protected void registerValueIds() {
            // Registers the ids in declaration order. Any id added to the constants above also
            // needs a matching line here to be registered.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(bcp000);
            instance.addValueId(bcPerson);
            instance.addValueId(barcodeTable);
            instance.addValueId(lb017);
            instance.addValueId(lbBarcodeWarning);
            instance.addValueId(lbPersonBc);
            instance.addValueId(nameVornameSt);
            instance.addValueId(nr000);
            instance.addValueId(nr001);
            instance.addValueId(nr003);
            instance.addValueId(nr004);
            instance.addValueId(nr005);
            instance.addValueId(nr006);
            instance.addValueId(nr007);
            instance.addValueId(nr008);
            instance.addValueId(ortDatum);
            instance.addValueId(pidNummerSt);
            instance.addValueId(unterschriftEg);
            instance.addValueId(unterschriftSt);
        }

		/**
		 * Private, so the static field above is the only place that creates a BcFields;
		 * getInstance hands out that object.
		 */
		private BcFields(ValueConstants parent, String nsName) {
			super(parent, nsName);
		}
    }

    /**
     * Value namespace registered under the name "BV". It holds only the two barcode booleans and
     * the two name/PID markers that also occur in BcFields.
     */
    public static final class DeductionSection extends ValueNamespace {
        /**
         * Like the other namespaces, this must precede the value id constants so that they are
         * built with a non-null namespace.
         */
        private static final DeductionSection instance = new DeductionSection(TaxFormFields.root, "BV");
        public static DeductionSection getInstance() {
			return instance;
		}
        /**
         * Kept equal to the "BV" passed to the constructor above; the class name does not follow
         * this code.
         */
        public static final String code = "BV";
        /**
         * These ids repeat names used in BcFields. They are separate constants tied to this
         * namespace, so setting one does not set the other.
         */
        public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
        public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
        public static final BooleanValueId nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
        public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
        // Registers every value id of this namespace.
        @Override
		protected void registerValueIds() {
            // Registers all four ids declared above, in declaration order.
            instance.addValueId(bc001);
            instance.addValueId(bc002);
            instance.addValueId(nameVornameSt);
            instance.addValueId(pidNummerSt);
        }

		/**
		 * Private, so only the static field above creates this namespace.
		 */
		private DeductionSection(ValueConstants parent, String nsName) {
			super(parent, nsName);
		}
    }
}
