package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Outer container: both nested namespaces are built with SzForm.instance as their container.
 */
public final class SzForm extends ValueConstants {
	
	/**
	 * Namespace for form code D921. It holds two boolean value ids, and its name is the same
	 * string as code.
	 */
	public final static class Form921 extends ValueNamespace { 
	
		/** Code of the form */
		public static final String code = "D921";
		
		/**
		 * This field must stay above every value id in Form921. Static fields initialise in text
		 * order, so an id declared above it would be built with a null namespace.
		 */
		private final static Form921 instance = new Form921(SzForm.instance,"D921");
		
		public static Form921 getInstance() { 
			return instance;
		}
		
		/**
		 * Private, so getInstance returns the only Form921 namespace. The container and name are
		 * handed unchanged to ValueNamespace.
		 */
		private Form921(ValueConstants container, String name) { 
			super(container,name);
		}
		
		/**
		 * Every id here passes the namespace instance, a stored name and an empty string. The
		 * boolean ids also pass a trailing false.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(instance,"Name_Vorname_ST","",false);
		/**
		 * SectionB also has an id named "PID_Nummer_ST". Each is bound to its own namespace
		 * instance, so they are distinct ids that share a stored name.
		 */
		public static final BooleanValueId pidNummer = new BooleanValueId(instance,"PID_Nummer_ST","",false);

		/**
		 * Only the two ids declared above are added. Any new Form921 id needs a matching
		 * addValueId call here.
		 */
		@Override
		protected void registerValueIds() {
			// Registers through the static instance rather than this. Because the constructor is
			// private and only one object is created, both refer to the same namespace.
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}
	
	/**
	 * Namespace "BA" holding the section's string, boolean, range, fixed and numeric value ids.
	 * Numbered codes use the prefixes Tbz, Tb, Table and Nrz, and the Java field name follows the
	 * stored name.
	 */
	public final static class SectionB extends ValueNamespace { 
		
		/**
		 * This field must stay above every value id in SectionB, for the same reason as in
		 * Form921: value ids declared earlier would receive a null instance.
		 */
		private final static SectionB instance = new SectionB(SzForm.instance,"BA");
		
		public static SectionB getInstance() { 
			return instance;
		}
		
		/**
		 * Private, so getInstance returns the only SectionB namespace. It is created with the same
		 * container as Form921, under the name "BA".
		 */
		private SectionB(ValueConstants container, String name) { 
			super(container,name);
		}
		
		/** code 300 */
		public static final StringValueId tbz300 = new StringValueId(instance, "Tbz300","");
		/** code 304 */
		public static final StringValueId tbz304 = new StringValueId(instance, "Tbz304","");
		/** code 305 */
		public static final StringValueId tbz305 = new StringValueId(instance, "Tbz305","");
		/** code 306 */
		public static final StringValueId tbz306 = new StringValueId(instance, "Tbz306","");
		/** code 350 */
		public static final StringValueId tbz350 = new StringValueId(instance, "Tbz350","");
		/** code 354 */
		public static final StringValueId tbz354 = new StringValueId(instance, "Tbz354","");
		/** code 355 */
		public static final StringValueId tbz355 = new StringValueId(instance, "Tbz355","");
		/** code 356 */
		public static final StringValueId tbz356 = new StringValueId(instance, "Tbz356","");
		/** code 396 */
		public static final StringValueId tb396 = new StringValueId(instance, "Tb396","");
		public static final BooleanValueId tx002 = new BooleanValueId(instance, "Tx002","",false);
		public static final BooleanValueId tx003 = new BooleanValueId(instance, "Tx003","",false);
		public static final BooleanValueId tx004 = new BooleanValueId(instance, "Tx004","",false);
		public static final BooleanValueId tx005 = new BooleanValueId(instance, "Tx005","",false);
		public static final BooleanValueId tx006 = new BooleanValueId(instance, "Tx006","",false);
		public static final BooleanValueId tx007 = new BooleanValueId(instance, "Tx007","",false);
		public static final BooleanValueId tx008 = new BooleanValueId(instance, "Tx008","",false);
		public static final BooleanValueId tx009 = new BooleanValueId(instance, "Tx009","",false);
		public static final BooleanValueId tx023 = new BooleanValueId(instance, "Tx023","",false);
		public static final BooleanValueId tx023a = new BooleanValueId(instance, "Tx023a","",false);
		public static final BooleanValueId tx024 = new BooleanValueId(instance, "Tx024","",false);
		public static final BooleanValueId tx024a = new BooleanValueId(instance, "Tx024a","",false);
		public static final BooleanValueId tx025 = new BooleanValueId(instance, "Tx025","",false);
		public static final BooleanValueId tx026 = new BooleanValueId(instance, "Tx026","",false);
		/**
		 * The Java field name drops the underscore, but the stored name "Tx027_P1" keeps it.
		 * Lookups by name must use the string, not the field name.
		 */
		public static final BooleanValueId tx027P1 = new BooleanValueId(instance, "Tx027_P1","",false);
		public static final BooleanValueId tx027P2 = new BooleanValueId(instance, "Tx027_P2","",false);
		public static final BooleanValueId tx028 = new BooleanValueId(instance, "Tx028","",false);
		public static final BooleanValueId tx029 = new BooleanValueId(instance, "Tx029","",false);
		public static final BooleanValueId tx030 = new BooleanValueId(instance, "Tx030","",false);
		public static final BooleanValueId tx031 = new BooleanValueId(instance, "Tx031","",false);
		/**
		 * Unlike most string ids in this section, this one and the next carry a descriptive name
		 * rather than a numeric code.
		 */
		public static final StringValueId tbBusinessPartnership = new StringValueId(instance, "TbBusinessPartnership","");
		public static final StringValueId tbLossOffsetting = new StringValueId(instance, "TbLossOffsetting","");
		/** code Tb017_P1 */
		public static final StringValueId tb017P1 = new StringValueId(instance, "Tb017_P1","");
		/** code Tb017_P2 */
		public static final StringValueId tb017P2 = new StringValueId(instance, "Tb017_P2","");
		/** code 314 */
		public static final StringValueId table314 = new StringValueId(instance, "Table314","");
		/** code 317 */
		public static final StringValueId table317 = new StringValueId(instance, "Table317","");
		/** code 364 */
		public static final StringValueId table364 = new StringValueId(instance, "Table364","");
		/** code 346 */
		public static final StringValueId tb346 = new StringValueId(instance, "Tb346","");
		/** code TbFabiP1 */
		public static final StringValueId tbFabiP1 = new StringValueId(instance, "TbFabiP1","");
		/** code TbFabiP2 */
		public static final StringValueId tbFabiP2 = new StringValueId(instance, "TbFabiP2","");
		/** code TbPillar3aP1 (Saeule 3a) */
		public static final StringValueId tbPillar3aP1 = new StringValueId(instance, "TbPillar3aP1","");
		/** code TbPillar3aP2 (Saeule 3a) */
		public static final StringValueId tbPillar3aP2 = new StringValueId(instance, "TbPillar3aP2","");
		/** code PID_Nummer_ST */
		public static final BooleanValueId pidNummerSt = new BooleanValueId(instance, "PID_Nummer_ST","",false);

		/** code Bc001 */
		public static final BooleanValueId bc001 = new BooleanValueId(instance, "Bc001","",false);
		/** code DtBeschaeftigtBis4 */
		public static final RangeValueId dtBeschaeftigtBis4 = new RangeValueId(instance, "DtBeschaeftigtBis4","");
		/** code DtBeschaeftigtBis6 */
		public static final RangeValueId dtBeschaeftigtBis6 = new RangeValueId(instance, "DtBeschaeftigtBis6","");
		/** code Cb000 */
		public static final FixedValueId cb000 = new FixedValueId(instance, "Cb000","");
		/** code Cb001 */
		public static final FixedValueId cb001 = new FixedValueId(instance, "Cb001","");
		/** code 428 */
		public static final NumericValueId nrz428 = new NumericValueId(instance, "Nrz428","");
		/** code 431 */
		public static final NumericValueId nrz431 = new NumericValueId(instance, "Nrz431","");
		/** code 432 */
		public static final NumericValueId nrz432 = new NumericValueId(instance, "Nrz432","");
		/** code 433 */
		public static final NumericValueId nrz433 = new NumericValueId(instance, "Nrz433","");
		/** code 433_T */
		public static final NumericValueId nrz433T = new NumericValueId(instance, "Nrz433_T","");
		/** code 435 */
		public static final NumericValueId nrz435 = new NumericValueId(instance, "Nrz435","");
		/** code 440 */
		public static final NumericValueId nrz440 = new NumericValueId(instance, "Nrz440","");
		/** code 445 */
		public static final NumericValueId nrz445 = new NumericValueId(instance, "Nrz445","");
		/** code 450 */
		public static final NumericValueId nrz450 = new NumericValueId(instance, "Nrz450","");
		/** code 455 */
		public static final NumericValueId nrz455 = new NumericValueId(instance, "Nrz455","");
		/** code 468 */
		public static final NumericValueId nrz468 = new NumericValueId(instance, "Nrz468","");
		/** code 471 */
		public static final NumericValueId nrz471 = new NumericValueId(instance, "Nrz471","");
		/** code 472 */
		public static final NumericValueId nrz472 = new NumericValueId(instance, "Nrz472","");
		/** code 473 */
		public static final NumericValueId nrz473 = new NumericValueId(instance, "Nrz473","");
		/** code 473_T */
		public static final NumericValueId nrz473T = new NumericValueId(instance, "Nrz473_T","");
		/** code 475 */
		public static final NumericValueId nrz475 = new NumericValueId(instance, "Nrz475","");
		/** code 490 */
		public static final NumericValueId nrz490 = new NumericValueId(instance, "Nrz490","");
		/** code 491 */
		public static final NumericValueId nrz491 = new NumericValueId(instance, "Nrz491","");
		/** code 495 */
		public static final NumericValueId nrz495 = new NumericValueId(instance, "Nrz495","");
		/** code 499 */
		public static final NumericValueId nrz499 = new NumericValueId(instance, "Nrz499","");
		/** code 400 */
		public static final NumericValueId nrz400 = new NumericValueId(instance, "Nrz400","");
		/** code 405 */
		public static final NumericValueId nrz405 = new NumericValueId(instance, "Nrz405","");
		/** code 410 */
		public static final NumericValueId nrz410 = new NumericValueId(instance, "Nrz410","");
		/** code 415 */
		public static final NumericValueId nrz415 = new NumericValueId(instance, "Nrz415","");
		/** code NrzFabiP1 */
		public static final NumericValueId nrzFabiP1 = new NumericValueId(instance, "NrzFabiP1","");
		/** code NrzFabiP1Federal */
		public static final NumericValueId nrzFabiP1Federal = new NumericValueId(instance, "NrzFabiP1Federal","");
		/** code NrzFabiP2 */
		public static final NumericValueId nrzFabiP2 = new NumericValueId(instance, "NrzFabiP2","");
		/** code NrzFabiP2Federal */
		public static final NumericValueId nrzFabiP2Federal = new NumericValueId(instance, "NrzFabiP2Federal","");

		/** TxArbeitgeber1 */
		public static final BooleanValueId txArbeitgeber1 = new BooleanValueId(instance, "TxArbeitgeber1","",false);
		/** TxArbeitgeber2 */
		public static final BooleanValueId txArbeitgeber2 = new BooleanValueId(instance, "TxArbeitgeber2","",false);
		/** TxArbeitgeber3 */
		public static final BooleanValueId txArbeitgeber3 = new BooleanValueId(instance, "TxArbeitgeber3","",false);
		/** TxArbeitgeber4 */
		public static final BooleanValueId txArbeitgeber4 = new BooleanValueId(instance, "TxArbeitgeber4","",false);
		/** TxArbeitgeber5 */
		public static final BooleanValueId txArbeitgeber5 = new BooleanValueId(instance, "TxArbeitgeber5","",false);
		/** TxArbeitgeber6 */
		public static final BooleanValueId txArbeitgeber6 = new BooleanValueId(instance, "TxArbeitgeber6","",false);
		/** TxArbeitgeber7 */
		public static final BooleanValueId txArbeitgeber7 = new BooleanValueId(instance, "TxArbeitgeber7","",false);
		/** TxArbeitgeber8 */
		public static final BooleanValueId txArbeitgeber8 = new BooleanValueId(instance, "TxArbeitgeber8","",false);
		/** TxBerufsauslagen1 */
		public static final BooleanValueId txBerufsauslagen1 = new BooleanValueId(instance, "TxBerufsauslagen1","",false);
		/** TxBerufsauslagen2 */
		public static final BooleanValueId txBerufsauslagen2 = new BooleanValueId(instance, "TxBerufsauslagen2","",false);
		/** code TxLocation */
		public static final BooleanValueId txLocation = new BooleanValueId(instance, "TxLocation","",false); 
		/** code TxLocation_2 */
		public static final BooleanValueId txLocation2 = new BooleanValueId(instance, "TxLocation_2","",false); 
	}
	
	
}
