/*
 * Holds, per year, a space-separated list of two-letter country codes and puts the list for a
 * given year into a caller-supplied parameter map under the name "countriesDA1". The tax statement
 * configurations call it while their enum constants are built, so each gets its year's list as a
 * stylesheet parameter.
 */
package com.beltavia.module.domain.ch.importer.transformation.config;

import java.util.EnumMap;
import java.util.Map;

public final class DA1CountriesTransformationParameterProvider {

    /**
     * Each year has its own constant string, so a change for one year does not affect the lists of
     * the other years.
     */
    private static final String DA1_COUNTRIES_2017 = "EG AL DZ AR AM AZ AU BD BY BE BG CL CN TW DK DE EC CI EE FI FR GE GH GR IN ID IR IE IS IL IT JM JP CA KZ QA KG CO KR HR " +
            "LV LI LT LU MY MT MA MK MX MD MN ME NZ NL NO OM AT PK PE PH PL PT RO RU SE RS SG SK SI ES LK ZA TJ TH TT CZ TN TR TM UA HU UY US UZ VE AE VN";
    private static final String DA1_COUNTRIES_2018 = "EG AL DZ AR AM AZ AU BD BY BE BG CL CN TW DK DE EC CI EE FI FR GE GH GR IN ID IR IE IS IL IT JM JP CA KZ QA KG CO KR HR " +
            "LV LI LT LU MY MT MA MK MX MD MN ME NZ NL NO OM AT PK PE PH PL PT RO RU SE RS SG SK SI ES LK ZA TJ TH TT CZ TN TR TM UA HU UY US UZ VE AE VN";
    private static final String DA1_COUNTRIES_2019 = "EG AL DZ AR AM AZ AU BD BY BE BG CL CN TW DK DE EC CI EE FI FR GE GH GR IN ID IR IE IS IL IT JM JP CA KZ QA KG CO KR " +
            "XK HR LV LI LT LU MY MT MA MK MX MD MN ME NZ NL NO OM AT PK PE PH PL PT RO RU SE RS SG SK SI ES LK ZA TJ TH TT CZ TN TR TM UA HU UY US UZ VE AE VN";
    private static final String DA1_COUNTRIES_2020 = "EG AL DZ AR AM AZ AU BD BY BE BG CL CN DK DE EC CI EE FI FR GE GH GR IN ID IR IE IS IL IT JM JP CA KZ QA KG CO KR " +
            "XK HR LV LI LT LU MY MT MA MK MX MD MN ME NZ NL NO OM AT PK PE PH PL PT RO RU ZM SE RS SG SK SI ES LK ZA TJ TW TH TT CZ TN TR TM UA HU UY US UZ VE AE VN";

    /**
     * Only static members exist, so instances are not allowed.
     */
    private DA1CountriesTransformationParameterProvider() {
        // static only
    }

    /**
     * Every StylesheetYear value currently has an entry, so a lookup yields a list for each year;
     * a new year needs a line here or its parameter value becomes null.
     */
    private static final EnumMap<StylesheetYear, String> countriesByYear = new EnumMap<>(StylesheetYear.class);
    static {
        countriesByYear.put(StylesheetYear.Y_2017, DA1_COUNTRIES_2017);
        countriesByYear.put(StylesheetYear.Y_2018, DA1_COUNTRIES_2018);
        countriesByYear.put(StylesheetYear.Y_2019, DA1_COUNTRIES_2019);
        countriesByYear.put(StylesheetYear.Y_2020, DA1_COUNTRIES_2020);
    }

    /**
     * Mutates the given map and returns that same map, so it can be used inline as a constructor
     * argument; an existing "countriesDA1" entry is overwritten.
     */
    public static Map<String, String> addDa1Countries(StylesheetYear year, Map<String, String> params) {
        params.put("countriesDA1", countriesByYear.get(year));
        return params;
    }
}
