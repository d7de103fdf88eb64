/*
 * Enumerates 27 two-letter codes, each with a fixed integer id from 1 to 27, and converts between
 * constant, id and text. get(int) maps an id to its constant and throws on an unknown id.
 * fromString maps text to a constant and returns null for anything it does not recognise, so the
 * two lookups report failure differently. The enum implements IndexedEnum through getId(), is
 * tagged IImutable, and its only field is final.
 */
package com.beltavia.tax.components.interfaces;

import java.util.Locale;

public enum  Module implements IndexedEnum, IImutable{
    AG(1),
    AI(2),
    AR(3),
    BE(4),
    BL(5),
    BS(6),
    FR(7),
    GE(8),
    GL(9),
    GR(10),
    JU(11),
    LU(12),
    NE(13),
    NW(14),
    OW(15),
    SG(16),
    SH(17),
    SO(18),
    SZ(19),
    TG(20),
    TI(21),
    UR(22),
    VD(23),
    VS(24),
    ZG(25),
    ZH(26),
    //Fuerstentum Liechtenstein
    FL(27);

    /**
     * Numeric key returned by getId(). Ids 1 to 26 follow the alphabetical order of the codes and
     * FL takes 27, so each id currently equals ordinal() + 1.
     */
    private final int m_id;
    Module(int id)
    {
        m_id = id;
    }

    /**
     * Satisfies IndexedEnum with the declared id, not ordinal(), so reordering constants would not
     * change the result.
     */
    @Override
    public int getId()
    {
        return m_id;
    }

    /**
     * Scans values() for a matching id and, unlike Cpid.fromId, has no fallback constant. get(0)
     * or get(28) therefore throws IllegalArgumentException with the id in its message, while
     * get(26) returns ZH.
     */
    public static Module get(int id)
    {
        for (Module m : Module.values()) {

            if( m.getId()== id)
            {
                return m;
            }
        }
        throw new IllegalArgumentException("Module with Id "+id +" is undefined");
    }

    /**
     * Parses a two-letter code without regard to case. It returns null for null input, for any
     * length other than 2 after trimming, and for any letter pair without a constant, so callers
     * handle null rather than an exception. Example: " zh " becomes "ZH" and yields ZH, "zhx" has
     * length 3 and yields null, and "AA" enters case 'A' and hits its default.
     */
    public static Module fromString(String strModule)
    {
        if( strModule != null)
        {
            // Locale.ENGLISH keeps the result independent of the default locale. Under a Turkish
            // default, toUpperCase would turn 'i' into a dotted capital and "ai" would no longer
            // match AI.
            strModule = strModule.toUpperCase(Locale.ENGLISH).trim();

            // The length is checked after trimming, so surrounding whitespace is accepted. An
            // empty or one-character string returns null here before charAt could throw.
            if( strModule.length() != 2)
                return null;
            char first = strModule.charAt(0);
            char second = strModule.charAt(1);

            // Every branch of every inner switch returns, including each default, so no outer case
            // falls through to the next letter. A first letter with no case, such as 'C', skips
            // the switch entirely. The switches do not consult values(), so a new constant also
            // needs a case added under its first letter.
            switch (first)
            {
                case 'A':
                    switch (second)
                    {
                        case 'G':
                            return AG;
                        case 'I':
                            return AI;
                        case 'R':
                            return Module.AR;
                        default:
                            return null;
                    }
                case 'B':
                    switch (second)
                    {
                        case 'E':
                            return Module.BE;
                        case 'L':
                            return Module.BL;
                        case 'S':
                            return Module.BS;
                        default:
                            return null;
                    }
                case 'F':
                    switch (second)
                    {
                        case 'L':
                            return Module.FL;
                        case 'R':
                            return Module.FR;
                        default:
                            return null;
                    }

                case 'G':
                    switch (second)
                    {
                        case 'E':
                            return Module.GE;
                        case 'L':
                            return Module.GL;
                        case 'R':
                            return Module.GR;
                        default:
                            return null;
                    }
                case 'J':
                    switch (second)
                    {
                        case 'U':
                            return Module.JU;
                        default:
                            return null;
                    }

                case 'L':
                    switch (second)
                    {
                        case 'U':
                            return Module.LU;
                        default:
                            return null;
                    }
                case 'N':
                    switch (second)
                    {
                        case 'E':
                            return Module.NE;
                        case 'W':
                            return Module.NW;
                        default:
                            return null;
                    }
                case 'O':
                    switch (second)
                    {
                        case 'W':
                            return Module.OW;
                        default:
                            return null;
                    }

                case 'S':
                    switch (second)
                    {
                        case 'G':
                            return Module.SG;
                        case 'H':
                            return Module.SH;
                        case 'O':
                            return Module.SO;
                        case 'Z':
                            return Module.SZ;
                        default:
                            return null;
                    }
                case 'T':
                    switch (second)
                    {
                        case 'G':
                            return Module.TG;
                        case 'I':
                            return Module.TI;
                        default:
                            return null;
                    }
                case 'U':
                    switch (second)
                    {
                        case 'R':
                            return Module.UR;
                        default:
                            return null;
                    }

                case 'V':
                    switch (second)
                    {
                        case 'S':
                            return Module.VS;
                        case 'D':
                            return Module.VD;
                        default:
                            return null;
                    }

                case 'Z':
                    switch (second)
                    {
                        case 'G':
                            return Module.ZG;
                        case 'H':
                            return Module.ZH;

                        default:
                            return null;
                    }
            }
        }
        // Reached for null input and for first letters that have no case.
        return null;
    }
}
