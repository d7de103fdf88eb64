package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * SzForm groups its value ids into nested namespaces. Each nested class builds exactly one
 * instance of itself, with SzForm.instance as the parent and a short name.
 */
public final class SzForm extends ValueConstants {

	public static final class Form921 extends ValueNamespace {

		public static final String code = "D921";

		/**
		 * This must stay above the value id fields below. Static initializers run in source order,
		 * so an id declared earlier would be built with a null namespace. The parent is written as
		 * SzForm.instance because the unqualified name instance here means this class's own field,
		 * which hides the outer one.
		 */
		private static final Form921 instance = new Form921(
				SzForm.instance, code);

		public static Form921 getInstance() {
			return instance;
		}

		/**
		 * The constructor is private and called only from the initializer above, so the static
		 * instance is the only object of this class.
		 */
		private Form921(ValueConstants parent, String name) {
			super(parent, name);
		}

		/**
		 * This adds the two flags to the namespace named by code ("D921").
		 */
		@Override
		protected void registerValueIds() {
			// This goes through the static field rather than this. Both point to the same object
			// because only one instance is ever constructed.
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}

		public static final BooleanValueId nameVorname = new BooleanValueId(
				instance, "Name_Vorname_ST", "", false);

		public static final BooleanValueId pidNummer = new BooleanValueId(
				instance, "PID_Nummer_ST", "", false);

	}

	/**
	 * This is the namespace named "G3". It declares only some of the ids it registers; the rest
	 * come from the enclosing class.
	 */
	public static final class FieldGroup3 extends ValueNamespace {

		/**
		 * Like the singleton in Form921, this must be declared before every field that passes
		 * instance2 to its constructor. Otherwise those ids would be built with a null namespace.
		 */
		private static final FieldGroup3 instance2 = new FieldGroup3(
				SzForm.instance, "G3");
	
		public static FieldGroup3 getInstance() {
			return instance2;
		}
	
		/**
		 * The constructor is private and called only once, so instance2 and this are the same
		 * object inside registerValueIds.
		 */
		private FieldGroup3(ValueConstants parent, String name) {
			super(parent, name);
		}

		// Most of the registered ids are declared on SzForm itself.
		@Override
		protected void registerValueIds() {
					// A name declared below in this class hides any outer field with the same
					// name, so dtSteuerpflichtBis through nr007_3 and txPidNr resolve here. The
					// other names resolve outward. Declaring the fields after this method does not
					// affect when they are initialized; only their order among the static
					// initializers matters.
					instance2.addValueId(dtSteuerpflichtBis);
					instance2.addValueId(dtSteuerpflichtVon);
					instance2.addValueId(nr001);
					instance2.addValueId(nr001_1);
					// Form001Part2 and Form001Part3 are registered under the ids "Nr001_2" and
					// "Nr001_3". The string given to the constructor identifies the value, not the
					// Java field name.
					instance2.addValueId(Form001Part2);
					instance2.addValueId(Form001Part3);
					instance2.addValueId(Form002);
					instance2.addValueId(Form002Part1);
					instance2.addValueId(Form002Part2);
					instance2.addValueId(Form002Part3);
					instance2.addValueId(Form003);
					instance2.addValueId(Form003Part1);
					instance2.addValueId(Form003Part2);
					instance2.addValueId(Form003Part3);
					instance2.addValueId(Form004);
					instance2.addValueId(Form004Part1);
					instance2.addValueId(Form004Part2);
					instance2.addValueId(Form004Part3);
					instance2.addValueId(Form005);
					instance2.addValueId(Form005Part1);
					instance2.addValueId(Form005Part2);
					instance2.addValueId(nr005_3);
					instance2.addValueId(Form006);
					instance2.addValueId(nr006_1);
					instance2.addValueId(Form006Part2);
					instance2.addValueId(Form006Part3);
					instance2.addValueId(Form007);
					instance2.addValueId(Form007Part1);
					instance2.addValueId(Form007Part2);
					instance2.addValueId(nr007_3);
					instance2.addValueId(Form008);
					instance2.addValueId(Form008Part1);
					instance2.addValueId(Form008Part2);
					instance2.addValueId(Form008Part3);
					instance2.addValueId(Form009);
					instance2.addValueId(Form009Part1);
					instance2.addValueId(Form009Part2);
					instance2.addValueId(Form009Part3);
					instance2.addValueId(Form010);
					instance2.addValueId(Form010Part1);
					instance2.addValueId(Form010Part2);
					instance2.addValueId(Form010Part3);
					instance2.addValueId(Form011);
					instance2.addValueId(Form011Part1);
					instance2.addValueId(Form011Part2);
					instance2.addValueId(Form011Part3);
					instance2.addValueId(Form012);
					instance2.addValueId(Form012Part1);
					instance2.addValueId(Form012Part2);
					instance2.addValueId(Form012Part3);
					instance2.addValueId(Form013);
					instance2.addValueId(Form013Part1);
					instance2.addValueId(Form013Part2);
					instance2.addValueId(Form013Part3);
					instance2.addValueId(Form014);
					instance2.addValueId(Form014Part1);
					instance2.addValueId(Form014Part2);
					instance2.addValueId(Form014Part3);
					instance2.addValueId(Form015);
					instance2.addValueId(Form015Part1);
					instance2.addValueId(Form015Part2);
					instance2.addValueId(Form015Part3);
					instance2.addValueId(Form016);
					instance2.addValueId(Form016Part1);
					instance2.addValueId(Form016Part2);
					instance2.addValueId(Form016Part3);
					instance2.addValueId(Form017);
					instance2.addValueId(Form017Part1);
					instance2.addValueId(Form017Part2);
					instance2.addValueId(Form017Part3);
					instance2.addValueId(Form018);
					instance2.addValueId(Form018Part1);
					instance2.addValueId(Form018Part2);
					instance2.addValueId(Form018Part3);
					instance2.addValueId(Form019);
					instance2.addValueId(Form019Part1);
					instance2.addValueId(Form019Part2);
					instance2.addValueId(Form019Part3);
					instance2.addValueId(Form020);
					instance2.addValueId(Form020Part1);
					instance2.addValueId(Form020Part2);
					instance2.addValueId(Form020Part3);
					instance2.addValueId(Form021);
					instance2.addValueId(Form021Part1);
					instance2.addValueId(Form021Part2);
					instance2.addValueId(Form021Part3);
					instance2.addValueId(Form022);
					instance2.addValueId(Form022Part1);
					instance2.addValueId(Form022Part2);
					instance2.addValueId(Form022Part3);
					instance2.addValueId(Form023);
					instance2.addValueId(Form023Part1);
					instance2.addValueId(Form023Part2);
					instance2.addValueId(Form023Part3);
					instance2.addValueId(Form024);
					instance2.addValueId(Form024Part1);
					instance2.addValueId(Form024Part2);
					instance2.addValueId(Form024Part3);
					instance2.addValueId(Form025);
					instance2.addValueId(Form025Part1);
					instance2.addValueId(Form025Part2);
					instance2.addValueId(Form025Part3);
					instance2.addValueId(Form026);
					instance2.addValueId(Form026Part1);
					instance2.addValueId(Form026Part2);
					instance2.addValueId(Form026Part3);
					instance2.addValueId(Form027);
					instance2.addValueId(Form027Part1);
					instance2.addValueId(Form027Part2);
					instance2.addValueId(Form027Part3);
					// The numbering jumps from 027 to 031. Later it also skips 040, 072 to 074,
					// and 093. None of those numbers appears anywhere in this list.
					instance2.addValueId(Form031);
					instance2.addValueId(Form031Part1);
					instance2.addValueId(Form031Part2);
					instance2.addValueId(Form031Part3);
					instance2.addValueId(Form032);
					instance2.addValueId(Form032Part1);
					instance2.addValueId(Form032Part2);
					instance2.addValueId(Form032Part3);
					instance2.addValueId(Form033);
					instance2.addValueId(Form033Part1);
					instance2.addValueId(Form033Part2);
					instance2.addValueId(Form033Part3);
					instance2.addValueId(Form034);
					instance2.addValueId(Form034Part1);
					instance2.addValueId(Form034Part2);
					instance2.addValueId(Form034Part3);
					instance2.addValueId(Form035);
					instance2.addValueId(Form035Part1);
					instance2.addValueId(Form035Part2);
					instance2.addValueId(Form035Part3);
					instance2.addValueId(Form036);
					// Form036 is followed by a separate Form036T family. Only sub-entries 1 to 3
					// of rule036 are listed, with no bare rule036.
					instance2.addValueId(Form036T);
					instance2.addValueId(Form036TPart1);
					instance2.addValueId(Form036TPart2);
					instance2.addValueId(Form036TPart3);
					instance2.addValueId(rule036Sub1);
					instance2.addValueId(rule036Sub2);
					instance2.addValueId(rule036Sub3);
					instance2.addValueId(rule037);
					instance2.addValueId(rule037Sub1);
					instance2.addValueId(rule037Sub2);
					instance2.addValueId(rule037Sub3);
					instance2.addValueId(rule038);
					instance2.addValueId(rule038Sub1);
					instance2.addValueId(rule038Sub2);
					instance2.addValueId(rule038Sub3);
					instance2.addValueId(rule039);
					instance2.addValueId(rule039Sub1);
					instance2.addValueId(rule039Sub2);
					instance2.addValueId(rule039Sub3);
					instance2.addValueId(rule041);
					instance2.addValueId(rule041Sub1);
					instance2.addValueId(rule041Sub2);
					instance2.addValueId(rule041Sub3);
					instance2.addValueId(rule042);
					instance2.addValueId(rule042Sub1);
					instance2.addValueId(rule042Sub2);
					instance2.addValueId(rule042Sub3);
					instance2.addValueId(rule043);
					instance2.addValueId(rule043Sub1);
					instance2.addValueId(rule043Sub2);
					instance2.addValueId(rule043Sub3);
					instance2.addValueId(rule044);
					instance2.addValueId(rule044Sub1);
					instance2.addValueId(rule044Sub2);
					instance2.addValueId(rule044Sub3);
					instance2.addValueId(rule045);
					instance2.addValueId(rule045Sub1);
					instance2.addValueId(rule045Sub2);
					instance2.addValueId(rule045Sub3);
					instance2.addValueId(rule046);
					instance2.addValueId(rule046Sub1);
					instance2.addValueId(rule046Sub2);
					instance2.addValueId(rule046Sub3);
					instance2.addValueId(rule047);
					instance2.addValueId(rule047Sub1);
					instance2.addValueId(rule047Sub2);
					instance2.addValueId(rule047Sub3);
					instance2.addValueId(rule048);
					instance2.addValueId(rule048Sub1);
					instance2.addValueId(rule048Sub2);
					instance2.addValueId(rule048Sub3);
					instance2.addValueId(rule049);
					instance2.addValueId(rule049Sub1);
					instance2.addValueId(rule049Sub2);
					instance2.addValueId(rule049Sub3);
					instance2.addValueId(rule050);
					instance2.addValueId(rule050Sub1);
					instance2.addValueId(rule050Sub2);
					instance2.addValueId(rule050Sub3);
					instance2.addValueId(rule051);
					instance2.addValueId(rule051Sub1);
					instance2.addValueId(rule051Sub2);
					instance2.addValueId(rule051Sub3);
					instance2.addValueId(rule052);
					instance2.addValueId(rule052Sub1);
					instance2.addValueId(rule052Sub2);
					instance2.addValueId(rule052Sub3);
					instance2.addValueId(rule053);
					instance2.addValueId(rule053Sub1);
					instance2.addValueId(rule053Sub2);
					instance2.addValueId(rule053Sub3);
					instance2.addValueId(rule054);
					instance2.addValueId(rule054Sub1);
					instance2.addValueId(rule054Sub2);
					instance2.addValueId(rule054Sub3);
					instance2.addValueId(rule055);
					instance2.addValueId(rule055Sub1);
					instance2.addValueId(rule055Sub2);
					instance2.addValueId(rule055Sub3);
					instance2.addValueId(rule056);
					// Lettered variants such as rule056a sit between the base id and its numbered
					// subs. The same layout is used for 059, 065 and nr091, where both a and b
					// appear before nr091_1.
					instance2.addValueId(rule056a);
					instance2.addValueId(rule056aSub1);
					instance2.addValueId(rule056aSub2);
					instance2.addValueId(rule056aSub3);
					instance2.addValueId(rule056Sub1);
					instance2.addValueId(rule056Sub2);
					instance2.addValueId(rule056Sub3);
					instance2.addValueId(rule057);
					instance2.addValueId(rule057Sub1);
					instance2.addValueId(rule057Sub2);
					instance2.addValueId(rule057Sub3);
					instance2.addValueId(rule058);
					instance2.addValueId(rule058Sub1);
					instance2.addValueId(rule058Sub2);
					instance2.addValueId(rule058Sub3);
					instance2.addValueId(rule059);
					instance2.addValueId(rule059a);
					instance2.addValueId(rule059aSub1);
					instance2.addValueId(rule059aSub2);
					instance2.addValueId(rule059aSub3);
					instance2.addValueId(rule059Sub1);
					instance2.addValueId(rule059Sub2);
					instance2.addValueId(rule059Sub3);
					instance2.addValueId(rule060);
					instance2.addValueId(rule060Sub1);
					instance2.addValueId(rule060Sub2);
					instance2.addValueId(rule060Sub3);
					instance2.addValueId(rule061);
					instance2.addValueId(rule061Sub1);
					instance2.addValueId(rule061Sub2);
					instance2.addValueId(rule061Sub3);
					instance2.addValueId(rule062);
					instance2.addValueId(rule062Sub1);
					instance2.addValueId(rule062Sub2);
					instance2.addValueId(rule062Sub3);
					instance2.addValueId(rule063);
					instance2.addValueId(rule063Sub1);
					instance2.addValueId(rule063Sub2);
					instance2.addValueId(rule063Sub3);
					instance2.addValueId(rule064);
					instance2.addValueId(rule064Sub1);
					instance2.addValueId(rule064Sub2);
					instance2.addValueId(rule064Sub3);
					instance2.addValueId(rule065);
					instance2.addValueId(rule065a);
					instance2.addValueId(rule065aSub1);
					instance2.addValueId(rule065aSub2);
					instance2.addValueId(rule065aSub3);
					instance2.addValueId(rule065Sub1);
					instance2.addValueId(rule065Sub2);
					instance2.addValueId(rule065Sub3);
					instance2.addValueId(nr066);
					instance2.addValueId(nr066_1);
					instance2.addValueId(nr066_2);
					instance2.addValueId(nr066_3);
					instance2.addValueId(nr067);
					instance2.addValueId(nr067_1);
					instance2.addValueId(nr067_2);
					instance2.addValueId(nr067_3);
					instance2.addValueId(nr068);
					instance2.addValueId(nr068_1);
					instance2.addValueId(nr068_2);
					instance2.addValueId(nr068_3);
					instance2.addValueId(nr069);
					instance2.addValueId(nr069_1);
					instance2.addValueId(nr069_2);
					instance2.addValueId(nr069_3);
					instance2.addValueId(nr070);
					instance2.addValueId(nr070_1);
					instance2.addValueId(nr070_2);
					instance2.addValueId(nr070_3);
					instance2.addValueId(nr071);
					instance2.addValueId(nr071_1);
					instance2.addValueId(nr071_2);
					instance2.addValueId(nr071_3);
					instance2.addValueId(nr075);
					instance2.addValueId(nr075_1);
					instance2.addValueId(nr075_2);
					instance2.addValueId(nr075_3);
					instance2.addValueId(nr076);
					instance2.addValueId(nr076_1);
					instance2.addValueId(nr076_2);
					instance2.addValueId(nr076_3);
					instance2.addValueId(nr077);
					instance2.addValueId(nr077_1);
					instance2.addValueId(nr077_2);
					instance2.addValueId(nr077_3);
					instance2.addValueId(nr078);
					instance2.addValueId(nr078_1);
					instance2.addValueId(nr078_2);
					instance2.addValueId(nr078_3);
					instance2.addValueId(nr079);
					instance2.addValueId(nr079_1);
					instance2.addValueId(nr079_2);
					instance2.addValueId(nr079_3);
					instance2.addValueId(nr080);
					instance2.addValueId(nr080_1);
					instance2.addValueId(nr080_2);
					instance2.addValueId(nr080_3);
					instance2.addValueId(nr081);
					instance2.addValueId(nr081_1);
					instance2.addValueId(nr081_2);
					instance2.addValueId(nr081_3);
					instance2.addValueId(nr082);
					instance2.addValueId(nr082_1);
					instance2.addValueId(nr082_2);
					instance2.addValueId(nr082_3);
					instance2.addValueId(nr083);
					instance2.addValueId(nr083_1);
					instance2.addValueId(nr083_2);
					instance2.addValueId(nr083_3);
					instance2.addValueId(nr084);
					instance2.addValueId(nr084_1);
					instance2.addValueId(nr084_2);
					instance2.addValueId(nr084_3);
					instance2.addValueId(nr085);
					instance2.addValueId(nr085_1);
					instance2.addValueId(nr085_2);
					instance2.addValueId(nr085_3);
					instance2.addValueId(nr086);
					instance2.addValueId(nr086_1);
					instance2.addValueId(nr086_2);
					instance2.addValueId(nr086_3);
					instance2.addValueId(nr087);
					instance2.addValueId(nr087_1);
					instance2.addValueId(nr087_2);
					instance2.addValueId(nr087_3);
					instance2.addValueId(nr088);
					instance2.addValueId(nr088_1);
					instance2.addValueId(nr088_2);
					instance2.addValueId(nr088_3);
					instance2.addValueId(nr089);
					instance2.addValueId(nr089_1);
					instance2.addValueId(nr089_2);
					instance2.addValueId(nr089_3);
					instance2.addValueId(nr090);
					instance2.addValueId(nr090_1);
					instance2.addValueId(nr090_2);
					instance2.addValueId(nr090_3);
					instance2.addValueId(nr091);
					instance2.addValueId(nr091a);
					instance2.addValueId(nr091a_1);
					instance2.addValueId(nr091a_2);
					instance2.addValueId(nr091a_3);
					instance2.addValueId(nr091b);
					instance2.addValueId(nr091b_1);
					instance2.addValueId(nr091b_2);
					instance2.addValueId(nr091b_3);
					instance2.addValueId(nr091_1);
					instance2.addValueId(nr091_2);
					instance2.addValueId(nr091_3);
					instance2.addValueId(nr092);
					instance2.addValueId(nr092_1);
					instance2.addValueId(nr092_2);
					instance2.addValueId(nr092_3);
					instance2.addValueId(nr094);
					instance2.addValueId(nr094_1);
					instance2.addValueId(nr094_2);
					instance2.addValueId(nr094_3);
					instance2.addValueId(nr095);
					instance2.addValueId(nr095_1);
					instance2.addValueId(nr095_2);
					instance2.addValueId(nr095_3);
					instance2.addValueId(nr096);
					instance2.addValueId(nr096_1);
					instance2.addValueId(nr096_2);
					instance2.addValueId(nr096_3);
					instance2.addValueId(nr097);
					instance2.addValueId(nr097_1);
					instance2.addValueId(nr097_2);
					instance2.addValueId(nr097_3);
					instance2.addValueId(nr098);
					instance2.addValueId(nr098_1);
					instance2.addValueId(nr098_2);
					instance2.addValueId(nr098_3);
					// These four come after the numbered entries rather than in any numeric slot.
					// txPidNr is the only flag in this group; all other entries are numeric or
					// range ids.
					instance2.addValueId(steuerpflichtigeTage);
					instance2.addValueId(tx009);
					instance2.addValueId(txNamesAndAdress);
					instance2.addValueId(txPidNr);
		}
		/**
		 * The two period bounds are range ids, not numeric ones. They share their id strings with
		 * the fields of the same name in DateNumberSection, but each is built against its own
		 * namespace instance.
		 */
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(
				instance2, "DtSteuerpflichtBis", "");
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(
				instance2, "DtSteuerpflichtVon", "");
		public static final NumericValueId nr001 = new NumericValueId(instance2,
				"Nr001", "");
		public static final NumericValueId nr001_1 = new NumericValueId(
				instance2, "Nr001_1", "");
		/**
		 * Field names in this class follow three patterns: nrNNN_k, FormNNN, and FormNNNPartk.
		 * Every id string follows NrNNN or NrNNN_k. For example, Form002Part3 is "Nr002_3".
		 */
		public static final NumericValueId Form001Part2 = new NumericValueId(instance2,
				"Nr001_2", "");

		public static final NumericValueId Form001Part3 = new NumericValueId(instance2,
				"Nr001_3", "");
		public static final NumericValueId Form002 = new NumericValueId(instance2,
				"Nr002", "");
		public static final NumericValueId Form002Part1 = new NumericValueId(
				instance2, "Nr002_1", "");
		public static final NumericValueId Form002Part2 = new NumericValueId(instance2,
				"Nr002_2", "");
		public static final NumericValueId Form002Part3 = new NumericValueId(
				instance2, "Nr002_3", "");
		public static final NumericValueId Form003 = new NumericValueId(instance2,
				"Nr003", "");
		public static final NumericValueId Form003Part1 = new NumericValueId(
				instance2, "Nr003_1", "");
		public static final NumericValueId Form003Part2 = new NumericValueId(
				instance2, "Nr003_2", "");
		public static final NumericValueId Form003Part3 = new NumericValueId(
				instance2, "Nr003_3", "");
		public static final NumericValueId Form004 = new NumericValueId(instance2,
				"Nr004", "");
		public static final NumericValueId Form004Part1 = new NumericValueId(
				instance2, "Nr004_1", "");
		public static final NumericValueId Form004Part2 = new NumericValueId(
				instance2, "Nr004_2", "");
		public static final NumericValueId Form004Part3 = new NumericValueId(
				instance2, "Nr004_3", "");
		public static final NumericValueId Form005 = new NumericValueId(instance2,
				"Nr005", "");
		public static final NumericValueId Form005Part1 = new NumericValueId(
				instance2, "Nr005_1", "");
		public static final NumericValueId Form005Part2 = new NumericValueId(
				instance2, "Nr005_2", "");
		/**
		 * nr005_3, nr006_1 and nr007_3 keep the lower-case style, while their neighbours use the
		 * Form prefix. Only these three from the 005 to 007 groups are declared in this class; the
		 * others are referenced from outside.
		 */
		public static final NumericValueId nr005_3 = new NumericValueId(
				instance2, "Nr005_3", "");
		public static final NumericValueId nr006_1 = new NumericValueId(instance2,
				"Nr006_1", "");
		public static final NumericValueId nr007_3 = new NumericValueId(instance2,
				"Nr007_3", "");

		/**
		 * The boolean id takes a fourth constructor argument that the numeric and range ids do
		 * not. All boolean ids in this file pass false.
		 */
		public static final BooleanValueId txPidNr = new BooleanValueId(instance2,
				"TxPidNr", "", false);
	}

	/**
	 * This is the namespace named "G4", whose name is exposed as formCode. It declares its own
	 * copies of the period bounds and the 001 to 011 groups. They are separate objects from those
	 * in FieldGroup3 because they are constructed with this class's instance.
	 */
	public static final class DateNumberSection extends ValueNamespace {
	
		public static final String formCode = "G4";
	
		/**
		 * This must stay above the fields below for the same initialization-order reason as in
		 * Form921. Inside this class, instance means this class's own singleton.
		 */
		private static final DateNumberSection instance = new DateNumberSection(
				SzForm.instance, formCode);
	
		/**
		 * Dt000 is declared only in this namespace. FieldGroup3 has no counterpart for it.
		 */
		public static final RangeValueId dt000 = new RangeValueId(instance, "Dt000",
				"");

		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(instance, "DtSteuerpflichtBis",
				"");
	
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(instance, "DtSteuerpflichtVon",
				"");
		
		/**
		 * Each group holds a base id NrNNN and three sub-ids NrNNN_1 to NrNNN_3.
		 */
		public static final NumericValueId nr001 = new NumericValueId(instance, "Nr001", "");
		/**
		 * The Java names vary within a group (Part1, Sub2, _2, upper-case NR), but each id string
		 * keeps the NrNNN_k form. Match fields by the string.
		 */
		public static final NumericValueId nr001Part1 = new NumericValueId(instance, "Nr001_1", "");
		public static final NumericValueId nr001Sub2 = new NumericValueId(instance, "Nr001_2", "");
		public static final NumericValueId nr001Sub3 = new NumericValueId(instance, "Nr001_3", "");

		public static final NumericValueId nr002 = new NumericValueId(instance, "Nr002", "");
		public static final NumericValueId nr002Sub1 = new NumericValueId(instance, "Nr002_1", "");
		public static final NumericValueId nr002Sub2 = new NumericValueId(instance, "Nr002_2", "");
		public static final NumericValueId nr002Sub3 = new NumericValueId(instance, "Nr002_3", "");

		public static final NumericValueId nr003 = new NumericValueId(instance, "Nr003", "");
		public static final NumericValueId nr003Sub1 = new NumericValueId(instance, "Nr003_1", "");
		public static final NumericValueId nr003Sub2 = new NumericValueId(instance, "Nr003_2", "");
		public static final NumericValueId nr003Sub3 = new NumericValueId(instance, "Nr003_3", "");

		public static final NumericValueId nr004 = new NumericValueId(instance, "Nr004", "");
		public static final NumericValueId nr004Sub1 = new NumericValueId(instance, "Nr004_1", "");
		public static final NumericValueId nr004Sub2 = new NumericValueId(instance, "Nr004_2", "");
		public static final NumericValueId nr004Sub3 = new NumericValueId(instance, "Nr004_3", "");

		public static final NumericValueId nr005 = new NumericValueId(instance, "Nr005", "");
		public static final NumericValueId nr005Sub1 = new NumericValueId(instance, "Nr005_1", "");
		/**
		 * NR005_2 is written in upper case, unlike its neighbours, and maps to "Nr005_2".
		 */
		public static final NumericValueId NR005_2 = new NumericValueId(instance, "Nr005_2", "");
		public static final NumericValueId nr005Sub3 = new NumericValueId(instance, "Nr005_3", "");

		public static final NumericValueId nr006 = new NumericValueId(instance, "Nr006", "");
		public static final NumericValueId nr006Sub1 = new NumericValueId(instance, "Nr006_1", "");
		public static final NumericValueId nr006Sub2 = new NumericValueId(instance, "Nr006_2", "");
		public static final NumericValueId nr006Sub3 = new NumericValueId(instance, "Nr006_3", "");

		/**
		 * From 007 on, fields are named nrNNN_k instead of nrNNNSubk. The id strings follow the
		 * same form in both cases.
		 */
		public static final NumericValueId nr007 = new NumericValueId(instance, "Nr007", "");
		public static final NumericValueId nr007_1 = new NumericValueId(instance, "Nr007_1", "");
		public static final NumericValueId nr007_2 = new NumericValueId(instance, "Nr007_2", "");
		/**
		 * NR007_3 is written in upper case, unlike its neighbours, and maps to "Nr007_3".
		 */
		public static final NumericValueId NR007_3 = new NumericValueId(instance, "Nr007_3", "");

		public static final NumericValueId nr008 = new NumericValueId(instance, "Nr008", "");
		public static final NumericValueId nr008_1 = new NumericValueId(instance, "Nr008_1", "");
		public static final NumericValueId nr008_2 = new NumericValueId(instance, "Nr008_2", "");
		public static final NumericValueId nr008_3 = new NumericValueId(instance, "Nr008_3", "");

		public static final NumericValueId nr009 = new NumericValueId(instance, "Nr009", "");
		public static final NumericValueId nr009_1 = new NumericValueId(instance, "Nr009_1", "");
		public static final NumericValueId nr009_2 = new NumericValueId(instance, "Nr009_2", "");
		public static final NumericValueId nr009_3 = new NumericValueId(instance, "Nr009_3", "");

		public static final NumericValueId nr010 = new NumericValueId(instance, "Nr010", "");
		public static final NumericValueId nr010_1 = new NumericValueId(instance, "Nr010_1", "");
		public static final NumericValueId nr010_2 = new NumericValueId(instance, "Nr010_2", "");
		public static final NumericValueId nr010_3 = new NumericValueId(instance, "Nr010_3", "");

		public static final NumericValueId nr011 = new NumericValueId(instance, "Nr011", "");
		public static final NumericValueId nr011_1 = new NumericValueId(instance, "Nr011_1", "");
		public static final NumericValueId nr011_2 = new NumericValueId(instance, "Nr011_2", "");
		public static final NumericValueId nr011_3 = new NumericValueId(instance, "Nr011_3", "");

		}
}
