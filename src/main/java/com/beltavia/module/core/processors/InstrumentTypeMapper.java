package com.beltavia.module.core.processors;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 	Mapping der Instrument Types zu den relevanten Backend Enum Werten.
 *
 */
public final class InstrumentTypeMapper {
	private static final Logger LOGGER = LoggerFactory.getLogger(InstrumentTypeMapper.class);
	
	private InstrumentTypeMapper() {
		// private for utility
	}
	
	/**
	 * Keys are case-insensitive, so "share.nominal" and "SHARE.NOMINAL" map alike. Several keys
	 * share a value: both convertible spellings give "Wandelanleihen", and the four bullion metals
	 * give "Edelmetalle".
	 */
	private static final Map<String, String> s_subtypeMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	static {
		s_subtypeMap.put("SHARE.TRANSFERABLE", "Inhaberaktien");
		s_subtypeMap.put("SHARE.BEARERCERT", "Inhaberzertifikate");
		s_subtypeMap.put("SHARE.BONUS", "Genussschein");
		s_subtypeMap.put("SHARE.NOMINAL", "Namenaktien");
		s_subtypeMap.put("SHARE.PARTCERT", "Partizipationsscheine");
		s_subtypeMap.put("SHARE.COMMON", "Stammaktien");
		s_subtypeMap.put("SHARE.PREFERRED", "Vorzugsaktien");
		s_subtypeMap.put("SHARE.COOP", "GenossenschaftsanteilAktien");

		s_subtypeMap.put("FUND.DISTRIBUTION", "Ausschuettungsfonds");
		s_subtypeMap.put("FUND.REALESTATE", "ImmobilienfondsMitDirektemGrundbesitz");
		s_subtypeMap.put("FUND.ACCUMULATION", "Thesaurierungsfonds");

		s_subtypeMap.put("BOND.BOND", "Obligationen");
		s_subtypeMap.put("BOND.OPTION", "Optionsanleihen");
		s_subtypeMap.put("BOND.CONVERTIBLE", "Wandelanleihen");
		s_subtypeMap.put("BOND.CONVERTABLE", "Wandelanleihen");

		s_subtypeMap.put("DEVT.FUNDSIMILARASSET", "AnlagefondsaehnlicheVermoegen");
		s_subtypeMap.put("DEVT.INDEXBASKET", "IndexUndBasketzertifikate");
		s_subtypeMap.put("DEVT.COMBINEDPRODUCT", "KombinierteProdukte");

		s_subtypeMap.put("COINBULL.COINGOLD", "Goldmuenzen");

		s_subtypeMap.put("COINBULL.GOLD", "Edelmetalle");
		s_subtypeMap.put("COINBULL.PALLADIUM", "Edelmetalle");
		s_subtypeMap.put("COINBULL.PLATINUM", "Edelmetalle");
		s_subtypeMap.put("COINBULL.SILVER", "Edelmetalle");
	}

	/**
	 * 	Mappt den InstrumentType auf ein Sub-Type Enum String.
	 *
	 * @param instrumentType der zu mappende InstrumentType
	 * @return	den entsprechenden Sub-Type Enum String, oder {@code null} falls der {@code instrumentType null} ist
	 */
	public static String toEnumSubtype(final String instrumentType) {
		// Null is returned both for null input and for any type missing from the map, so callers
		// cannot tell the two apart.
		return instrumentType == null ? null : s_subtypeMap.get(instrumentType);
	}

	/**
	 * 	Mappt den InstrumentType auf ein Type Enum String.
	 *
	 * @param instrumentType der zu mappende InstrumentType
	 * @return	den entsprechenden Type Enum String, oder {@code null} falls der {@code instrumentType null} ist
	 */
	public static String toEnumType(final String instrumentType) {
		if (instrumentType == null) {
			return null;
		}

		// Upper-casing makes the prefix test case-insensitive, matching the subtype map.
		final String instrumentUpper = instrumentType.toUpperCase();
		// Funds are reported as "share" here. All DEVT types, including index baskets and
		// fund-like assets, are reported as "interest-bearing".
		if (instrumentUpper.startsWith("SHARE.") || instrumentUpper.startsWith("FUND.")) {
			return "share";
		} else if (instrumentUpper.startsWith("BOND.") || instrumentUpper.startsWith("DEVT.")) {
			return "interest-bearing";
		}
		// Any other input, including OPTION., COINBULL. and the empty string, yields "other".
		return "other";
	}
}
