package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * This class holds the single "SZ" root. Each nested class is a separate namespace attached to
 * that root, with its own code, a private singleton and static value ids.
 */
public final class TaxFormFields extends ValueConstants {

	private static final TaxFormFields root;
	static {
		// root must be assigned before any nested class initializes, because each nested static
		// block passes it as the owner of its namespace. The nested blocks read root through this
		// class, and by the Java rules that read forces this block to run first. This block
		// touches no nested class, so the two cannot form an initialization cycle.
		root = new TaxFormFields("SZ"); //$NON-NLS-1$
	}

	public static final class D921Section extends ValueNamespace {
		/**
		 * This is a compile-time constant, so it is inlined into the classes that use it and they
		 * must be recompiled when it changes. Reading it does not initialize this class and does
		 * not create the instance.
		 */
		public static final String code = "D921"; //$NON-NLS-1$

		private static final D921Section instance;

		public static final BooleanValueId nameVorname;

		public static final BooleanValueId pidNummer;

		static {
			// The namespace is created before its value ids because every id below takes it as
			// owner. An id moved above this line would receive a null owner.
			instance = new D921Section(root, code);
			// The string is the identifier, not the Java field name. The same two strings appear
			// in Form931, Form932, Form942 and SectionZf, each created under its own owner. Within
			// one namespace every string is distinct.
			nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
		}

		/**
		 * The constructor is private, so the static block is the only place an instance is made,
		 * and getInstance always returns that one object.
		 */
		private D921Section(final ValueConstants owner, final String id) {
			super(owner, id);
		}

		/**
		 * This adds to the static instance, not to this object. If it ran before the static block
		 * had assigned instance and both fields, it would throw a NullPointerException. An id
		 * created in the static block but not added here stays unregistered. An id added here but
		 * not created there would be passed as null.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

		/**
		 * Calling this initializes the class first, so the returned namespace has already created
		 * both of its ids.
		 */
		public static D921Section getInstance() {
			return instance;
		}
	}

	/**
	 * This has the same shape as D921Section and Form942, but its fields are named nameField and
	 * pidField. They carry the same id strings as nameVorname and pidNummer there.
	 */
	public static final class Form931 extends ValueNamespace {
		public static final String code = "D931"; //$NON-NLS-1$

		private static final Form931 instance;

		public static final BooleanValueId nameField;

		public static final BooleanValueId pidField;

		static {
			instance = new Form931(root, code);
			nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
		}

		private Form931(final ValueConstants owner, final String id) {
			super(owner, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameField);
			instance.addValueId(pidField);
		}

		public static Form931 getInstance() {
			return instance;
		}
	}

	/**
	 * This has the same layout and id strings as Form931, under its own code.
	 */
	public static final class Form932 extends ValueNamespace {
		public static final String code = "D932"; //$NON-NLS-1$

		private static final Form932 instance;

		public static final BooleanValueId nameField;

		public static final BooleanValueId pidField;

		static {
			instance = new Form932(root, code);
			nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
		}

		private Form932(final ValueConstants owner, final String id) {
			super(owner, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameField);
			instance.addValueId(pidField);
		}

		public static Form932 getInstance() {
			return instance;
		}
	}

	/**
	 * This has the same layout and field names as D921Section, under its own code.
	 */
	public static final class Form942 extends ValueNamespace {
		public static final String code = "D942"; //$NON-NLS-1$

		private static final Form942 instance;

		public static final BooleanValueId nameVorname;

		public static final BooleanValueId pidNummer;

		static {
			instance = new Form942(root, code);
			nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
		}

		private Form942(final ValueConstants owner, final String id) {
			super(owner, id);
		}

		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

		public static Form942 getInstance() {
			return instance;
		}
	}

	/**
	 * Pairs such as Nrz310 and Nrz310_ST, or Nrz360 and Nrz360_EG, are separate value ids. Each
	 * field name drops the underscore and changes case, so search for the string, not the field,
	 * when renaming or tracing a value.
	 */
	public static final class SectionZa extends ValueNamespace {
		public static final String code = "ZA"; //$NON-NLS-1$

		private static final SectionZa instance;

		public static final ListValueId lb008;

		public static final NumericValueId nr012;

		public static final NumericValueId nr013;

		public static final NumericValueId nr014;

		public static final NumericValueId nr028;

		public static final NumericValueId nr029;

		public static final NumericValueId nr030;

		public static final NumericValueId nr032;

		public static final NumericValueId nr033;

		public static final NumericValueId nr034;

		public static final NumericValueId nr035;

		public static final NumericValueId nr036;

		public static final NumericValueId nr037;

		public static final NumericValueId nr038;

		public static final NumericValueId nr039;

		public static final NumericValueId nr040;

		public static final NumericValueId nr041;

		public static final NumericValueId nr042;

		public static final NumericValueId nr043;

		public static final NumericValueId nr044;

		public static final NumericValueId nr045;

		public static final NumericValueId nr046;

		public static final NumericValueId nr047;

		public static final NumericValueId nr080;

		public static final NumericValueId nr081;

		public static final NumericValueId nr082;

		public static final NumericValueId nr083;

		public static final NumericValueId nr085;

		public static final NumericValueId nr086;

		public static final NumericValueId nr087;

		public static final NumericValueId nr088;

		public static final NumericValueId nrz310;

		public static final NumericValueId nrz310St;

		public static final NumericValueId nrz317;

		public static final NumericValueId nrz318;

		public static final NumericValueId nrz335;

		public static final NumericValueId nrz360;

		public static final NumericValueId nrz360Eg;

		public static final NumericValueId nrz367;

		public static final NumericValueId nrz368;

		public static final NumericValueId nrz385;

		public static final NumericValueId nrz405;

		public static final NumericValueId nrz405St;

		public static final NumericValueId nrz410;

		public static final NumericValueId nrz410St;

		public static final NumericValueId nrz415;

		public static final NumericValueId nrz415St;

		public static final NumericValueId nrz417;

		public static final NumericValueId nrz417St;

		public static final NumericValueId nrz428;

		public static final NumericValueId nrz428St;

		public static final NumericValueId nrz431;

		public static final NumericValueId nrz431St;

		public static final NumericValueId nrz432;

		public static final NumericValueId nrz432St;

		public static final NumericValueId nrz433;

		public static final NumericValueId nrz433St;

		public static final NumericValueId nrz445;

		public static final NumericValueId nrz445Eg;

		public static final NumericValueId nrz450;

		public static final NumericValueId nrz450Eg;

		public static final NumericValueId nrz455;

		public static final NumericValueId nrz455Eg;

		public static final NumericValueId nrz457;

		public static final NumericValueId nrz457Eg;

		public static final NumericValueId nrz468;

		public static final NumericValueId nrz468Eg;

		public static final NumericValueId nrz471;

		public static final NumericValueId nrz471Eg;

		public static final NumericValueId nrz472;

		public static final NumericValueId nrz472Eg;

		public static final NumericValueId nrz473;

		public static final NumericValueId nrz473Eg;

		public static final NumericValueId nrzTotal1Eg;

		public static final NumericValueId nrzTotal1St;

		public static final NumericValueId nrzTotal2Eg;

		public static final NumericValueId nrzTotal2St;

		public static final NumericValueId nrzZwtEg;

		public static final NumericValueId nrzZwtSt;

		public static final FixedValueId panel000;

		public static final FixedValueId panel001;

		static {
			instance = new SectionZa(root, code);
			lb008 = new ListValueId(instance, "Lb008", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr012 = new NumericValueId(instance, "Nr012", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr013 = new NumericValueId(instance, "Nr013", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr014 = new NumericValueId(instance, "Nr014", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr028 = new NumericValueId(instance, "Nr028", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr029 = new NumericValueId(instance, "Nr029", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr030 = new NumericValueId(instance, "Nr030", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr032 = new NumericValueId(instance, "Nr032", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr033 = new NumericValueId(instance, "Nr033", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr034 = new NumericValueId(instance, "Nr034", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr035 = new NumericValueId(instance, "Nr035", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr036 = new NumericValueId(instance, "Nr036", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr037 = new NumericValueId(instance, "Nr037", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr038 = new NumericValueId(instance, "Nr038", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr039 = new NumericValueId(instance, "Nr039", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr040 = new NumericValueId(instance, "Nr040", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr041 = new NumericValueId(instance, "Nr041", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr042 = new NumericValueId(instance, "Nr042", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr043 = new NumericValueId(instance, "Nr043", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr044 = new NumericValueId(instance, "Nr044", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr045 = new NumericValueId(instance, "Nr045", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr046 = new NumericValueId(instance, "Nr046", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr047 = new NumericValueId(instance, "Nr047", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr080 = new NumericValueId(instance, "Nr080", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr081 = new NumericValueId(instance, "Nr081", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr082 = new NumericValueId(instance, "Nr082", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr083 = new NumericValueId(instance, "Nr083", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr085 = new NumericValueId(instance, "Nr085", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr086 = new NumericValueId(instance, "Nr086", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr087 = new NumericValueId(instance, "Nr087", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr088 = new NumericValueId(instance, "Nr088", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz310 = new NumericValueId(instance, "Nrz310", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz310St = new NumericValueId(instance, "Nrz310_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz317 = new NumericValueId(instance, "Nrz317", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz318 = new NumericValueId(instance, "Nrz318", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz335 = new NumericValueId(instance, "Nrz335", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz360 = new NumericValueId(instance, "Nrz360", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz360Eg = new NumericValueId(instance, "Nrz360_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz367 = new NumericValueId(instance, "Nrz367", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz368 = new NumericValueId(instance, "Nrz368", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz385 = new NumericValueId(instance, "Nrz385", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz405 = new NumericValueId(instance, "Nrz405", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz405St = new NumericValueId(instance, "Nrz405_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz410 = new NumericValueId(instance, "Nrz410", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz410St = new NumericValueId(instance, "Nrz410_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz415 = new NumericValueId(instance, "Nrz415", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz415St = new NumericValueId(instance, "Nrz415_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz417 = new NumericValueId(instance, "Nrz417", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz417St = new NumericValueId(instance, "Nrz417_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz428 = new NumericValueId(instance, "Nrz428", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz428St = new NumericValueId(instance, "Nrz428_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz431 = new NumericValueId(instance, "Nrz431", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz431St = new NumericValueId(instance, "Nrz431_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz432 = new NumericValueId(instance, "Nrz432", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz432St = new NumericValueId(instance, "Nrz432_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz433 = new NumericValueId(instance, "Nrz433", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz433St = new NumericValueId(instance, "Nrz433_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz445 = new NumericValueId(instance, "Nrz445", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz445Eg = new NumericValueId(instance, "Nrz445_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz450 = new NumericValueId(instance, "Nrz450", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz450Eg = new NumericValueId(instance, "Nrz450_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz455 = new NumericValueId(instance, "Nrz455", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz455Eg = new NumericValueId(instance, "Nrz455_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz457 = new NumericValueId(instance, "Nrz457", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz457Eg = new NumericValueId(instance, "Nrz457_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz468 = new NumericValueId(instance, "Nrz468", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz468Eg = new NumericValueId(instance, "Nrz468_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz471 = new NumericValueId(instance, "Nrz471", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz471Eg = new NumericValueId(instance, "Nrz471_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz472 = new NumericValueId(instance, "Nrz472", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz472Eg = new NumericValueId(instance, "Nrz472_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz473 = new NumericValueId(instance, "Nrz473", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrz473Eg = new NumericValueId(instance, "Nrz473_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrzTotal1Eg = new NumericValueId(instance, "NrzTotal1_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrzTotal1St = new NumericValueId(instance, "NrzTotal1_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrzTotal2Eg = new NumericValueId(instance, "NrzTotal2_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrzTotal2St = new NumericValueId(instance, "NrzTotal2_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The string keeps the upper-case ZWT while the field is spelled nrzZwtEg. Anything
			// that looks the id up by name must use the string exactly as written here.
			nrzZwtEg = new NumericValueId(instance, "NrzZWT_EG", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nrzZwtSt = new NumericValueId(instance, "NrzZWT_ST", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The panel ids are FixedValueId, while every Nr and Nrz id in this namespace is
			// NumericValueId and Lb008 is a ListValueId.
			panel000 = new FixedValueId(instance, "Panel000", ""); //$NON-NLS-1$ //$NON-NLS-2$
			panel001 = new FixedValueId(instance, "Panel001", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		private SectionZa(final ValueConstants owner, final String id) {
			super(owner, id);
		}

		/**
		 * This list must stay in step with the static block. A new field needs both a creation
		 * line there and an addValueId call here.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(lb008);
			instance.addValueId(nr012);
			instance.addValueId(nr013);
			instance.addValueId(nr014);
			instance.addValueId(nr028);
			instance.addValueId(nr029);
			instance.addValueId(nr030);
			instance.addValueId(nr032);
			instance.addValueId(nr033);
			instance.addValueId(nr034);
			instance.addValueId(nr035);
			instance.addValueId(nr036);
			instance.addValueId(nr037);
			instance.addValueId(nr038);
			instance.addValueId(nr039);
			instance.addValueId(nr040);
			instance.addValueId(nr041);
			instance.addValueId(nr042);
			instance.addValueId(nr043);
			instance.addValueId(nr044);
			instance.addValueId(nr045);
			instance.addValueId(nr046);
			instance.addValueId(nr047);
			instance.addValueId(nr080);
			instance.addValueId(nr081);
			instance.addValueId(nr082);
			instance.addValueId(nr083);
			instance.addValueId(nr085);
			instance.addValueId(nr086);
			instance.addValueId(nr087);
			instance.addValueId(nr088);
			instance.addValueId(nrz310);
			instance.addValueId(nrz310St);
			instance.addValueId(nrz317);
			instance.addValueId(nrz318);
			instance.addValueId(nrz335);
			instance.addValueId(nrz360);
			instance.addValueId(nrz360Eg);
			instance.addValueId(nrz367);
			instance.addValueId(nrz368);
			instance.addValueId(nrz385);
			instance.addValueId(nrz405);
			instance.addValueId(nrz405St);
			instance.addValueId(nrz410);
			instance.addValueId(nrz410St);
			instance.addValueId(nrz415);
			instance.addValueId(nrz415St);
			instance.addValueId(nrz417);
			instance.addValueId(nrz417St);
			instance.addValueId(nrz428);
			instance.addValueId(nrz428St);
			instance.addValueId(nrz431);
			instance.addValueId(nrz431St);
			instance.addValueId(nrz432);
			instance.addValueId(nrz432St);
			instance.addValueId(nrz433);
			instance.addValueId(nrz433St);
			instance.addValueId(nrz445);
			instance.addValueId(nrz445Eg);
			instance.addValueId(nrz450);
			instance.addValueId(nrz450Eg);
			instance.addValueId(nrz455);
			instance.addValueId(nrz455Eg);
			instance.addValueId(nrz457);
			instance.addValueId(nrz457Eg);
			instance.addValueId(nrz468);
			instance.addValueId(nrz468Eg);
			instance.addValueId(nrz471);
			instance.addValueId(nrz471Eg);
			instance.addValueId(nrz472);
			instance.addValueId(nrz472Eg);
			instance.addValueId(nrz473);
			instance.addValueId(nrz473Eg);
			instance.addValueId(nrzTotal1Eg);
			instance.addValueId(nrzTotal1St);
			instance.addValueId(nrzTotal2Eg);
			instance.addValueId(nrzTotal2St);
			instance.addValueId(nrzZwtEg);
			instance.addValueId(nrzZwtSt);
			instance.addValueId(panel000);
			instance.addValueId(panel001);
		}

		public static SectionZa getInstance() {
			return instance;
		}
	}

	/**
	 * The Nr ids here are IntegerValueId, while the Nr ids in SectionZa are NumericValueId, so a
	 * name prefix does not tell the type. Cb ids are FixedValueId; Bc, Tx and the two _ST ids are
	 * BooleanValueId.
	 */
	public static final class SectionZf extends ValueNamespace {
		public static final String code = "ZF"; //$NON-NLS-1$

		private static final SectionZf instance;

		public static final BooleanValueId bc001;

		public static final BooleanValueId bc002;

		public static final FixedValueId cb000;

		public static final FixedValueId cb001;

		public static final FixedValueId cb002;

		public static final FixedValueId cb003;

		public static final FixedValueId cb004;

		public static final FixedValueId cb005;

		public static final FixedValueId cb006;

		public static final FixedValueId cb007;

		public static final BooleanValueId nameVornameSt;

		public static final IntegerValueId nr000;

		public static final IntegerValueId nr001;

		public static final IntegerValueId nr002;

		public static final IntegerValueId nr003;

		public static final BooleanValueId pidNummerSt;

		public static final BooleanValueId tx002;

		public static final BooleanValueId tx003;

		public static final BooleanValueId tx004;

		static {
			// As in the other namespaces, the instance is created first so that each id below gets
			// a non-null owner.
			instance = new SectionZf(root, code);
			bc001 = new BooleanValueId(instance, "Bc001", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			bc002 = new BooleanValueId(instance, "Bc002", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			cb000 = new FixedValueId(instance, "Cb000", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb001 = new FixedValueId(instance, "Cb001", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb002 = new FixedValueId(instance, "Cb002", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb003 = new FixedValueId(instance, "Cb003", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb004 = new FixedValueId(instance, "Cb004", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb005 = new FixedValueId(instance, "Cb005", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb006 = new FixedValueId(instance, "Cb006", ""); //$NON-NLS-1$ //$NON-NLS-2$
			cb007 = new FixedValueId(instance, "Cb007", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// This field keeps the St suffix, unlike D921Section.nameVorname, although the id
			// string is the same.
			nameVornameSt = new BooleanValueId(instance, "Name_Vorname_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			nr000 = new IntegerValueId(instance, "Nr000", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr001 = new IntegerValueId(instance, "Nr001", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr002 = new IntegerValueId(instance, "Nr002", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nr003 = new IntegerValueId(instance, "Nr003", ""); //$NON-NLS-1$ //$NON-NLS-2$
			pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			tx002 = new BooleanValueId(instance, "Tx002", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			tx003 = new BooleanValueId(instance, "Tx003", "", false); //$NON-NLS-1$ //$NON-NLS-2$
			tx004 = new BooleanValueId(instance, "Tx004", "", false); //$NON-NLS-1$ //$NON-NLS-2$
		}

		private SectionZf(final ValueConstants owner, final String id) {
			super(owner, id);
		}

		/**
		 * The same rule applies as in the other namespaces: the list must match the static block
		 * field for field, and it relies on instance being assigned.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(bc001);
			instance.addValueId(bc002);
			instance.addValueId(cb000);
			instance.addValueId(cb001);
			instance.addValueId(cb002);
			instance.addValueId(cb003);
			instance.addValueId(cb004);
			instance.addValueId(cb005);
			instance.addValueId(cb006);
			instance.addValueId(cb007);
			instance.addValueId(nameVornameSt);
			instance.addValueId(nr000);
			instance.addValueId(nr001);
			instance.addValueId(nr002);
			instance.addValueId(nr003);
			instance.addValueId(pidNummerSt);
			instance.addValueId(tx002);
			instance.addValueId(tx003);
			instance.addValueId(tx004);
		}

		public static SectionZf getInstance() {
			return instance;
		}
	}

}
