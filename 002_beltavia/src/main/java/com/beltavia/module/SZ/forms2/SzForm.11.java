package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

public final class SzForm extends ValueConstants {
	/**
	 * Each nested namespace reads this field in its own static initializer. That read makes the
	 * JVM initialize SzForm first, so the parent exists before any child namespace is constructed
	 * with it.
	 */
	private static final SzForm instance = new SzForm("SZ");

	/**
	 * Namespace "D921" under the SZ root. Its id is exposed as code, so callers can refer to it
	 * without repeating the literal.
	 */
	public static final class Form921 extends ValueNamespace {
		public static final String code = "D921";
		/**
		 * This field must stay above the value-id fields below it. Static fields initialize in
		 * textual order, so moving it lower would hand null to the BooleanValueId constructors for
		 * nameVorname and pidNummer.
		 */
		private static final Form921 instance = new Form921(SzForm.instance, code);

		/**
		 * Returns the object built during class initialization; nothing is created lazily. The
		 * first call runs Form921's static initializer, which also constructs both value ids.
		 */
		public static Form921 getInstance() {
			return instance;
		}

		/**
		 * Private, so the instance field is the only Form921 ever built. The registration code
		 * depends on that.
		 */
		private Form921(ValueConstants parent, String id) {
			super(parent, id);
		}
		/**
		 * Adds the ids to the static instance rather than to this. They are the same object only
		 * because the private constructor is called once, from the instance initializer. A second
		 * construction would still register into the first object.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
	}

	/**
	 * Namespace "F246" under the SZ root. Unlike Form921 and PersonSection, it exposes no public
	 * code constant, so its id appears only in the INSTANCE initializer.
	 */
	public static final class FieldIds extends ValueNamespace {
		/**
		 * This field must stay above every value-id field in this class. Static fields initialize
		 * in textual order, so if it moved below them, each of those constructors would receive
		 * null as its owner.
		 */
		private static final FieldIds INSTANCE = new FieldIds(SzForm.instance, "F246");

		/**
		 * Returns the single object built during class initialization. The first call runs the
		 * static initializer, which also constructs every value-id field declared in this class.
		 */
		public static FieldIds getInstance() {
			return INSTANCE;
		}

		/**
		 * Private, so INSTANCE is the only FieldIds object. The registration code adds to that
		 * field directly.
		 */
		private FieldIds(ValueConstants parent, String id) {
			super(parent, id);
		}
		/**
		 * Adds to INSTANCE, which equals this only because the private constructor runs once. A
		 * new id needs both a declaration below and an addValueId call here. A declared field that
		 * is not listed here is not added by this method.
		 */
		@Override
		protected void registerValueIds() {
			INSTANCE.addValueId(bc001);
			INSTANCE.addValueId(bc002);
			INSTANCE.addValueId(bc003);
			INSTANCE.addValueId(bc004);
			INSTANCE.addValueId(bc005);
			INSTANCE.addValueId(bc010);
			INSTANCE.addValueId(bc011);
			INSTANCE.addValueId(bemerkungen);
			INSTANCE.addValueId(cb000);
			INSTANCE.addValueId(cb000A);
			INSTANCE.addValueId(cb000B);
			INSTANCE.addValueId(cb001);
			INSTANCE.addValueId(cb001A);
			INSTANCE.addValueId(cb001B);
			INSTANCE.addValueId(cb002);
			INSTANCE.addValueId(cb002A);
			INSTANCE.addValueId(cb002B);
			INSTANCE.addValueId(cb003B);
			INSTANCE.addValueId(cb004);
			INSTANCE.addValueId(cb004B);
			INSTANCE.addValueId(cb005B);
			INSTANCE.addValueId(cb006B);
			INSTANCE.addValueId(cb007B);
			INSTANCE.addValueId(cb008B);
			INSTANCE.addValueId(cb009B);
			INSTANCE.addValueId(cb010);
			INSTANCE.addValueId(cb010B);
			INSTANCE.addValueId(cb011);
			INSTANCE.addValueId(cb011B);
			INSTANCE.addValueId(cb012B);
			INSTANCE.addValueId(cb013B);
			INSTANCE.addValueId(cb014B);
			INSTANCE.addValueId(cb015B);
			INSTANCE.addValueId(cb016B);
			INSTANCE.addValueId(cb017B);
			INSTANCE.addValueId(cb018B);
			INSTANCE.addValueId(cb032);
			INSTANCE.addValueId(cb033);
			INSTANCE.addValueId(dt000);
			INSTANCE.addValueId(dt001);
			INSTANCE.addValueId(lbTaxYear1);
			INSTANCE.addValueId(lbTaxYear2);
			INSTANCE.addValueId(lbTaxYear3);
			INSTANCE.addValueId(lbTbGuthaben);
			INSTANCE.addValueId(li000);
			INSTANCE.addValueId(li000D);
			INSTANCE.addValueId(li001);
			INSTANCE.addValueId(li001B);
			INSTANCE.addValueId(li002B);
			INSTANCE.addValueId(liMunicipalityId);
			INSTANCE.addValueId(nameVornameSt);
			INSTANCE.addValueId(nameVornameStPage1);
			INSTANCE.addValueId(nameVornameStPage2);
			INSTANCE.addValueId(nameVornameStPage3);
			INSTANCE.addValueId(nameVornameStPage4);
			INSTANCE.addValueId(nameVornameStPage5);
			INSTANCE.addValueId(nr000);
			INSTANCE.addValueId(nr000D);
			INSTANCE.addValueId(nr001);
			INSTANCE.addValueId(nr001A);
			INSTANCE.addValueId(nr002A);
			INSTANCE.addValueId(nr002D);
			INSTANCE.addValueId(nr003);
			INSTANCE.addValueId(nr003A);
			INSTANCE.addValueId(nr003B);
			INSTANCE.addValueId(nr003D);
			INSTANCE.addValueId(nr004);
			INSTANCE.addValueId(nr004A);
			INSTANCE.addValueId(nr004B);
			INSTANCE.addValueId(nr004D);
			INSTANCE.addValueId(nr005);
			INSTANCE.addValueId(nr005B);
			INSTANCE.addValueId(nr005D);
			INSTANCE.addValueId(nr006);
			INSTANCE.addValueId(nr006A);
			INSTANCE.addValueId(nr006B);
			INSTANCE.addValueId(nr006D);
			INSTANCE.addValueId(nr007);
			INSTANCE.addValueId(nr007A);
			INSTANCE.addValueId(nr007B);
			INSTANCE.addValueId(nr007D);
			INSTANCE.addValueId(nr008A);
			INSTANCE.addValueId(nr008B);
			INSTANCE.addValueId(nr008D);
			INSTANCE.addValueId(nr009A);
			INSTANCE.addValueId(nr009B);
			INSTANCE.addValueId(nr009D);
			INSTANCE.addValueId(nr010);
			INSTANCE.addValueId(nr010A);
			INSTANCE.addValueId(nr010B);
			INSTANCE.addValueId(nr010D);
			INSTANCE.addValueId(nr011);
			INSTANCE.addValueId(nr011A);
			INSTANCE.addValueId(nr011B);
			INSTANCE.addValueId(nr011D);
			INSTANCE.addValueId(nr012);
			INSTANCE.addValueId(nr012A);
			INSTANCE.addValueId(nr012B);
			INSTANCE.addValueId(nr012D);
			INSTANCE.addValueId(nr013);
			INSTANCE.addValueId(nr013A);
			INSTANCE.addValueId(nr013B);
			INSTANCE.addValueId(nr013D);
			INSTANCE.addValueId(nr014);
			INSTANCE.addValueId(nr014A);
			INSTANCE.addValueId(nr014B);
			INSTANCE.addValueId(nr015);
			INSTANCE.addValueId(nr015A);
			INSTANCE.addValueId(nr015B);
			INSTANCE.addValueId(nr016A);
			INSTANCE.addValueId(nr016B);
			INSTANCE.addValueId(nr017A);
			INSTANCE.addValueId(nr017B);
			INSTANCE.addValueId(nr018A);
			INSTANCE.addValueId(nr018B);
			INSTANCE.addValueId(nr019A);
			INSTANCE.addValueId(nr019B);
			INSTANCE.addValueId(nr020A);
			INSTANCE.addValueId(nr020B);
			INSTANCE.addValueId(nr021);
			INSTANCE.addValueId(nr021A);
			INSTANCE.addValueId(nr021B);
			INSTANCE.addValueId(nr022);
			INSTANCE.addValueId(nr022A);
			INSTANCE.addValueId(nr022B);
			INSTANCE.addValueId(nr023A);
			INSTANCE.addValueId(nr023B);
			INSTANCE.addValueId(nr024);
			INSTANCE.addValueId(nr024A);
			INSTANCE.addValueId(nr024B);
			INSTANCE.addValueId(nr025);
			INSTANCE.addValueId(nr025A);
			INSTANCE.addValueId(nr025B);
			INSTANCE.addValueId(nr026);
			INSTANCE.addValueId(nr026A);
			INSTANCE.addValueId(nr026B);
			INSTANCE.addValueId(nr027);
			INSTANCE.addValueId(nr027A);
			INSTANCE.addValueId(nr027B);
			INSTANCE.addValueId(nr028);
			INSTANCE.addValueId(nr028A);
			INSTANCE.addValueId(nr028B);
			INSTANCE.addValueId(nr029A);
			INSTANCE.addValueId(nr029B);
			INSTANCE.addValueId(nr030A);
			INSTANCE.addValueId(nr030B);
			INSTANCE.addValueId(nr031);
			INSTANCE.addValueId(nr031A);
			INSTANCE.addValueId(nr031B);
			INSTANCE.addValueId(nr032A);
			INSTANCE.addValueId(nr032B);
			INSTANCE.addValueId(nr033);
			INSTANCE.addValueId(nr033A);
			INSTANCE.addValueId(nr033B);
			INSTANCE.addValueId(nr034);
			INSTANCE.addValueId(nr034A);
			INSTANCE.addValueId(nr034B);
			INSTANCE.addValueId(nr035);
			INSTANCE.addValueId(nr035A);
			INSTANCE.addValueId(nr035B);
			INSTANCE.addValueId(nr036);
			INSTANCE.addValueId(nr036A);
			INSTANCE.addValueId(nr036B);
			INSTANCE.addValueId(nr037A);
			INSTANCE.addValueId(nr037B);
			INSTANCE.addValueId(nr038);
			INSTANCE.addValueId(nr038A);
			INSTANCE.addValueId(nr038B);
			INSTANCE.addValueId(nr039A);
			INSTANCE.addValueId(nr039B);
			INSTANCE.addValueId(nr040);
			INSTANCE.addValueId(nr040A);
			INSTANCE.addValueId(nr040B);
			INSTANCE.addValueId(nr041);
			INSTANCE.addValueId(nr041A);
			INSTANCE.addValueId(nr041B);
			INSTANCE.addValueId(nr042);
			INSTANCE.addValueId(nr042A);
			INSTANCE.addValueId(nr043);
			INSTANCE.addValueId(nr044);
			INSTANCE.addValueId(nr045);
			INSTANCE.addValueId(nr045A);
			INSTANCE.addValueId(nr046);
			INSTANCE.addValueId(nr046A);
			INSTANCE.addValueId(nr047);
			INSTANCE.addValueId(nr047A);
			INSTANCE.addValueId(nr048);
			INSTANCE.addValueId(nr048A);
			INSTANCE.addValueId(nr049);
			INSTANCE.addValueId(nr049A);
			INSTANCE.addValueId(nr050);
			INSTANCE.addValueId(nr050A);
			INSTANCE.addValueId(nr051);
			INSTANCE.addValueId(nr051A);
			INSTANCE.addValueId(nr052);
			INSTANCE.addValueId(nr052A);
			INSTANCE.addValueId(nr053);
			INSTANCE.addValueId(nr053A);
			INSTANCE.addValueId(nr054);
			INSTANCE.addValueId(nr054A);
			INSTANCE.addValueId(nr055A);
			INSTANCE.addValueId(nr056A);
			INSTANCE.addValueId(nr057A);
			INSTANCE.addValueId(nr058A);
			INSTANCE.addValueId(nr059A);
			INSTANCE.addValueId(nr060A);
			INSTANCE.addValueId(nr061A);
			INSTANCE.addValueId(nr062A);
			INSTANCE.addValueId(nr063A);
			INSTANCE.addValueId(nr064A);
			INSTANCE.addValueId(nr065A);
			INSTANCE.addValueId(nr066A);
			INSTANCE.addValueId(nr067A);
			INSTANCE.addValueId(nr071);
			INSTANCE.addValueId(nr072);
			INSTANCE.addValueId(nr073);
			INSTANCE.addValueId(nr075);
			INSTANCE.addValueId(nr076);
			INSTANCE.addValueId(nr077);
			INSTANCE.addValueId(nr079);
			INSTANCE.addValueId(nr080);
			INSTANCE.addValueId(nr081);
			INSTANCE.addValueId(nr082);
			INSTANCE.addValueId(nr083);
			INSTANCE.addValueId(nr084);
			INSTANCE.addValueId(nr085);
			INSTANCE.addValueId(nr085B);
			INSTANCE.addValueId(nr086);
			INSTANCE.addValueId(nr087);
			INSTANCE.addValueId(nr088);
			INSTANCE.addValueId(nr089);
			INSTANCE.addValueId(nr090);
			INSTANCE.addValueId(nr091);
			INSTANCE.addValueId(nr092);
			INSTANCE.addValueId(nr093);
			INSTANCE.addValueId(nr094);
			INSTANCE.addValueId(nr095);
			INSTANCE.addValueId(nr096);
			INSTANCE.addValueId(nr097);
			INSTANCE.addValueId(nr098);
			INSTANCE.addValueId(nr099);
			INSTANCE.addValueId(nr100);
			INSTANCE.addValueId(nr101);
			INSTANCE.addValueId(nr102);
			INSTANCE.addValueId(nr103);
			INSTANCE.addValueId(nr104);
			INSTANCE.addValueId(nr105);
			INSTANCE.addValueId(nr109);
			INSTANCE.addValueId(nr110);
			INSTANCE.addValueId(nr111);
			INSTANCE.addValueId(nr112);
			INSTANCE.addValueId(nr113);
			INSTANCE.addValueId(nr201);
			INSTANCE.addValueId(nr204);
			INSTANCE.addValueId(nr206);
			INSTANCE.addValueId(nr214);
			INSTANCE.addValueId(nr215);
			INSTANCE.addValueId(nr541);
			INSTANCE.addValueId(nr544);
			INSTANCE.addValueId(nrz070);
			INSTANCE.addValueId(nrz072);
			INSTANCE.addValueId(nrz075);
			INSTANCE.addValueId(nrz076A);
			INSTANCE.addValueId(nrz077A);
			INSTANCE.addValueId(nrz078A);
			INSTANCE.addValueId(nrz081);
			INSTANCE.addValueId(nrz110Mit);
			INSTANCE.addValueId(nrz110Ohne);
			INSTANCE.addValueId(nrz111Mit);
			INSTANCE.addValueId(nrz111Ohne);
			INSTANCE.addValueId(nrz112Mit);
			INSTANCE.addValueId(nrz112Ohne);
			INSTANCE.addValueId(nrz113Mit);
			INSTANCE.addValueId(nrz113Ohne);
			INSTANCE.addValueId(nrz425465);
			INSTANCE.addValueId(pidNummerSt);
			INSTANCE.addValueId(pidNummerStPage1);
			INSTANCE.addValueId(pidNummerStPage2);
			INSTANCE.addValueId(pidNummerStPage3);
			INSTANCE.addValueId(pidNummerStPage4);
			INSTANCE.addValueId(pidNummerStPage5);
			INSTANCE.addValueId(table000A);
			INSTANCE.addValueId(table001A);
			INSTANCE.addValueId(table001B);
			INSTANCE.addValueId(table002B);
			INSTANCE.addValueId(table003);
			INSTANCE.addValueId(tb000Table);
			INSTANCE.addValueId(tb000DTable);
			INSTANCE.addValueId(tb002Table);
			INSTANCE.addValueId(tb003Table);
			INSTANCE.addValueId(tb004Table);
			INSTANCE.addValueId(guthabenTable);
			INSTANCE.addValueId(tx001BPField);
			INSTANCE.addValueId(tx001DField);
			INSTANCE.addValueId(tx002Field);
			INSTANCE.addValueId(tx002AField);
			INSTANCE.addValueId(tx002BField);
			INSTANCE.addValueId(tx003Field);
			INSTANCE.addValueId(tx003BField);
			INSTANCE.addValueId(tx004Field);
			INSTANCE.addValueId(tx004BField);
			INSTANCE.addValueId(tx005Field);
			INSTANCE.addValueId(tx005AField);
			INSTANCE.addValueId(tx005BField);
			INSTANCE.addValueId(tx006Field);
			INSTANCE.addValueId(tx006AField);
			INSTANCE.addValueId(tx006BField);
			INSTANCE.addValueId(tx007Field);
			INSTANCE.addValueId(tx007AField);
			INSTANCE.addValueId(tx007BField);
			INSTANCE.addValueId(tx008AField);
			INSTANCE.addValueId(tx008BField);
			INSTANCE.addValueId(tx009AField);
			INSTANCE.addValueId(tx009BField);
			INSTANCE.addValueId(tx011BField);
			INSTANCE.addValueId(tx012BField);
			INSTANCE.addValueId(tx013BField);
			INSTANCE.addValueId(tx015Field);
			INSTANCE.addValueId(tx040Field);
			INSTANCE.addValueId(tx043Field);

			INSTANCE.addValueId(businessLocationField);
			INSTANCE.addValueId(municipalityField);
			INSTANCE.addValueId(municipalityAuField);
			INSTANCE.addValueId(uuidField);

		}

		/**
		 * All BooleanValueIds in this namespace pass "" and false as their last two arguments.
		 * Only the second argument, the field name string, differs between them.
		 */
		public static final BooleanValueId bc001 = new BooleanValueId(INSTANCE, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(INSTANCE, "Bc002", "", false);
		public static final BooleanValueId bc003 = new BooleanValueId(INSTANCE, "Bc003", "", false);
		public static final BooleanValueId bc004 = new BooleanValueId(INSTANCE, "Bc004", "", false);
		public static final BooleanValueId bc005 = new BooleanValueId(INSTANCE, "Bc005", "", false);
		public static final BooleanValueId bc010 = new BooleanValueId(INSTANCE, "Bc010", "", false);
		public static final BooleanValueId bc011 = new BooleanValueId(INSTANCE, "Bc011", "", false);
		public static final BooleanValueId bemerkungen = new BooleanValueId(INSTANCE, "Bemerkungen", "", false);
		public static final FixedValueId cb000 = new FixedValueId(INSTANCE, "Cb000", "");
		public static final FixedValueId cb000A = new FixedValueId(INSTANCE, "Cb000A", "");
		public static final FixedValueId cb000B = new FixedValueId(INSTANCE, "Cb000B", "");
		public static final FixedValueId cb001 = new FixedValueId(INSTANCE, "Cb001", "");
		public static final FixedValueId cb001A = new FixedValueId(INSTANCE, "Cb001A", "");
		public static final FixedValueId cb001B = new FixedValueId(INSTANCE, "Cb001B", "");
		public static final FixedValueId cb002 = new FixedValueId(INSTANCE, "Cb002", "");
		public static final FixedValueId cb002A = new FixedValueId(INSTANCE, "Cb002A", "");
		public static final FixedValueId cb002B = new FixedValueId(INSTANCE, "Cb002B", "");
		public static final FixedValueId cb003B = new FixedValueId(INSTANCE, "Cb003B", "");
		public static final FixedValueId cb004 = new FixedValueId(INSTANCE, "Cb004", "");
		public static final FixedValueId cb004B = new FixedValueId(INSTANCE, "Cb004B", "");
		public static final FixedValueId cb005B = new FixedValueId(INSTANCE, "Cb005B", "");
		public static final FixedValueId cb006B = new FixedValueId(INSTANCE, "Cb006B", "");
		public static final FixedValueId cb008B = new FixedValueId(INSTANCE, "Cb008B", "");
		public static final FixedValueId cb010 = new FixedValueId(INSTANCE, "Cb010", "");

		/**
		 * The Tb ids are declared as StringValueId. Code that reads them through these fields gets
		 * a StringValueId, not a list or range type.
		 */
		public static final StringValueId tb000Table = new StringValueId(INSTANCE, "Tb000", "");
		public static final StringValueId tb000DTable = new StringValueId(INSTANCE, "Tb000_D", "");
		public static final StringValueId tb002Table = new StringValueId(INSTANCE, "Tb002", "");
		public static final StringValueId tb003Table = new StringValueId(INSTANCE, "Tb003", "");
		public static final StringValueId tb004Table = new StringValueId(INSTANCE, "Tb004", "");
		public static final StringValueId guthabenTable = new StringValueId(INSTANCE, "TbGuthaben", "");

		public static final BooleanValueId tx001BPField = new BooleanValueId(INSTANCE, "Tx001B_P", "", false);
		public static final BooleanValueId tx001DField = new BooleanValueId(INSTANCE, "Tx001_D", "", false);
		public static final BooleanValueId tx002Field = new BooleanValueId(INSTANCE, "Tx002", "", false);
		public static final BooleanValueId tx002AField = new BooleanValueId(INSTANCE, "Tx002A", "", false);
		public static final BooleanValueId tx002BField = new BooleanValueId(INSTANCE, "Tx002B", "", false);
		public static final BooleanValueId tx003Field = new BooleanValueId(INSTANCE, "Tx003", "", false);
		public static final BooleanValueId tx003BField = new BooleanValueId(INSTANCE, "Tx003B", "", false);
		public static final BooleanValueId tx004Field = new BooleanValueId(INSTANCE, "Tx004", "", false);
		public static final BooleanValueId tx004BField = new BooleanValueId(INSTANCE, "Tx004B", "", false);
		public static final BooleanValueId tx005Field = new BooleanValueId(INSTANCE, "Tx005", "", false);
		public static final BooleanValueId tx005AField = new BooleanValueId(INSTANCE, "Tx005A", "", false);
		public static final BooleanValueId tx005BField = new BooleanValueId(INSTANCE, "Tx005B", "", false);
		public static final BooleanValueId tx006Field = new BooleanValueId(INSTANCE, "Tx006", "", false);
		public static final BooleanValueId tx006AField = new BooleanValueId(INSTANCE, "Tx006A", "", false);
		public static final BooleanValueId tx006BField = new BooleanValueId(INSTANCE, "Tx006B", "", false);
		public static final BooleanValueId tx007Field = new BooleanValueId(INSTANCE, "Tx007", "", false);
		public static final BooleanValueId tx007AField = new BooleanValueId(INSTANCE, "Tx007A", "", false);
		public static final BooleanValueId tx007BField = new BooleanValueId(INSTANCE, "Tx007B", "", false);
		public static final BooleanValueId tx008AField = new BooleanValueId(INSTANCE, "Tx008A", "", false);
		public static final BooleanValueId tx008BField = new BooleanValueId(INSTANCE, "Tx008B", "", false);
		public static final BooleanValueId tx009AField = new BooleanValueId(INSTANCE, "Tx009A", "", false);
		public static final BooleanValueId tx009BField = new BooleanValueId(INSTANCE, "Tx009B", "", false);
		public static final BooleanValueId tx011BField = new BooleanValueId(INSTANCE, "Tx011B", "", false);
		public static final BooleanValueId tx012BField = new BooleanValueId(INSTANCE, "Tx012B", "", false);
		public static final BooleanValueId tx013BField = new BooleanValueId(INSTANCE, "Tx013B", "", false);
		public static final BooleanValueId tx015Field = new BooleanValueId(INSTANCE, "Tx015", "", false);
		public static final BooleanValueId tx040Field = new BooleanValueId(INSTANCE, "Tx040", "", false);
		public static final BooleanValueId tx043Field = new BooleanValueId(INSTANCE, "Tx043", "", false);
		public static final BooleanValueId businessLocationField = new BooleanValueId(INSTANCE, "TxBusinessLocation", "", false);
		public static final BooleanValueId municipalityField = new BooleanValueId(INSTANCE, "TxMunicipality", "", false);
		public static final BooleanValueId municipalityAuField = new BooleanValueId(INSTANCE, "TxMunicipalityAU", "", false);
		public static final BooleanValueId uuidField = new BooleanValueId(INSTANCE, "TxUUID", "", false);

	}

	/**
	 * Namespace "FK" under the SZ root. Each field's static type is the ValueId subclass it is
	 * declared with. Changing, for example, a RangeValueId to a StringValueId changes the type
	 * that callers see and must cast or call against.
	 */
	public static final class PersonSection extends ValueNamespace {
		public static final String code = "FK";
		/**
		 * This field must stay above the value-id fields below it. Static fields initialize in
		 * textual order, so moving it down would pass null as the owner of every id in this
		 * section.
		 */
		private static final PersonSection instance = new PersonSection(SzForm.instance, code);

		/**
		 * Returns the single object built during class initialization. The first call also runs
		 * the constructors of all the value-id fields in this section.
		 */
		public static PersonSection getInstance() {
			return instance;
		}

		/**
		 * Private, so the instance field is the only object of this type. The registration code
		 * relies on that when it adds to the static instance.
		 */
		private PersonSection(ValueConstants parent, String id) {
			super(parent, id);
		}
		/**
		 * Adds to the static instance, which equals this only because the private constructor runs
		 * once. Every field declared below has a matching call here, and any new field needs one
		 * too.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc000Field);
			instance.addValueId(cb014Box);
			instance.addValueId(cb023Box);
			instance.addValueId(cb024Box);
			instance.addValueId(cb025Box);
			instance.addValueId(dt002Date);
			instance.addValueId(birthDateField);
			instance.addValueId(messageLabel);
			instance.addValueId(li000Field);
			instance.addValueId(nr016Number);
			instance.addValueId(nr017Number);
			instance.addValueId(nr018Number);
			instance.addValueId(nr019Number);
			instance.addValueId(nr020Number);
			instance.addValueId(childcareCostsTable);
			instance.addValueId(tx000Field);
			instance.addValueId(tx001Field);
			instance.addValueId(tx011Field);
			instance.addValueId(fullNameField);
			instance.addValueId(nameField);
			instance.addValueId(firstNameField);
		}

		public static final BooleanValueId bc000Field = new BooleanValueId(instance, "Bc000", "", false);
		public static final FixedValueId cb014Box = new FixedValueId(instance, "Cb014", "");
		public static final FixedValueId cb023Box = new FixedValueId(instance, "Cb023", "");
		public static final FixedValueId cb024Box = new FixedValueId(instance, "Cb024", "");
		public static final FixedValueId cb025Box = new FixedValueId(instance, "Cb025", "");
		/**
		 * Both date ids in this section are RangeValueId, unlike the numeric and boolean ids
		 * around them.
		 */
		public static final RangeValueId dt002Date = new RangeValueId(instance, "Dt002", "");
		public static final RangeValueId birthDateField = new RangeValueId(instance, "DtGeburtsdatum", "");
		public static final ListValueId messageLabel = new ListValueId(instance, "LbMessage2", "");
		/**
		 * This is the only BooleanValueId in the file whose last argument is true. Every other
		 * boolean id, in all three namespaces, passes false.
		 */
		public static final BooleanValueId li000Field = new BooleanValueId(instance, "Li000", "", true);
		public static final NumericValueId nr016Number = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId nr017Number = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018Number = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019Number = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr020Number = new NumericValueId(instance, "Nr020", "");
		public static final StringValueId childcareCostsTable = new StringValueId(instance, "TbFremdbetreuungskosten", "");
		public static final BooleanValueId tx000Field = new BooleanValueId(instance, "Tx000", "", false);
		public static final BooleanValueId tx001Field = new BooleanValueId(instance, "Tx001", "", false);
		public static final BooleanValueId tx011Field = new BooleanValueId(instance, "Tx011", "", false);
		public static final BooleanValueId fullNameField = new BooleanValueId(instance, "TxFullName", "", false);
		public static final BooleanValueId nameField = new BooleanValueId(instance, "TxName", "", false);
		public static final BooleanValueId firstNameField = new BooleanValueId(instance, "TxVorname", "", false);
	}
}
