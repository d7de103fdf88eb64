/*
 * Enumerates module codes and maps text to constants. parse trims and uppercases the text before
 * calling valueOf, and fromCode and exists build on parse. isSwiss tests an ordinal range. Ids are
 * ordinal positions, so the declaration order is part of the contract.
 */
package com.beltavia.core.domain.expression.util;

import java.util.Locale;

/**
 * The module codes of the program: the federal level (CH), the 26 cantons, the principality of
 * Liechtenstein and the two foreign modules. The ordinals of the cantons and FL equal the ids of
 * {@linkplain com.beltavia.tax.components.interfaces.Module}; CH has ordinal 0 (no such module).
 */
public enum ModuleCode
{
    /**
     * Order matters: inserting or moving a constant shifts getId and the AG to ZH range that
     * isSwiss relies on.
     */
    CH, AG, AI, AR, BE, BL, BS, FR, GE, GL, GR, JU, LU, NE, NW, OW, SG, SH, SO, SZ, TG, TI, UR, VD,
    VS, ZG, ZH, FL, PLPIT, ATL;

    public String getCode()
    {
        return name();
    }

    public byte getId()
    {
        // There are 30 constants, so the cast to byte never overflows; for example ZH gives 26 and
        // FL gives 27.
        return (byte) ordinal();
    }

    /**
     * Parses a code without regard to case or surrounding blanks; null or an unknown code gives
     * null.
     */
    public static ModuleCode parse(String code)
    {
        if (code == null)
        {
            return null;
        }
        try
        {
            // Locale.ENGLISH keeps the uppercasing independent of the default locale; for example
            // " zh " becomes ZH.
            return valueOf(code.trim().toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    public static ModuleCode fromCode(String code)
    {
        return parse(code);
    }

    public static boolean exists(String code)
    {
        return parse(code) != null;
    }

    /**
     * True for the 26 cantons; false for CH, FL, the foreign modules and null.
     */
    public static boolean isSwiss(ModuleCode code)
    {
        return code != null && code.compareTo(AG) >= 0 && code.compareTo(ZH) <= 0;
    }
}
