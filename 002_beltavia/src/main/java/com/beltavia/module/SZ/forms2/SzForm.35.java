package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root constants holder. Each nested namespace below is built with the single SZ instance as its
 * parent, so first use of any nested class also initializes this class.
 */
public final class SzForm extends ValueConstants {

	/**
	 * Nested classes read this field while building their own instances. Java initializes SzForm
	 * before that read completes, so they never see it as null.
	 */
	private static final SzForm instance = new SzForm("SZ");
	
	/**
	 * Namespace under code D921 with only the two identity flags that every namespace in this file
	 * declares.
	 */
	public static final class Form921 extends ValueNamespace {
		

		/**
		 * A compile-time constant: reading Form921.code is inlined and does not initialize this
		 * class. It therefore creates no namespace and registers nothing; getInstance() does.
		 */
		public final static String code = "D921";
		/**
		 * Must stay above the value ids. Static fields initialize in text order and each id takes
		 * this instance as its owner, so below them every id would be built with a null namespace.
		 */
		private final static Form921 instance = new Form921(SzForm.instance,
				code);

		public static Form921 getInstance() {
			return instance;
		}
		/**
		 * The same name string appears in every namespace here, but this object is bound to
		 * Form921's instance only. Use the id from the namespace you mean.
		 */
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		private Form921(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		/**
		 * Uses the static instance and fields rather than this, so it only works once class
		 * initialization has finished. Run from inside the constructor, it would find all of them
		 * still null.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	
	}
	
	/**
	 * Same shape as Form921 under code D942. The instance must again precede the ids.
	 */
	public static final class Form942 extends ValueNamespace {
		

		public final static String code = "D942";
		private final static Form942 instance = new Form942(SzForm.instance,
				code);

		public static Form942 getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		private Form942(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	
	}
	
	/**
	 * Same shape as Form921 under code D932, despite the different class naming.
	 */
	public static final class SectionD932 extends ValueNamespace {
		

		public final static String code = "D932";
		private final static SectionD932 instance = new SectionD932(SzForm.instance,
				code);

		public static SectionD932 getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		private SectionD932(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	
	}
	
	/**
	 * Same shape as Form921 under code D944.
	 */
	public static final class SectionD944 extends ValueNamespace {
		

		public final static String code = "D944";
		private final static SectionD944 instance = new SectionD944(SzForm.instance,
				code);

		public static SectionD944 getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		private SectionD944(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	
	}
	
	/**
	 * Same shape as Form921 under code D937.
	 */
	public static final class Section937 extends ValueNamespace {
		
		
		public final static String code = "D937";
		private final static Section937 instance = new Section937(SzForm.instance,
				code);

		public static Section937 getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		private Section937(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
		
		
		}


	/**
	 * Adds a fixed value and a boolean to the two identity flags.
	 */
	public static final class SpForm extends ValueNamespace {
		
		
		public final static String code = "SP";
		private final static SpForm instance = new SpForm(SzForm.instance,
				code);

		public static SpForm getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		public static final FixedValueId cbSubmitted = new FixedValueId(instance, "CbSubmitted", "");

		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);

		
		private SpForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		/**
		 * Each id declared above needs a matching addValueId call. An id left out is still
		 * constructed but never added to the namespace.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(cbSubmitted);
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
			
		}
		
		}

	
	/**
	 * The largest namespace, mixing boolean, string, numeric, range and fixed ids. Every one still
	 * depends on instance being declared first.
	 */
	public static final class SdForm extends ValueNamespace {
		
		
		public final static String code = "SD";
		private final static SdForm instance = new SdForm(SzForm.instance,
				code);

		public static SdForm getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		public static final BooleanValueId tx114 = new BooleanValueId(instance, "Tx114", "", false);
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId tx105 = new BooleanValueId(instance, "Tx105", "", false);
		public static final BooleanValueId tx106 = new BooleanValueId(instance, "Tx106", "", false);
		public static final BooleanValueId tx107 = new BooleanValueId(instance, "Tx107", "", false);
		public static final BooleanValueId tx108 = new BooleanValueId(instance, "Tx108", "", false);
		public static final StringValueId tb000 = new StringValueId(instance, "Tb000", "");
		public static final StringValueId tb001 = new StringValueId(instance, "Tb001", "");
		public static final StringValueId tb002 = new StringValueId(instance, "Tb002", "");
		public static final StringValueId tb003 = new StringValueId(instance, "Tb003", "");
		public static final StringValueId tb004 = new StringValueId(instance, "Tb004", "");
		
		
		public static final NumericValueId nrz092 = new NumericValueId(instance, "Nrz092", "");
		public static final NumericValueId nrz093= new NumericValueId(instance, "Nrz093", "");
		public static final NumericValueId nrz091 = new NumericValueId(instance, "Nrz091", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr007= new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final NumericValueId nr019 = new NumericValueId(instance, "Nr019", "");
		public static final NumericValueId nr029 = new NumericValueId(instance, "Nr029", "");
		public static final NumericValueId nr033 = new NumericValueId(instance, "Nr033", "");
		public static final NumericValueId nr028 = new NumericValueId(instance, "Nr028", "");
		public static final NumericValueId nr030 = new NumericValueId(instance, "Nr030", "");
		public static final NumericValueId nr034 = new NumericValueId(instance, "Nr034", "");
		public static final NumericValueId nr031 = new NumericValueId(instance, "Nr031", "");
		public static final NumericValueId nr035 = new NumericValueId(instance, "Nr035", "");
		public static final NumericValueId nr032= new NumericValueId(instance, "Nr032", "");
		public static final NumericValueId nr037 = new NumericValueId(instance, "Nr037", "");
		public static final NumericValueId nr111 = new NumericValueId(instance, "Nr111", "");
		
		
		public static final RangeValueId dt112 = new RangeValueId(instance, "Dt112", "");
		public static final RangeValueId dt103 = new RangeValueId(instance, "Dt103", "");
		public static final RangeValueId dt104 = new RangeValueId(instance, "Dt104", "");
		public static final RangeValueId dt105 = new RangeValueId(instance, "Dt105", "");
		public static final RangeValueId dt106= new RangeValueId(instance, "Dt106", "");
		public static final RangeValueId dt107 = new RangeValueId(instance, "Dt107", "");
		
		
		public static final FixedValueId cb091 = new FixedValueId(instance, "Cb091", "");
		public static final FixedValueId cb092 = new FixedValueId(instance, "Cb092", "");
		public static final FixedValueId cb093 = new FixedValueId(instance, "Cb093", "");
		public static final NumericValueId nr113 = new NumericValueId(instance, "Nr113", "");
		
		
		public static final NumericValueId nr020 = new NumericValueId(instance, "Nr020", "");
		public static final NumericValueId nr021 = new NumericValueId(instance, "Nr021", "");
		public static final NumericValueId nr022 = new NumericValueId(instance, "Nr022", "");
		public static final NumericValueId nr023= new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
		/**
		 * A separate id from nr024 with its own registration below, not a variant of it.
		 */
		public static final NumericValueId nr024a = new NumericValueId(instance, "Nr024a", "");
		public static final NumericValueId nr112 = new NumericValueId(instance, "Nr112", "");
		public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		
		public static final NumericValueId nr139 = new NumericValueId(instance, "Nr139", "");
		/**
		 * A separate id from nr034 and registered on its own.
		 */
		public static final NumericValueId nr034a = new NumericValueId(instance, "Nr034a", "");
		
		public static final NumericValueId nr141 = new NumericValueId(instance, "Nr141", "");
		
		
		private SdForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		/**
		 * Calls are sorted by field name, not declaration order. There are 58 calls, one per
		 * field, counting the two identity flags. Adding a field means adding a call here too.
		 */
		@Override
		protected void registerValueIds() {
			
			instance.addValueId(bc001);
			instance.addValueId(cb091);
			
			instance.addValueId(cb092);
			instance.addValueId(cb093);
			
			instance.addValueId(dt103);
			instance.addValueId(dt104);
			instance.addValueId(dt105);
			instance.addValueId(dt106);
			instance.addValueId(dt107);
			instance.addValueId(dt112);
			
			instance.addValueId(nameVorname);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(nr004);
			instance.addValueId(nr005);
			instance.addValueId(nr006);
			instance.addValueId(nr007);
			instance.addValueId(nr017);
			instance.addValueId(nr018);
			instance.addValueId(nr019);
			instance.addValueId(nr020);
			instance.addValueId(nr021);
			instance.addValueId(nr022);
			instance.addValueId(nr023);
			instance.addValueId(nr024);
			instance.addValueId(nr024a);
			instance.addValueId(nr027);
			instance.addValueId(nr028);
			instance.addValueId(nr029);
			instance.addValueId(nr030);
			instance.addValueId(nr031);
			instance.addValueId(nr032);
			instance.addValueId(nr033);
			instance.addValueId(nr034);
			instance.addValueId(nr034a);
			instance.addValueId(nr035);
			instance.addValueId(nr037);
			instance.addValueId(nr111);
			instance.addValueId(nr112);
			instance.addValueId(nr113);
			instance.addValueId(nr139);
			instance.addValueId(nr141);
			instance.addValueId(nrz091);
			instance.addValueId(nrz092);
			instance.addValueId(nrz093);
			instance.addValueId(pidNummer);
			instance.addValueId(tb000);
			instance.addValueId(tb001);
			instance.addValueId(tb002);
			instance.addValueId(tb003);
			instance.addValueId(tb004);
			
			instance.addValueId(tx105);
			instance.addValueId(tx106);
			instance.addValueId(tx107);
			instance.addValueId(tx108);
			instance.addValueId(tx114);
		}
		
		}

	
	public static final class TbpgForm extends ValueNamespace {
		
		
		public final static String code = "TBPG";
		private final static TbpgForm instance = new TbpgForm(SzForm.instance,
				code);

		public static TbpgForm getInstance() {
			return instance;
		}
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		
		private TbpgForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
		
		}

	/**
	 * Holds the numeric, list, string and fixed ids of code SV next to the identity flags.
	 */
	public static final class SvForm extends ValueNamespace {
		
		public final static String code = "SV";
		private final static SvForm instance = new SvForm(SzForm.instance,
				code);

		public static SvForm getInstance() {
			return instance;
		}
		
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);
		

		/**
		 * The constructor sits above the fields, but its position does not matter. Only the
		 * instance field preceding the field initializers in the text does.
		 */
		private SvForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		
		public static final NumericValueId nr000 = new NumericValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nrz610 = new NumericValueId(instance, "Nrz610", "");
		public static final NumericValueId nrz620 = new NumericValueId(instance, "Nrz620", "");
		public static final NumericValueId nrz965 = new NumericValueId(instance, "Nrz965", "");
		public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
		/**
		 * Two separate list ids. Each is registered on its own.
		 */
		public static final ListValueId lbTaxYear1 = new ListValueId(instance, "LbTaxYear1", "");
		public static final ListValueId lbTaxYear2 = new ListValueId(instance, "LbTaxYear2", "");
		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
		
		/**
		 * Named plain "Tx004" here, while TsForm.tx004 uses "Tx004_p". Fields with equal Java
		 * names in different namespaces do not share a name string.
		 */
		public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002", "", false);
		public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004", "", false);
		public static final BooleanValueId txTaxStatementId = new BooleanValueId(instance, "TxTaxStatementId", "", false);
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
		
		/**
		 * Sorted by field name. All 20 declared ids are added, including the identity flags.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(cb000);
			instance.addValueId(lbTaxYear1);
			instance.addValueId(lbTaxYear2);
			instance.addValueId(nameVorname);
			
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(nr005);
			instance.addValueId(nr006);
			instance.addValueId(nrz610);
			instance.addValueId(nrz620);
			instance.addValueId(nrz965);
			instance.addValueId(pidNummer);
			instance.addValueId(table000);
			
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
			instance.addValueId(txTaxStatementId);
		}
		
	}
	
	
	/**
	 * Every id name below ends in "_p", which the Java field names drop. For example, tx004 is
	 * created as "Tx004_p", so anything matching on the name must use the suffixed form.
	 */
	public static final class TsForm extends ValueNamespace {
		
		public final static String code = "TS";
		private final static TsForm instance = new TsForm(SzForm.instance,
				code);

		public static TsForm getInstance() {
			return instance;
		}
		
		public static final BooleanValueId nameVorname= new BooleanValueId(instance,
				"Name_Vorname_ST","", false);
		
		public static final BooleanValueId pidNummer= new BooleanValueId(instance,
				"PID_Nummer_ST","", false);

		/**
		 * As in SvForm, the constructor's place among the fields has no effect on initialization
		 * order.
		 */
		private TsForm(final ValueConstants parent, final String code) {
			super(parent, code);
		}
		
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004_p", "", false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005_p", "", false);
		public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006_p", "", false);
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007_p", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008_p", "", false);
		public static final FixedValueId cbHasChanges = new FixedValueId(instance, "CbHasChanges_p", "");
		public static final ListValueId lbKundenNr = new ListValueId(instance, "LbKundenNr_p", "");
		public static final ListValueId lbTitle1 = new ListValueId(instance, "LbTitle1_p", "");
		public static final ListValueId lbTitle = new ListValueId(instance, "LbTitle_p", "");
		public static final ListValueId lbInstitution = new ListValueId(instance, "LbInstitution_p", "");
		public static final ListValueId lb008 = new ListValueId(instance, "Lb008_p", "");
		public static final StringValueId tbJournal = new StringValueId(instance, "TbJournal_p", "");
		
		/**
		 * Adds all 14 ids declared in this namespace, sorted by field name.
		 */
		@Override
		protected void registerValueIds() {	
			instance.addValueId(cbHasChanges);
			instance.addValueId(lb008);
			instance.addValueId(lbInstitution);
			instance.addValueId(lbKundenNr);
			instance.addValueId(lbTitle1);
			instance.addValueId(lbTitle);
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
			instance.addValueId(tbJournal);
			instance.addValueId(tx004);
			instance.addValueId(tx005);
			instance.addValueId(tx006);
			instance.addValueId(tx007);
			instance.addValueId(tx008);
		}
		
		}


}
