/*
 * Static lists of form codes. Every call builds a new array, so a caller may change the returned
 * array without affecting later calls.
 */
package com.beltavia.module.SZ.forms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines lists of form codes.
 */
public class FormCodes {
	private static final Logger LOG = LoggerFactory.getLogger(FormCodes.class);

	/**
	 * getCodesA and getCodesB return the same 21 codes in the same order, ending with VO.
	 */
	public static String[] getCodesA() {
		final String codesA[] = new String[] {
				"DU", "SP", "TBPG",
				"D921", "D925", "D926", "D924",
				"D929", "D931", "D932", "D933",
				"D934", "D936", "D937", "D938",
				"D939",
				"D940", "D941", "D942", "D944",
				"VO"
		};
		return codesA;
	}

	public static String[] getCodesB() {
		final String codesB[] = new String[] {
				"DU", "SP", "TBPG",
				"D921", "D925", "D926", "D924",
				"D929", "D931", "D932", "D933",
				"D934", "D936", "D937", "D938",
				"D939",
				"D940", "D941", "D942", "D944",
				"VO"
		};
		return codesB;
	}

	/**
	 * The same 20 codes as getCodesA, without the final VO.
	 */
	public static String[] getCodesC() {
		final String codesC[] = new String[] {
				"DU", "SP", "TBPG",
				"D921", "D925", "D926", "D924",
				"D929", "D931", "D932", "D933",
				"D934", "D936", "D937", "D938",
				"D939",
				"D940", "D941", "D942", "D944"
		};
		return codesC;
	}

	/**
	 * 22 codes: the getCodesA set with SB inserted after D929. getCodesF returns this same list.
	 */
	public static String[] getCodesD() {
		final String codesD[] = new String[] {
				"DU", "SP", "TBPG",
				"D921", "D925", "D926", "D924",
				"D929", "SB", "D931", "D932",
				"D933", "D934", "D936", "D937",
				"D938", "D939", "D940", "D941",
				"D942", "D944", "VO"
		};
		return codesD;
	}

	/**
	 * Only SB and VO, the two codes by which getCodesD differs from getCodesC.
	 */
	public static String[] getSbVoCodes() {
		final String codesSbVo[] = new String[] {
				"SB", "VO"
		};
		return codesSbVo;
	}

	public static String[] getCodesF() {
		final String codesF[] = new String[] {
				"DU", "SP", "TBPG",
				"D921", "D925", "D926", "D924",
				"D929", "SB", "D931", "D932",
				"D933", "D934", "D936", "D937",
				"D938", "D939", "D940", "D941",
				"D942", "D944", "VO"
		};
		return codesF;
	}

}
