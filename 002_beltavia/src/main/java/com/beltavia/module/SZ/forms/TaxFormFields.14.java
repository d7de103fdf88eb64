package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * Root of the value-id tree for this module. Each nested section is a namespace under the shared
 * root, and each public static field is a typed id that callers use instead of writing the key
 * string themselves.
 */
public final class TaxFormFields extends ValueConstants {
	/**
	 * Parent of every section below. Each section's instance is created with this object, so it is
	 * the node that sits above the section codes.
	 */
	private static final TaxFormFields root = new TaxFormFields("SZ");

	/**
	 * Section with code "D921". It holds two boolean ids, and its static fields are the only
	 * handles to them.
	 */
	public final static class D921Section extends ValueNamespace {
		public static final String code = "D921";
		/**
		 * This must stay declared above the value ids. Their initializers pass this instance
		 * during class initialization, and Java runs static initializers in textual order. Moving
		 * it below them makes the compiler reject the simple-name forward reference.
		 */
		private static final D921Section instance = new D921Section(root,
				code);

		/**
		 * The Java field name and the key string differ. Renaming the field changes nothing
		 * stored, but editing the key string changes which value this id addresses.
		 */
		public static final BooleanValueId nameVorname = new BooleanValueId(
				instance, "Name_Vorname_ST", "", false);
		public static final BooleanValueId pidNummer = new BooleanValueId(
			instance, "PID_Nummer_ST", "", false);

		/**
		 * @return the instance
		 */
		public static D921Section getInstance() {
			return instance;
		}

		private D921Section(ValueConstants parent, String name) {
			super(parent, name);
		}

		/**
		 * Adds each id of this section to the single instance. The constructor is private and this
		 * class creates only one instance, so every id here joins that same object. Each id
		 * created above but left out of this list is never added.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
		}
	}

	/**
	 * Section with code "G2". It holds the tax-period range, numbered line ids and a few boolean
	 * flags. Its field names mix the line/Part and number/Part styles, but the keys follow one
	 * "NrNNN" / "NrNNN_k" pattern.
	 */
	public final static class G2Section extends ValueNamespace {
		public static final String code = "G2";
		/**
		 * This must stay above the id fields for the same reason as in D921Section: they read it
		 * while the class initializes.
		 */
		private static final G2Section instance = new G2Section(root, code);

		/**
		 * This key contains a non-ASCII character. The source must be compiled with the encoding
		 * it was written in, or the resulting key string differs and no longer matches values
		 * stored under it.
		 */
		public static final FixedValueId isMinor = new FixedValueId(instance,
				"CbIsUnterjährig", "");
		/**
		 * The Bis/Von pair is declared and registered with Bis first. Both are ranges keyed
		 * separately, so one can be set without the other.
		 */
		public static final RangeValueId steuerpflichtBis = new RangeValueId(
				instance, "DtSteuerpflichtBis", "");
		public static final RangeValueId steuerpflichtVon = new RangeValueId(
				instance, "DtSteuerpflichtVon", "");
		/**
		 * Most numbered keys come as a base key "NrNNN" plus "_1", "_2" and "_3" suffixed keys.
		 * Each is a separate id, so the parts are not derived from the base by anything shown
		 * here.
		 */
		public static final NumericValueId line001 = new NumericValueId(
				instance, "Nr001", "");
		public static final NumericValueId line001Part1 = new NumericValueId(
				instance, "Nr001_1", "");
		public static final NumericValueId line001Part2 = new NumericValueId(
				instance, "Nr001_2", "");
		public static final NumericValueId line001Part3 = new NumericValueId(
				instance, "Nr001_3", "");
		public static final NumericValueId line002 = new NumericValueId(
				instance, "Nr002", "");
		public static final NumericValueId line002Part1 = new NumericValueId(
				instance, "Nr002_1", "");
		public static final NumericValueId line002Part2 = new NumericValueId(
				instance, "Nr002_2", "");
		public static final NumericValueId line002Part3 = new NumericValueId(
				instance, "Nr002_3", "");
		public static final NumericValueId line003 = new NumericValueId(
				instance, "Nr003", "");
		public static final NumericValueId line003Part1 = new NumericValueId(
				instance, "Nr003_1", "");
		public static final NumericValueId line003Part2 = new NumericValueId(
				instance, "Nr003_2", "");
		public static final NumericValueId line003Part3 = new NumericValueId(
				instance, "Nr003_3", "");
		public static final NumericValueId line004 = new NumericValueId(
				instance, "Nr004", "");
		public static final NumericValueId line004Part1 = new NumericValueId(
				instance, "Nr004_1", "");
		public static final NumericValueId line004Part2 = new NumericValueId(
				instance, "Nr004_2", "");
		public static final NumericValueId line004Part3 = new NumericValueId(
				instance, "Nr004_3", "");
		public static final NumericValueId line005 = new NumericValueId(
				instance, "Nr005", "");
		public static final NumericValueId line005Part2 = new NumericValueId(
				instance, "Nr005_2", "");
		public static final NumericValueId line006 = new NumericValueId(
				instance, "Nr006", "");
		public static final NumericValueId line007Part1 = new NumericValueId(
				instance, "Nr007_1", "");
		public static final NumericValueId number061Part3 = new NumericValueId(
				instance, "Nr061_3", "");
		public static final NumericValueId number062 = new NumericValueId(
				instance, "Nr062", "");
		public static final NumericValueId number062Part1 = new NumericValueId(
				instance, "Nr062_1", "");
		public static final NumericValueId number062Part2 = new NumericValueId(
				instance, "Nr062_2", "");
		public static final NumericValueId number062Part3 = new NumericValueId(
				instance, "Nr062_3", "");
		public static final NumericValueId number063 = new NumericValueId(
				instance, "Nr063", "");
		public static final NumericValueId number063Part1 = new NumericValueId(
				instance, "Nr063_1", "");
		public static final NumericValueId number063Part2 = new NumericValueId(
				instance, "Nr063_2", "");
		public static final NumericValueId number063Part3 = new NumericValueId(
				instance, "Nr063_3", "");
		public static final NumericValueId number064 = new NumericValueId(
				instance, "Nr064", "");
		public static final NumericValueId number064Part1 = new NumericValueId(
				instance, "Nr064_1", "");
		public static final NumericValueId number064Part2 = new NumericValueId(
				instance, "Nr064_2", "");
		public static final NumericValueId number064Part3 = new NumericValueId(
				instance, "Nr064_3", "");
		public static final NumericValueId number065 = new NumericValueId(
				instance, "Nr065", "");
		/**
		 * The "a" keys ("Nr065a" and its parts) are separate from "Nr065". Registration keeps them
		 * between "Nr065" and "Nr065_1", matching this declaration order rather than a plain
		 * string sort.
		 */
		public static final NumericValueId number065a = new NumericValueId(
				instance, "Nr065a", "");
		public static final NumericValueId number065aPart1 = new NumericValueId(
				instance, "Nr065a_1", "");
		public static final NumericValueId number065aPart2 = new NumericValueId(
				instance, "Nr065a_2", "");
		public static final NumericValueId number065aPart3 = new NumericValueId(
				instance, "Nr065a_3", "");
		public static final NumericValueId number065Part1 = new NumericValueId(
				instance, "Nr065_1", "");
		public static final NumericValueId number065Part2 = new NumericValueId(
				instance, "Nr065_2", "");
		public static final NumericValueId number065Part3 = new NumericValueId(
				instance, "Nr065_3", "");
		public static final NumericValueId number066 = new NumericValueId(
				instance, "Nr066", "");
		public static final NumericValueId number066Part1 = new NumericValueId(
				instance, "Nr066_1", "");
		public static final NumericValueId number066Part2 = new NumericValueId(
				instance, "Nr066_2", "");
		public static final NumericValueId number066Part3 = new NumericValueId(
				instance, "Nr066_3", "");
		public static final NumericValueId number067 = new NumericValueId(
				instance, "Nr067", "");
		public static final NumericValueId number067Part1 = new NumericValueId(
				instance, "Nr067_1", "");
		public static final NumericValueId number067Part2 = new NumericValueId(
				instance, "Nr067_2", "");
		public static final NumericValueId number067Part3 = new NumericValueId(
				instance, "Nr067_3", "");
		public static final NumericValueId number068 = new NumericValueId(
				instance, "Nr068", "");
		public static final NumericValueId number068Part1 = new NumericValueId(
				instance, "Nr068_1", "");
		public static final NumericValueId number068Part2 = new NumericValueId(
				instance, "Nr068_2", "");
		public static final NumericValueId number068Part3 = new NumericValueId(
				instance, "Nr068_3", "");
		public static final NumericValueId number069 = new NumericValueId(
				instance, "Nr069", "");
		public static final NumericValueId number069Part1 = new NumericValueId(
				instance, "Nr069_1", "");
		public static final NumericValueId number069Part2 = new NumericValueId(
				instance, "Nr069_2", "");
		public static final NumericValueId number069Part3 = new NumericValueId(
				instance, "Nr069_3", "");
		public static final NumericValueId number070 = new NumericValueId(
				instance, "Nr070", "");
		public static final NumericValueId number070Part1 = new NumericValueId(
				instance, "Nr070_1", "");
		public static final NumericValueId number070Part2 = new NumericValueId(
				instance, "Nr070_2", "");
		public static final NumericValueId number070Part3 = new NumericValueId(
				instance, "Nr070_3", "");
		public static final NumericValueId number071 = new NumericValueId(
				instance, "Nr071", "");
		public static final NumericValueId number071Part1 = new NumericValueId(
				instance, "Nr071_1", "");
		public static final NumericValueId number071Part2 = new NumericValueId(
				instance, "Nr071_2", "");
		public static final NumericValueId number071Part3 = new NumericValueId(
				instance, "Nr071_3", "");
		public static final NumericValueId number075 = new NumericValueId(
				instance, "Nr075", "");
		public static final NumericValueId number075Part1 = new NumericValueId(
				instance, "Nr075_1", "");
		public static final NumericValueId number075Part2 = new NumericValueId(
				instance, "Nr075_2", "");
		public static final NumericValueId number075Part3 = new NumericValueId(
				instance, "Nr075_3", "");
		public static final NumericValueId number076 = new NumericValueId(
				instance, "Nr076", "");
		public static final NumericValueId number076Part1 = new NumericValueId(
				instance, "Nr076_1", "");
		public static final NumericValueId number076Part2 = new NumericValueId(
				instance, "Nr076_2", "");
		public static final NumericValueId number076Part3 = new NumericValueId(
				instance, "Nr076_3", "");
		/**
		 * This is the only list-valued id in the section. It is kept apart from the numeric line
		 * ids and registered after them.
		 */
		public static final ListValueId taxableDays = new ListValueId(instance,
				"SteuerpflichtigeTage", "");
		public static final BooleanValueId tx009 = new BooleanValueId(instance,
				"Tx009", "", false);
		public static final BooleanValueId nameAndAddress = new BooleanValueId(
				instance, "TxNamesAndAdress", "", false);
		public static final BooleanValueId pidNumber = new BooleanValueId(
				instance, "TxPidNr", "", false);

		/**
		 * @return the instance
		 */
		public static G2Section getInstance() {
			return instance;
		}

		private G2Section(ValueConstants parent, String name) {
			super(parent, name);
		}

		/**
		 * Registration order follows the form's line numbering, with "a" variants placed right
		 * after their base key. Keep new ids in that position so the order added to the instance
		 * stays the same as the list here.
		 */
		@Override
		protected void registerValueIds() {
			instance.addValueId(isMinor);
			instance.addValueId(steuerpflichtBis);
			instance.addValueId(steuerpflichtVon);
			instance.addValueId(line001);
			instance.addValueId(line001Part1);
			instance.addValueId(line001Part2);
			instance.addValueId(line001Part3);
			instance.addValueId(line002);
			instance.addValueId(line002Part1);
			instance.addValueId(line002Part2);
			instance.addValueId(line002Part3);
			instance.addValueId(line003);
			instance.addValueId(line003Part1);
			instance.addValueId(line003Part2);
			instance.addValueId(line003Part3);
			instance.addValueId(line004);
			instance.addValueId(line004Part1);
			instance.addValueId(line004Part2);
			instance.addValueId(line004Part3);
			instance.addValueId(line005);
			instance.addValueId(line005Part1);
			instance.addValueId(line005Part2);
			instance.addValueId(line005Part3);
			instance.addValueId(line006);
			instance.addValueId(line006Part1);
			instance.addValueId(line006Part2);
			instance.addValueId(line006Part3);
			instance.addValueId(line007);
			instance.addValueId(line007Part1);
			instance.addValueId(line007Part2);
			instance.addValueId(line007Part3);
			instance.addValueId(line008);
			instance.addValueId(line008Part1);
			instance.addValueId(line008Part2);
			instance.addValueId(line008Part3);
			instance.addValueId(line009);
			instance.addValueId(line009Part1);
			instance.addValueId(line009Part2);
			instance.addValueId(line009Part3);
			instance.addValueId(line010);
			instance.addValueId(line010Part1);
			instance.addValueId(line010Part2);
			instance.addValueId(line010Part3);
			instance.addValueId(line011);
			instance.addValueId(line011Part1);
			instance.addValueId(line011Part2);
			instance.addValueId(line011Part3);
			instance.addValueId(line012);
			instance.addValueId(line012Part1);
			instance.addValueId(line012Part2);
			instance.addValueId(line012Part3);
			instance.addValueId(line013);
			instance.addValueId(line013Part1);
			instance.addValueId(line013Part2);
			instance.addValueId(line013Part3);
			instance.addValueId(line014);
			instance.addValueId(line014Part1);
			instance.addValueId(line014Part2);
			instance.addValueId(line014Part3);
			instance.addValueId(line015);
			instance.addValueId(line015Part1);
			instance.addValueId(line015Part2);
			instance.addValueId(line015Part3);
			instance.addValueId(line016);
			instance.addValueId(line016Part1);
			instance.addValueId(line016Part2);
			instance.addValueId(line016Part3);
			instance.addValueId(line017);
			instance.addValueId(line017Part1);
			instance.addValueId(line017Part2);
			instance.addValueId(line017Part3);
			instance.addValueId(line018);
			instance.addValueId(line018Part1);
			instance.addValueId(line018Part2);
			instance.addValueId(line018Part3);
			instance.addValueId(line019);
			instance.addValueId(line019Part1);
			instance.addValueId(line019Part2);
			instance.addValueId(line019Part3);
			instance.addValueId(line020);
			instance.addValueId(line020Part1);
			instance.addValueId(line020Part2);
			instance.addValueId(line020Part3);
			instance.addValueId(line021);
			instance.addValueId(line021Part1);
			instance.addValueId(line021Part2);
			instance.addValueId(line021Part3);
			instance.addValueId(line022);
			instance.addValueId(line022Part1);
			instance.addValueId(line022Part2);
			instance.addValueId(line022Part3);
			instance.addValueId(line023);
			instance.addValueId(line023Part1);
			instance.addValueId(line023Part2);
			instance.addValueId(line023Part3);
			instance.addValueId(line024);
			instance.addValueId(line024Part1);
			instance.addValueId(line024Part2);
			instance.addValueId(line024Part3);
			instance.addValueId(line025);
			instance.addValueId(line025Part1);
			instance.addValueId(line025Part2);
			instance.addValueId(line025Part3);
			instance.addValueId(line026);
			instance.addValueId(line026Part1);
			instance.addValueId(line026Part2);
			instance.addValueId(line026Part3);
			instance.addValueId(line027);
			instance.addValueId(line027Part1);
			instance.addValueId(line027Part2);
			instance.addValueId(line027Part3);
			instance.addValueId(line031);
			instance.addValueId(line031Part1);
			instance.addValueId(line031Part2);
			instance.addValueId(line031Part3);
			instance.addValueId(nr032);
			instance.addValueId(nr032_1);
			instance.addValueId(nr032_2);
			instance.addValueId(nr032_3);
			instance.addValueId(nr033);
			instance.addValueId(nr033_1);
			instance.addValueId(nr033_2);
			instance.addValueId(nr033_3);
			instance.addValueId(nr034);
			instance.addValueId(nr034_1);
			instance.addValueId(nr034_2);
			instance.addValueId(nr034_3);
			instance.addValueId(nr035);
			instance.addValueId(nr035_1);
			instance.addValueId(nr035_2);
			instance.addValueId(nr035_3);
			instance.addValueId(nr036);
			instance.addValueId(nr036T);
			instance.addValueId(nr036T_1);
			instance.addValueId(nr036T_2);
			instance.addValueId(nr036T_3);
			instance.addValueId(nr036_1);
			instance.addValueId(nr036_2);
			instance.addValueId(nr036_3);
			instance.addValueId(nr037);
			instance.addValueId(nr037_1);
			instance.addValueId(nr037_2);
			instance.addValueId(nr037_3);
			instance.addValueId(nr038);
			instance.addValueId(nr038_1);
			instance.addValueId(nr038_2);
			instance.addValueId(nr038_3);
			instance.addValueId(nr039);
			instance.addValueId(nr039_1);
			instance.addValueId(nr039_2);
			instance.addValueId(nr039_3);
			instance.addValueId(nr041);
			instance.addValueId(nr041_1);
			instance.addValueId(nr041_2);
			instance.addValueId(nr041_3);
			instance.addValueId(nr042);
			instance.addValueId(nr042_1);
			instance.addValueId(nr042_2);
			instance.addValueId(nr042_3);
			instance.addValueId(nr043);
			instance.addValueId(nr043_1);
			instance.addValueId(nr043_2);
			instance.addValueId(nr043_3);
			instance.addValueId(nr044);
			instance.addValueId(nr044_1);
			instance.addValueId(nr044_2);
			instance.addValueId(nr044_3);
			instance.addValueId(nr045);
			instance.addValueId(nr045_1);
			instance.addValueId(nr045_2);
			instance.addValueId(nr045_3);
			instance.addValueId(nr046);
			instance.addValueId(nr046_1);
			instance.addValueId(nr046_2);
			instance.addValueId(nr046_3);
			instance.addValueId(nr047);
			instance.addValueId(nr047_1);
			instance.addValueId(nr047_2);
			instance.addValueId(nr047_3);
			instance.addValueId(nr048);
			instance.addValueId(nr048_1);
			instance.addValueId(nr048_2);
			instance.addValueId(nr048_3);
			instance.addValueId(nr049);
			instance.addValueId(nr049_1);
			instance.addValueId(nr049_2);
			instance.addValueId(nr049_3);
			instance.addValueId(nr050);
			instance.addValueId(nr050_1);
			instance.addValueId(nr050_2);
			instance.addValueId(nr050_3);
			instance.addValueId(nr051);
			instance.addValueId(nr051_1);
			instance.addValueId(nr051_2);
			instance.addValueId(nr051_3);
			instance.addValueId(nr052);
			instance.addValueId(nr052_1);
			instance.addValueId(nr052_2);
			instance.addValueId(nr052_3);
			instance.addValueId(nr053);
			instance.addValueId(nr053_1);
			instance.addValueId(nr053_2);
			instance.addValueId(nr053_3);
			instance.addValueId(nr054);
			instance.addValueId(nr054_1);
			instance.addValueId(nr054_2);
			instance.addValueId(nr054_3);
			instance.addValueId(nr055);
			instance.addValueId(nr055_1);
			instance.addValueId(nr055_2);
			instance.addValueId(nr055_3);
			instance.addValueId(nr056);
			instance.addValueId(nr056a);
			instance.addValueId(nr056a_1);
			instance.addValueId(nr056a_2);
			instance.addValueId(nr056a_3);
			instance.addValueId(nr056_1);
			instance.addValueId(nr056_2);
			instance.addValueId(nr056_3);
			instance.addValueId(nr057);
			instance.addValueId(nr057_1);
			instance.addValueId(nr057_2);
			instance.addValueId(nr057_3);
			instance.addValueId(nr058);
			instance.addValueId(nr058_1);
			instance.addValueId(nr058_2);
			instance.addValueId(nr058_3);
			instance.addValueId(nr059);
			instance.addValueId(nr059a);
			instance.addValueId(nr059a_1);
			instance.addValueId(nr059a_2);
			instance.addValueId(nr059a_3);
			instance.addValueId(nr059_1);
			instance.addValueId(nr059_2);
			instance.addValueId(nr059_3);
			instance.addValueId(nr060);
			instance.addValueId(nr060_1);
			instance.addValueId(nr060_2);
			instance.addValueId(nr060_3);
			instance.addValueId(nr061);
			instance.addValueId(nr061_1);
			instance.addValueId(nr061_2);
			instance.addValueId(number061Part3);
			instance.addValueId(number062);
			instance.addValueId(number062Part1);
			instance.addValueId(number062Part2);
			instance.addValueId(number062Part3);
			instance.addValueId(number063);
			instance.addValueId(number063Part1);
			instance.addValueId(number063Part2);
			instance.addValueId(number063Part3);
			instance.addValueId(number064);
			instance.addValueId(number064Part1);
			instance.addValueId(number064Part2);
			instance.addValueId(number064Part3);
			instance.addValueId(number065);
			instance.addValueId(number065a);
			instance.addValueId(number065aPart1);
			instance.addValueId(number065aPart2);
			instance.addValueId(number065aPart3);
			instance.addValueId(number065Part1);
			instance.addValueId(number065Part2);
			instance.addValueId(number065Part3);
			instance.addValueId(number066);
			instance.addValueId(number066Part1);
			instance.addValueId(number066Part2);
			instance.addValueId(number066Part3);
			instance.addValueId(number067);
			instance.addValueId(number067Part1);
			instance.addValueId(number067Part2);
			instance.addValueId(number067Part3);
			instance.addValueId(number068);
			instance.addValueId(number068Part1);
			instance.addValueId(number068Part2);
			instance.addValueId(number068Part3);
			instance.addValueId(number069);
			instance.addValueId(number069Part1);
			instance.addValueId(number069Part2);
			instance.addValueId(number069Part3);
			instance.addValueId(number070);
			instance.addValueId(number070Part1);
			instance.addValueId(number070Part2);
			instance.addValueId(number070Part3);
			instance.addValueId(number071);
			instance.addValueId(number071Part1);
			instance.addValueId(number071Part2);
			instance.addValueId(number071Part3);
			instance.addValueId(number075);
			instance.addValueId(number075Part1);
			instance.addValueId(number075Part2);
			instance.addValueId(number075Part3);
			instance.addValueId(number076);
			instance.addValueId(number076Part1);
			instance.addValueId(number076Part2);
			instance.addValueId(number076Part3);
			instance.addValueId(taxableDays);
			instance.addValueId(tx009);
			instance.addValueId(nameAndAddress);
			instance.addValueId(pidNumber);
		}
	}

	/**
	 * Section with code "G3". It reuses the key strings "DtSteuerpflichtBis",
	 * "DtSteuerpflichtVon", "Nr001" and "Nr001_1" from G2Section. Each is created against this
	 * section's own instance, so they belong to a different namespace than the G2 ids of the same
	 * name.
	 */
	public final static class G3Section extends ValueNamespace {
		public static final String code = "G3";
		/**
		 * This must stay above the id fields, which pass it to their constructors while the class
		 * initializes.
		 */
		private static final G3Section instance = new G3Section(root, code);

		/**
		 * The field names here follow the key strings more closely than in G2Section, but the key
		 * string is what identifies the value, not the field name.
		 */
		public static final RangeValueId dtSteuerpflichtBis = new RangeValueId(
				instance, "DtSteuerpflichtBis", "");
		public static final RangeValueId dtSteuerpflichtVon = new RangeValueId(
				instance, "DtSteuerpflichtVon", "");
		public static final NumericValueId nr001 = new NumericValueId(instance,
				"Nr001", "");
		public static final NumericValueId Nr001_1 = new NumericValueId(
				instance, "Nr001_1", "");
	}
}
