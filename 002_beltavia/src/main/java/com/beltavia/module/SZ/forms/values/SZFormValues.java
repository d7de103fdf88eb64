package com.beltavia.module.SZ.forms.values;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Holds the value constants for "SZ". Each nested class is one namespace under the root, with a
 * single instance that its own value ids attach to.
 */
public final class SZFormValues extends ValueConstants {
	/**
	 * The root must stay the first static field. If a static field declared above it touched a
	 * nested section, that section would be built while root is still null.
	 */
	private static final SZFormValues root = new SZFormValues("SZ");

	public static final class D921Section extends ValueNamespace {
		public static final String code = "D921";

		// created before the value ids below, which refer to it
		private static final D921Section instance = new D921Section(root, code);

		/**
		 * The same id names are declared again in Form931, Form942, Form944 and SectionWH. They do
		 * not clash because each id is bound to the instance of its own namespace.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(D921Section.getInstance(),
				"Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(D921Section.getInstance(),
				"PID_Nummer_ST", "", false);

		/**
		 * Returns null only if called during static initialization before the instance field is
		 * assigned.
		 */
		public static D921Section getInstance() {
			return instance;
		}

		/**
		 * Private, so the static instance above is the only one, always with root as its parent.
		 */
		private D921Section(ValueConstants tax, String namSpec) {
			super(tax, namSpec);
		}

		/**
		 * Reads getInstance() and the static id fields, so it only works once the static
		 * initializer has set them. A new id field needs a matching addValueId line here.
		 */
		@Override
		protected void registerValueIds() {
			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);
		}
	}

	public static final class Form931 extends ValueNamespace {
		/**
		 * The namespace is registered under this code, not the class name, so "D931" is what
		 * identifies it under the root.
		 */
		public static final String code = "D931";

		/**
		 * Must stay above the value ids, as in D921Section. Each id initializer calls
		 * getInstance(), which would still return null if this line came later in the class.
		 */
		private static final Form931 instance = new Form931(root, code);

		/**
		 * The Java field names differ from the other sections, but the id names passed in are the
		 * same strings. Renaming a field leaves the registered name unchanged.
		 */
		public static final BooleanValueId nameField = new BooleanValueId(Form931.getInstance(),
				"Name_Vorname_ST", "", false);
		public static final BooleanValueId pidField = new BooleanValueId(Form931.getInstance(),
				"PID_Nummer_ST", "", false);

		public static Form931 getInstance() {
			return instance;
		}

		private Form931(ValueConstants tax, String namSpec) {
			super(tax, namSpec);
		}

		/**
		 * Reads getInstance() and the static id fields, so it only works once the static
		 * initializer has set them. Keep this list in step with the fields above.
		 */
		@Override
		protected void registerValueIds() {
			getInstance().addValueId(nameField);
			getInstance().addValueId(pidField);
		}
	}

	public static final class Form942 extends ValueNamespace {
		public static final String code = "D942";

		/**
		 * Must stay above the value ids below, which call getInstance() while the class is being
		 * initialized.
		 */
		private static final Form942 instance = new Form942(root, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(Form942.getInstance(),
				"Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(Form942.getInstance(),
				"PID_Nummer_ST", "", false);

		public static Form942 getInstance() {
			return instance;
		}

		private Form942(ValueConstants tax, String namSpec) {
			super(tax, namSpec);
		}

		/**
		 * Reads getInstance() and the static id fields, so it only works once the static
		 * initializer has set them. Keep this list in step with the fields above.
		 */
		@Override
		protected void registerValueIds() {
			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);
		}
	}

	public static final class Form944 extends ValueNamespace {
		public static final String code = "D944";

		/**
		 * Must stay above the value ids below, which call getInstance() while the class is being
		 * initialized.
		 */
		private static final Form944 instance = new Form944(root, code);

		public static final BooleanValueId nameVorname = new BooleanValueId(Form944.getInstance(),
				"Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(Form944.getInstance(),
				"PID_Nummer_ST", "", false);

		public static Form944 getInstance() {
			return instance;
		}

		private Form944(ValueConstants tax, String namSpec) {
			super(tax, namSpec);
		}

		/**
		 * Reads getInstance() and the static id fields, so it only works once the static
		 * initializer has set them. Keep this list in step with the fields above.
		 */
		@Override
		protected void registerValueIds() {
			getInstance().addValueId(nameVorname);
			getInstance().addValueId(pidNummer);
		}
	}

	public static final class SectionWH extends ValueNamespace {
		public static final String code = "WH";

		/**
		 * Must stay above every value id in this section. All of them call getInstance() during
		 * static initialization and would otherwise get null.
		 */
		private static final SectionWH instance = new SectionWH(root, code);

		public static final BooleanValueId itemBc001 = new BooleanValueId(SectionWH.getInstance(),
				"Bc001", "", false);
		public static final BooleanValueId itemBc002 = new BooleanValueId(SectionWH.getInstance(),
				"Bc002", "", false);
		public static final BooleanValueId itemBc003 = new BooleanValueId(SectionWH.getInstance(),
				"Bc003", "", false);
		public static final FixedValueId itemCb009 = new FixedValueId(SectionWH.getInstance(),
				"Cb009", "");
		public static final FixedValueId itemCbz035 = new FixedValueId(SectionWH.getInstance(),
				"Cbz035", "");
		public static final RangeValueId itemDt000 = new RangeValueId(SectionWH.getInstance(),
				"Dt000", "");
		public static final RangeValueId itemDt001 = new RangeValueId(SectionWH.getInstance(),
				"Dt001", "");
		public static final RangeValueId itemDt002 = new RangeValueId(SectionWH.getInstance(),
				"Dt002", "");
		public static final RangeValueId itemDt003 = new RangeValueId(SectionWH.getInstance(),
				"Dt003", "");
		/**
		 * Li000, Li001 and LiWaehrung are the only ids in this file built with true as the last
		 * argument. Every other BooleanValueId passes false, so keep the flag as it is when
		 * copying one of these declarations.
		 */
		public static final BooleanValueId itemLi000 = new BooleanValueId(SectionWH.getInstance(),
				"Li000", "", true);
		public static final BooleanValueId itemLi001 = new BooleanValueId(SectionWH.getInstance(),
				"Li001", "", true);
		public static final BooleanValueId itemLink = new BooleanValueId(SectionWH.getInstance(),
				"Link", "", false);
		public static final BooleanValueId itemLiWaehrung = new BooleanValueId(SectionWH.getInstance(),
				"LiWaehrung", "", true);
		public static final BooleanValueId nameVorname = new BooleanValueId(SectionWH.getInstance(),
				"Name_Vorname_ST", "", false);
		public static final NumericValueId itemNr001 = new NumericValueId(SectionWH.getInstance(),
				"Nr001", "");
		public static final NumericValueId itemNr003 = new NumericValueId(SectionWH.getInstance(),
				"Nr003", "");
		public static final NumericValueId itemNr006 = new NumericValueId(SectionWH.getInstance(),
				"Nr006", "");
		public static final NumericValueId itemNr007 = new NumericValueId(SectionWH.getInstance(),
				"Nr007", "");
		public static final NumericValueId itemNr007a = new NumericValueId(SectionWH.getInstance(),
				"Nr007a", "");
		public static final NumericValueId itemNr007Total = new NumericValueId(SectionWH.getInstance(),
				"Nr007_total", "");
		public static final NumericValueId itemNr008 = new NumericValueId(SectionWH.getInstance(),
				"Nr008", "");
		public static final NumericValueId itemNr009 = new NumericValueId(SectionWH.getInstance(),
				"Nr009", "");
		public static final NumericValueId itemNr010 = new NumericValueId(SectionWH.getInstance(),
				"Nr010", "");
		public static final NumericValueId itemNr011 = new NumericValueId(SectionWH.getInstance(),
				"Nr011", "");
		public static final NumericValueId itemNr012 = new NumericValueId(SectionWH.getInstance(),
				"Nr012", "");
		public static final NumericValueId itemNr013 = new NumericValueId(SectionWH.getInstance(),
				"Nr013", "");
		public static final NumericValueId itemNr014 = new NumericValueId(SectionWH.getInstance(),
				"Nr014", "");
		public static final NumericValueId itemNr015 = new NumericValueId(SectionWH.getInstance(),
				"Nr015", "");
		public static final NumericValueId itemNr016 = new NumericValueId(SectionWH.getInstance(),
				"Nr016", "");
		public static final NumericValueId itemNr017 = new NumericValueId(SectionWH.getInstance(),
				"Nr017", "");
		public static final NumericValueId itemNr021 = new NumericValueId(SectionWH.getInstance(),
				"Nr021", "");
		public static final NumericValueId itemNr030 = new NumericValueId(SectionWH.getInstance(),
				"Nr030", "");
		public static final NumericValueId itemNr300 = new NumericValueId(SectionWH.getInstance(),
				"Nr300", "");
		public static final NumericValueId itemNr300Bc = new NumericValueId(SectionWH.getInstance(),
				"Nr300_bc", "");
		public static final NumericValueId itemNr301 = new NumericValueId(SectionWH.getInstance(),
				"Nr301", "");
		public static final NumericValueId itemNr400 = new NumericValueId(SectionWH.getInstance(),
				"Nr400", "");
		/**
		 * The only IntegerValueId in this section. The neighbouring Nr ids are NumericValueId.
		 */
		public static final IntegerValueId itemNr50 = new IntegerValueId(SectionWH.getInstance(),
				"Nr50", "");
		public static final NumericValueId itemNrVerrechnugssteuer = new NumericValueId(SectionWH.getInstance(),
				"NrVerrechnugssteuer", "");
		public static final NumericValueId itemNrVerrechnugssteuerVorjahr = new NumericValueId(SectionWH.getInstance(),
				"NrVerrechnugssteuerVorjahr", "");
		public static final NumericValueId itemNrz015Bc2 = new NumericValueId(SectionWH.getInstance(),
				"Nrz015_BC2", "");
		public static final NumericValueId itemNrz015Bc3 = new NumericValueId(SectionWH.getInstance(),
				"Nrz015_BC3", "");
		public static final NumericValueId itemNrz016 = new NumericValueId(SectionWH.getInstance(),
				"Nrz016", "");
		public static final FixedValueId itemNrz030Ja = new FixedValueId(SectionWH.getInstance(),
				"Nrz030_ja", "");
		public static final FixedValueId itemNrz030Nein = new FixedValueId(SectionWH.getInstance(),
				"Nrz030_nein", "");
		public static final FixedValueId itemNrz031Ja = new FixedValueId(SectionWH.getInstance(),
				"Nrz031_ja", "");
		public static final FixedValueId itemNrz031Nein = new FixedValueId(SectionWH.getInstance(),
				"Nrz031_nein", "");
		public static final FixedValueId itemNrz032Ja = new FixedValueId(SectionWH.getInstance(),
				"Nrz032_ja", "");
		public static final FixedValueId itemNrz032Nein = new FixedValueId(SectionWH.getInstance(),
				"Nrz032_nein", "");
		public static final FixedValueId itemNrz033Ja = new FixedValueId(SectionWH.getInstance(),
				"Nrz033_ja", "");
		public static final FixedValueId itemNrz033Nein = new FixedValueId(SectionWH.getInstance(),
				"Nrz033_nein", "");
		public static final NumericValueId itemNrz150 = new NumericValueId(SectionWH.getInstance(),
				"Nrz150", "");
		public static final NumericValueId itemNrz155 = new NumericValueId(SectionWH.getInstance(),
				"Nrz155", "");
		public static final NumericValueId itemNrz157 = new NumericValueId(SectionWH.getInstance(),
				"Nrz157", "");
		public static final NumericValueId itemNrz570 = new NumericValueId(SectionWH.getInstance(),
				"Nrz570", "");
		public static final NumericValueId itemNrz572 = new NumericValueId(SectionWH.getInstance(),
				"Nrz572", "");
		public static final NumericValueId itemNrz573 = new NumericValueId(SectionWH.getInstance(),
				"Nrz573", "");
		public static final NumericValueId itemNrz574 = new NumericValueId(SectionWH.getInstance(),
				"Nrz574", "");
		public static final NumericValueId itemNrz900 = new NumericValueId(SectionWH.getInstance(),
				"Nrz900", "");
		public static final BooleanValueId pidNummer = new BooleanValueId(SectionWH.getInstance(),
				"PID_Nummer_ST", "", false);
		public static final StringValueId itemTable000 = new StringValueId(SectionWH.getInstance(),
				"Table000", "");
		public static final StringValueId itemTable001 = new StringValueId(SectionWH.getInstance(),
				"Table001", "");
		public static final StringValueId itemTable002 = new StringValueId(SectionWH.getInstance(),
				"Table002", "");
		public static final BooleanValueId itemTx008 = new BooleanValueId(SectionWH.getInstance(),
				"Tx008", "", false);
		public static final BooleanValueId itemTx009 = new BooleanValueId(SectionWH.getInstance(),
				"Tx009", "", false);
		public static final BooleanValueId itemTx013 = new BooleanValueId(SectionWH.getInstance(),
				"Tx013", "", false);
		public static final BooleanValueId itemTx014 = new BooleanValueId(SectionWH.getInstance(),
				"Tx014", "", false);
		public static final BooleanValueId itemTx014Bc = new BooleanValueId(SectionWH.getInstance(),
				"Tx014_bc", "", false);
		public static final BooleanValueId itemTx015 = new BooleanValueId(SectionWH.getInstance(),
				"Tx015", "", false);
		public static final BooleanValueId itemTx016 = new BooleanValueId(SectionWH.getInstance(),
				"Tx016", "", false);
		public static final BooleanValueId itemTx017 = new BooleanValueId(SectionWH.getInstance(),
				"Tx017", "", false);
		public static final BooleanValueId itemTx018 = new BooleanValueId(SectionWH.getInstance(),
				"Tx018", "", false);
		public static final BooleanValueId itemTx019 = new BooleanValueId(SectionWH.getInstance(),
				"Tx019", "", false);
		public static final BooleanValueId itemTxLinkLottery = new BooleanValueId(SectionWH.getInstance(),
				"TxLinkLottery", "", false);
		public static final BooleanValueId itemTxLinkLottery2 = new BooleanValueId(SectionWH.getInstance(),
				"TxLinkLottery2", "", false);
		public static final BooleanValueId itemTxTaxStatementId = new BooleanValueId(SectionWH.getInstance(),
				"TxTaxStatementId", "", false);
		public static final BooleanValueId itemTxz036 = new BooleanValueId(SectionWH.getInstance(),
				"Txz036", "", false);

		public static SectionWH getInstance() {
			return instance;
		}

		private SectionWH(ValueConstants tax, String namSpec) {
			super(tax, namSpec);
		}

		/**
		 * Must run only after this class's static initializer has finished, because until then
		 * getInstance() and every id field below are null. Each declared id needs its own
		 * addValueId line here, or the namespace will not hold it. The list mirrors the
		 * declaration order above.
		 */
		@Override
		protected void registerValueIds() {
			getInstance().addValueId(itemBc001);
			getInstance().addValueId(itemBc002);
			getInstance().addValueId(itemBc003);
			getInstance().addValueId(itemCb009);
			getInstance().addValueId(itemCbz035);
			getInstance().addValueId(itemDt000);
			getInstance().addValueId(itemDt001);
			getInstance().addValueId(itemDt002);
			getInstance().addValueId(itemDt003);
			getInstance().addValueId(itemLi000);
			getInstance().addValueId(itemLi001);
			getInstance().addValueId(itemLink);
			getInstance().addValueId(itemLiWaehrung);
			getInstance().addValueId(nameVorname);
			getInstance().addValueId(itemNr001);
			getInstance().addValueId(itemNr003);
			getInstance().addValueId(itemNr006);
			getInstance().addValueId(itemNr007);
			getInstance().addValueId(itemNr007a);
			getInstance().addValueId(itemNr007Total);
			getInstance().addValueId(itemNr008);
			getInstance().addValueId(itemNr009);
			getInstance().addValueId(itemNr010);
			getInstance().addValueId(itemNr011);
			getInstance().addValueId(itemNr012);
			getInstance().addValueId(itemNr013);
			getInstance().addValueId(itemNr014);
			getInstance().addValueId(itemNr015);
			getInstance().addValueId(itemNr016);
			getInstance().addValueId(itemNr017);
			getInstance().addValueId(itemNr021);
			getInstance().addValueId(itemNr030);
			getInstance().addValueId(itemNr300);
			getInstance().addValueId(itemNr300Bc);
			getInstance().addValueId(itemNr301);
			getInstance().addValueId(itemNr400);
			getInstance().addValueId(itemNr50);
			getInstance().addValueId(itemNrVerrechnugssteuer);
			getInstance().addValueId(itemNrVerrechnugssteuerVorjahr);
			getInstance().addValueId(itemNrz015Bc2);
			getInstance().addValueId(itemNrz015Bc3);
			getInstance().addValueId(itemNrz016);
			getInstance().addValueId(itemNrz030Ja);
			getInstance().addValueId(itemNrz030Nein);
			getInstance().addValueId(itemNrz031Ja);
			getInstance().addValueId(itemNrz031Nein);
			getInstance().addValueId(itemNrz032Ja);
			getInstance().addValueId(itemNrz032Nein);
			getInstance().addValueId(itemNrz033Ja);
			getInstance().addValueId(itemNrz033Nein);
			getInstance().addValueId(itemNrz150);
			getInstance().addValueId(itemNrz155);
			getInstance().addValueId(itemNrz157);
			getInstance().addValueId(itemNrz570);
			getInstance().addValueId(itemNrz572);
			getInstance().addValueId(itemNrz573);
			getInstance().addValueId(itemNrz574);
			getInstance().addValueId(itemNrz900);
			getInstance().addValueId(pidNummer);
			getInstance().addValueId(itemTable000);
			getInstance().addValueId(itemTable001);
			getInstance().addValueId(itemTable002);
			getInstance().addValueId(itemTx008);
			getInstance().addValueId(itemTx009);
			getInstance().addValueId(itemTx013);
			getInstance().addValueId(itemTx014);
			getInstance().addValueId(itemTx014Bc);
			getInstance().addValueId(itemTx015);
			getInstance().addValueId(itemTx016);
			getInstance().addValueId(itemTx017);
			getInstance().addValueId(itemTx018);
			getInstance().addValueId(itemTx019);
			getInstance().addValueId(itemTxLinkLottery);
			getInstance().addValueId(itemTxLinkLottery2);
			getInstance().addValueId(itemTxTaxStatementId);
			getInstance().addValueId(itemTxz036);
		}
	}
}
