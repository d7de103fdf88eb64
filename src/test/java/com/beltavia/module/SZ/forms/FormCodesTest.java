/*
 * Compares the FormCodes lists with each other instead of with literals: A and B are equal and end
 * in VO, C is A without VO, D and F are A with SB inserted after D929, and every getter returns a
 * new array. SectionLevelMapper is checked for its two constants and for a type that has no
 * constant.
 */
package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The form-code lists the print job filters by, and the section levels of the SZ constants.
 */
class FormCodesTest
{
    @Test
    void codeListsDifferOnlyBySbAndVo()
    {
        List<String> a = Arrays.asList(FormCodes.getCodesA());
        assertEquals(a, Arrays.asList(FormCodes.getCodesB()));
        assertEquals("VO", a.get(a.size() - 1));
        assertEquals(a.subList(0, a.size() - 1), Arrays.asList(FormCodes.getCodesC()));

        List<String> withSb = new ArrayList<>(a);
        // indexOf + 1 puts SB directly after D929; if D929 were absent, indexOf would give -1 and
        // SB would go first.
        withSb.add(a.indexOf("D929") + 1, "SB");
        assertEquals(withSb, Arrays.asList(FormCodes.getCodesD()));
        assertEquals(withSb, Arrays.asList(FormCodes.getCodesF()));
        assertEquals(Arrays.asList("SB", "VO"), Arrays.asList(FormCodes.getSbVoCodes()));

        // every call hands out its own array
        FormCodes.getCodesA()[0] = "XX";
        // The change made to the earlier array did not reach this one.
        assertEquals("DU", FormCodes.getCodesA()[0]);
    }

    @Test
    void sectionTypesMapToLevels()
    {
        SectionLevelMapper mapper = new SectionLevelMapper();

        assertEquals(5, mapper.mapValue(SzConstants.TYPE_FIVE));
        assertEquals(1, mapper.mapValue(SzConstants.TYPE_SIX));
        // types without a constant fall to the default level
        assertEquals(1, mapper.mapValue(3));
    }
}
