package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

// Root constant of the SZ tax form field set and its nested form-section namespaces,
// each with its value identifiers.
public final class TaxFormFields extends ValueConstants {
	/**
	 * This is the shared parent of every section below, and each section's instance is built with
	 * it. Loading any section therefore initialises this class first and creates root.
	 */
	private static final TaxFormFields root = new TaxFormFields("SZ");
	
	/**
	 * Namespace for section D921 holding two boolean ids. Its class name follows a different
	 * pattern from the FormNNN classes, but its code and constructor name use the same "D" form.
	 */
	public static final class D921Section extends ValueNamespace {
		public static final String code = "D921";
		/**
		 * The instance field is declared ahead of the value ids because static fields initialise
		 * in textual order. Any id declared above it would be built with a null namespace.
		 */
		private static final D921Section instance = new D921Section(TaxFormFields.root, "D921");
		
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		/**
		 * Returns the shared instance, which is set once this class has finished static
		 * initialisation.
		 */
		public static D921Section getInstance() {return instance;}
		/**
		 * The constructor is private, so instance is the only object of this class and getInstance
		 * is the way to reach it.
		 */
		private D921Section(ValueConstants parent, String name) {
			super(parent, name);
		}
		
		@Override
		protected void registerValueIds()  {
			instance.addValueId(TaxFormFields.D921Section.nameVorname);
			instance.addValueId(TaxFormFields.D921Section.pidNummer);
		}
		
	}
	
	/**
	 * Namespace for D931. Its ids use the same keys as D921Section but are built against this
	 * namespace, so they are distinct objects.
	 */
	public static final class Form931 extends ValueNamespace {
		/**
		 * code and the name passed to the constructor are separate literals holding the same
		 * value, "D931". Changing one without the other makes the public code disagree with the
		 * name this namespace is built with.
		 */
		public static final String code = "D931";
		private static final Form931 instance = new Form931(TaxFormFields.root, "D931");
		
		/**
		 * The Java names differ between sections (nameField here, nameVorname in D921Section,
		 * Form942 and Form944), while the key strings match. Code that goes by key treats them
		 * alike; code that goes by field must name each section's own constant.
		 */
		public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static Form931 getInstance() {return instance;}
		private Form931(ValueConstants parent, String name) {
			super(parent, name);
		}
		
		@Override
		protected void registerValueIds()  {
			instance.addValueId(TaxFormFields.Form931.nameField);
			instance.addValueId(TaxFormFields.Form931.pidField);
		}
		
	}
	
	/**
	 * Namespace for D932, with the same two keys and the same field names as Form931.
	 */
	public static final class Form932 extends ValueNamespace {
		public static final String code = "D932";
		private static final Form932 instance = new Form932(TaxFormFields.root, "D932");
		
		public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static Form932 getInstance() {return instance;}
		private Form932(ValueConstants parent, String name) {
			super(parent, name);
		}
		
		@Override
		protected void registerValueIds()  {
			instance.addValueId(TaxFormFields.Form932.nameField);
			instance.addValueId(TaxFormFields.Form932.pidField);
		}
		
	}
	
	/**
	 * Namespace for D942, with the same keys and field names as D921Section.
	 */
	public static final class Form942 extends ValueNamespace {
		public static final String code = "D942";
		private static final Form942 instance = new Form942(TaxFormFields.root, "D942");
		
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static Form942 getInstance() {return instance;}
		private Form942(ValueConstants parent, String name) {
			super(parent, name);
		}
		
		@Override
		protected void registerValueIds()  {
			instance.addValueId(TaxFormFields.Form942.nameVorname);
			instance.addValueId(TaxFormFields.Form942.pidNummer);
		}
		
	}
	
	/**
	 * Namespace for D944, shaped exactly like Form942.
	 */
	public static final class Form944 extends ValueNamespace {
		public static final String code = "D944";
		private static final Form944 instance = new Form944(TaxFormFields.root, "D944");
		
		public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static Form944 getInstance() {return instance;}
		private Form944(ValueConstants parent, String name) {
			super(parent, name);
		}
		
		@Override
		protected void registerValueIds()  {
			instance.addValueId(TaxFormFields.Form944.nameVorname);
			instance.addValueId(TaxFormFields.Form944.pidNummer);
		}
		
	}
	
	/**
	 * Namespace "HH", the largest section. It mixes boolean, fixed, range, list, integer, numeric
	 * and string ids, so a field's prefix does not fix its value type.
	 */
	public static final class MainSection extends ValueNamespace {
		public static final String code = "HH";
		/**
		 * The same ordering rule applies here. The instance field must stay above every id, since
		 * each constructor below reads it while this class is still initialising.
		 */
		private static final MainSection instance = new MainSection(TaxFormFields.root, "HH");
		
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001", "", false);
		public static final BooleanValueId bc002 = new BooleanValueId(instance, "Bc002", "", false);
		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000", "");
		public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001", "");
		public static final FixedValueId cb002 = new FixedValueId(instance, "Cb002", "");
		public static final FixedValueId cb004 = new FixedValueId(instance, "Cb004", "");
		public static final FixedValueId cb005 = new FixedValueId(instance, "Cb005", "");
		public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000", "");
		public static final RangeValueId dt001 = new RangeValueId(instance, "Dt001", "");
		public static final RangeValueId dt002 = new RangeValueId(instance, "Dt002", "");
		public static final RangeValueId dt003a = new RangeValueId(instance, "Dt003a", "");
		public static final RangeValueId dt003b = new RangeValueId(instance, "Dt003b", "");
		public static final RangeValueId dtEnd = new RangeValueId(instance, "DtEnd", "");
		public static final RangeValueId dtEndExt = new RangeValueId(instance, "DtEndExt", "");
		public static final RangeValueId dtStart = new RangeValueId(instance, "DtStart", "");
		public static final RangeValueId dtStartExt = new RangeValueId(instance, "DtStartExt", "");
		public static final ListValueId lb006 = new ListValueId(instance, "Lb006", "");
		public static final ListValueId lb007a = new ListValueId(instance, "Lb007a", "");
		public static final ListValueId lb007b = new ListValueId(instance, "Lb007b", "");
		public static final ListValueId lb009 = new ListValueId(instance, "Lb009", "");
		/**
		 * Only the four Li ids pass true as the last BooleanValueId argument. Every other boolean
		 * id in this file passes false.
		 */
		public static final BooleanValueId li000 = new BooleanValueId(instance, "Li000", "", true);
		public static final BooleanValueId li001 = new BooleanValueId(instance, "Li001", "", true);
		public static final BooleanValueId li002 = new BooleanValueId(instance, "Li002", "", true);
		public static final BooleanValueId liCountry = new BooleanValueId(instance, "LiCountry", "", true);
		/**
		 * nameFirstName and personalId reuse the keys "Name_Vorname_ST" and "PID_Nummer_ST" of the
		 * D9xx sections. Each is a separate object tied to this namespace, so the same key string
		 * occurs once per namespace.
		 */
		public static final BooleanValueId nameFirstName = new BooleanValueId(instance, "Name_Vorname_ST", "", false);
		/**
		 * Only nr000, nr022 and nr060 are IntegerValueIds; the other Nr ids are NumericValueIds.
		 * The type has to be checked per field rather than taken from the prefix.
		 */
		public static final IntegerValueId nr000 = new IntegerValueId(instance, "Nr000", "");
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId nr012 = new NumericValueId(instance, "Nr012", "");
		public static final NumericValueId nr015 = new NumericValueId(instance, "Nr015", "");
		public static final NumericValueId nr016 = new NumericValueId(instance, "Nr016", "");
		public static final NumericValueId nr017 = new NumericValueId(instance, "Nr017", "");
		public static final NumericValueId nr018 = new NumericValueId(instance, "Nr018", "");
		public static final IntegerValueId nr022 = new IntegerValueId(instance, "Nr022", "");
		public static final NumericValueId nr023 = new NumericValueId(instance, "Nr023", "");
		public static final NumericValueId nr024 = new NumericValueId(instance, "Nr024", "");
		public static final NumericValueId nr025 = new NumericValueId(instance, "Nr025", "");
		public static final NumericValueId nr026 = new NumericValueId(instance, "Nr026", "");
		public static final NumericValueId nr027 = new NumericValueId(instance, "Nr027", "");
		public static final NumericValueId nr038 = new NumericValueId(instance, "Nr038", "");
		public static final NumericValueId nr039 = new NumericValueId(instance, "Nr039", "");
		public static final NumericValueId nr040 = new NumericValueId(instance, "Nr040", "");
		public static final IntegerValueId nr060 = new IntegerValueId(instance, "Nr060", "");
		public static final NumericValueId nr064 = new NumericValueId(instance, "Nr064", "");
		public static final NumericValueId nr515 = new NumericValueId(instance, "Nr515", "");
		/**
		 * Key strings do not follow the Java names. For example, nr515P is stored as "Nr515_p", so
		 * any lookup or mapping must use the string given here, not one derived from the field
		 * name.
		 */
		public static final NumericValueId nr515P = new NumericValueId(instance, "Nr515_p", "");
		public static final NumericValueId nr515U = new NumericValueId(instance, "Nr515_u", "");
		public static final NumericValueId nr517 = new NumericValueId(instance, "Nr517", "");
		public static final NumericValueId nr517aP = new NumericValueId(instance, "Nr517a_p", "");
		public static final NumericValueId nr517P = new NumericValueId(instance, "Nr517_p", "");
		public static final NumericValueId nr517U = new NumericValueId(instance, "Nr517_u", "");
		public static final NumericValueId nr518 = new NumericValueId(instance, "Nr518", "");
		public static final NumericValueId nr518P = new NumericValueId(instance, "Nr518_p", "");
		public static final NumericValueId nr518U = new NumericValueId(instance, "Nr518_u", "");
		public static final NumericValueId nr527 = new NumericValueId(instance, "Nr527", "");
		public static final NumericValueId nr527U = new NumericValueId(instance, "Nr527_u", "");
		public static final NumericValueId nrAmountExt = new NumericValueId(instance, "NrAmountExt", "");
		public static final NumericValueId nrAmountGross = new NumericValueId(instance, "NrAmountGross", "");
		public static final NumericValueId nrNebenkosten = new NumericValueId(instance, "NrNebenkosten", "");
		public static final NumericValueId nrz520 = new NumericValueId(instance, "Nrz520", "");
		public static final NumericValueId nrz530 = new NumericValueId(instance, "Nrz530", "");
		public static final NumericValueId nrz530a = new NumericValueId(instance, "Nrz530a", "");
		public static final NumericValueId nrz535 = new NumericValueId(instance, "Nrz535", "");
		public static final NumericValueId nrz602 = new NumericValueId(instance, "Nrz602", "");
		public static final NumericValueId nrz935 = new NumericValueId(instance, "Nrz935", "");
		public static final BooleanValueId personalId = new BooleanValueId(instance, "PID_Nummer_ST", "", false);
		public static final StringValueId table000 = new StringValueId(instance, "Table000", "");
		public static final StringValueId table003 = new StringValueId(instance, "Table003", "");
		/**
		 * The key keeps a "Tb" prefix that the field name drops.
		 */
		public static final StringValueId rentalIncomeDetailExt = new StringValueId(instance, "TbRentalIncomeDetailExt", "");
		public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003", "", false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005", "", false);
		public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006", "", false);
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007", "", false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008", "", false);
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009", "", false);
		public static final BooleanValueId tx010 = new BooleanValueId(instance, "Tx010", "", false);
		public static final BooleanValueId tx011 = new BooleanValueId(instance, "Tx011", "", false);
		public static final BooleanValueId tx031 = new BooleanValueId(instance, "Tx031", "", false);
		public static final BooleanValueId txDescrExt = new BooleanValueId(instance, "TxDescrExt", "", false);
		public static final BooleanValueId txGemeinde = new BooleanValueId(instance, "TxGemeinde", "", false);
		/**
		 * Key casing differs from the field name here: "TxGemeindeAU" against txGemeindeAu. The
		 * same holds for "TxUUID" and txUuid below.
		 */
		public static final BooleanValueId txGemeindeAu = new BooleanValueId(instance, "TxGemeindeAU", "", false);
		public static final BooleanValueId txIdentifier1 = new BooleanValueId(instance, "TxIdentifier1", "", false);
		public static final BooleanValueId txIdentifier2 = new BooleanValueId(instance, "TxIdentifier2", "", false);
		public static final BooleanValueId txTenantExt = new BooleanValueId(instance, "TxTenantExt", "", false);
		public static final BooleanValueId txUuid = new BooleanValueId(instance, "TxUUID", "", false);
		/**
		 * Returns the single HH namespace that all the ids above were constructed against.
		 */
		public static MainSection getInstance() {return instance;}
		private MainSection(ValueConstants parent, String name) {
			super(parent, name);
		}
		
		/**
		 * Every id declared above must also be added here. Otherwise it exists as a constant but
		 * is never passed to addValueId on this namespace. The list follows declaration order, 91
		 * ids in all.
		 */
		@Override
		protected void registerValueIds()  {
			instance.addValueId(TaxFormFields.MainSection.bc001);
			instance.addValueId(TaxFormFields.MainSection.bc002);
			instance.addValueId(TaxFormFields.MainSection.cb000);
			instance.addValueId(TaxFormFields.MainSection.cb001);
			instance.addValueId(TaxFormFields.MainSection.cb002);
			instance.addValueId(TaxFormFields.MainSection.cb004);
			instance.addValueId(TaxFormFields.MainSection.cb005);
			instance.addValueId(TaxFormFields.MainSection.dt000);
			instance.addValueId(TaxFormFields.MainSection.dt001);
			instance.addValueId(TaxFormFields.MainSection.dt002);
			instance.addValueId(TaxFormFields.MainSection.dt003a);
			instance.addValueId(TaxFormFields.MainSection.dt003b);
			instance.addValueId(TaxFormFields.MainSection.dtEnd);
			instance.addValueId(TaxFormFields.MainSection.dtEndExt);
			instance.addValueId(TaxFormFields.MainSection.dtStart);
			instance.addValueId(TaxFormFields.MainSection.dtStartExt);
			instance.addValueId(TaxFormFields.MainSection.lb006);
			instance.addValueId(TaxFormFields.MainSection.lb007a);
			instance.addValueId(TaxFormFields.MainSection.lb007b);
			instance.addValueId(TaxFormFields.MainSection.lb009);
			instance.addValueId(TaxFormFields.MainSection.li000);
			instance.addValueId(TaxFormFields.MainSection.li001);
			instance.addValueId(TaxFormFields.MainSection.li002);
			instance.addValueId(TaxFormFields.MainSection.liCountry);
			instance.addValueId(TaxFormFields.MainSection.nameFirstName);
			instance.addValueId(TaxFormFields.MainSection.nr000);
			instance.addValueId(TaxFormFields.MainSection.nr001);
			instance.addValueId(TaxFormFields.MainSection.nr002);
			instance.addValueId(TaxFormFields.MainSection.nr006);
			instance.addValueId(TaxFormFields.MainSection.nr007);
			instance.addValueId(TaxFormFields.MainSection.nr008);
			instance.addValueId(TaxFormFields.MainSection.nr009);
			instance.addValueId(TaxFormFields.MainSection.nr010);
			instance.addValueId(TaxFormFields.MainSection.nr011);
			instance.addValueId(TaxFormFields.MainSection.nr012);
			instance.addValueId(TaxFormFields.MainSection.nr015);
			instance.addValueId(TaxFormFields.MainSection.nr016);
			instance.addValueId(TaxFormFields.MainSection.nr017);
			instance.addValueId(TaxFormFields.MainSection.nr018);
			instance.addValueId(TaxFormFields.MainSection.nr022);
			instance.addValueId(TaxFormFields.MainSection.nr023);
			instance.addValueId(TaxFormFields.MainSection.nr024);
			instance.addValueId(TaxFormFields.MainSection.nr025);
			instance.addValueId(TaxFormFields.MainSection.nr026);
			instance.addValueId(TaxFormFields.MainSection.nr027);
			instance.addValueId(TaxFormFields.MainSection.nr038);
			instance.addValueId(TaxFormFields.MainSection.nr039);
			instance.addValueId(TaxFormFields.MainSection.nr040);
			instance.addValueId(TaxFormFields.MainSection.nr060);
			instance.addValueId(TaxFormFields.MainSection.nr064);
			instance.addValueId(TaxFormFields.MainSection.nr515);
			instance.addValueId(TaxFormFields.MainSection.nr515P);
			instance.addValueId(TaxFormFields.MainSection.nr515U);
			instance.addValueId(TaxFormFields.MainSection.nr517);
			instance.addValueId(TaxFormFields.MainSection.nr517aP);
			instance.addValueId(TaxFormFields.MainSection.nr517P);
			instance.addValueId(TaxFormFields.MainSection.nr517U);
			instance.addValueId(TaxFormFields.MainSection.nr518);
			instance.addValueId(TaxFormFields.MainSection.nr518P);
			instance.addValueId(TaxFormFields.MainSection.nr518U);
			instance.addValueId(TaxFormFields.MainSection.nr527);
			instance.addValueId(TaxFormFields.MainSection.nr527U);
			instance.addValueId(TaxFormFields.MainSection.nrAmountExt);
			instance.addValueId(TaxFormFields.MainSection.nrAmountGross);
			instance.addValueId(TaxFormFields.MainSection.nrNebenkosten);
			instance.addValueId(TaxFormFields.MainSection.nrz520);
			instance.addValueId(TaxFormFields.MainSection.nrz530);
			instance.addValueId(TaxFormFields.MainSection.nrz530a);
			instance.addValueId(TaxFormFields.MainSection.nrz535);
			instance.addValueId(TaxFormFields.MainSection.nrz602);
			instance.addValueId(TaxFormFields.MainSection.nrz935);
			instance.addValueId(TaxFormFields.MainSection.personalId);
			instance.addValueId(TaxFormFields.MainSection.table000);
			instance.addValueId(TaxFormFields.MainSection.table003);
			instance.addValueId(TaxFormFields.MainSection.rentalIncomeDetailExt);
			instance.addValueId(TaxFormFields.MainSection.tx003);
			instance.addValueId(TaxFormFields.MainSection.tx005);
			instance.addValueId(TaxFormFields.MainSection.tx006);
			instance.addValueId(TaxFormFields.MainSection.tx007);
			instance.addValueId(TaxFormFields.MainSection.tx008);
			instance.addValueId(TaxFormFields.MainSection.tx009);
			instance.addValueId(TaxFormFields.MainSection.tx010);
			instance.addValueId(TaxFormFields.MainSection.tx011);
			instance.addValueId(TaxFormFields.MainSection.tx031);
			instance.addValueId(TaxFormFields.MainSection.txDescrExt);
			instance.addValueId(TaxFormFields.MainSection.txGemeinde);
			instance.addValueId(TaxFormFields.MainSection.txGemeindeAu);
			instance.addValueId(TaxFormFields.MainSection.txIdentifier1);
			instance.addValueId(TaxFormFields.MainSection.txIdentifier2);
			instance.addValueId(TaxFormFields.MainSection.txTenantExt);
			instance.addValueId(TaxFormFields.MainSection.txUuid);
		}
		
	}
	
}
