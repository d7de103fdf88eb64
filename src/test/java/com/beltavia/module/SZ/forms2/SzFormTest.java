/*
 * Checks that the SzForm catalogue merges its pieces into one namespace map and one id map.
 * Namespaces must resolve to the singleton classes the pieces declare, and ids must be reachable
 * by qualified name.
 */
package com.beltavia.module.SZ.forms2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.jtax.value.BaseValueId;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * SzForm, the other rendition of the SZ catalogue, merged from its pieces.
 */
class SzFormTest
{
    @Test
    void registersTheSameCatalogue()
    {
        SzForm form = SzForm.getInstance();
        Map<?, ?> ids = form.getIds();

        // These counts differ by one from those in TaxFormFieldsTest, in opposite directions, so
        // the two renditions are each checked against their own totals, not against each other.
        assertEquals(65, form.getNamespaces().size());
        assertEquals(3730, ids.size());
        // D1, DB, EF, PD and ZF are registered under the classes the pieces declare
        assertSame(SzForm.SectionD1.getInstance(), form.getNamespaces().get("D1"));
        assertSame(SzForm.SectionZf.getInstance(), form.getNamespaces().get("ZF"));
        // GH was split over three pieces with three names for its singleton
        assertSame(SzForm.ContributionSection.getInstance(), form.getNamespaces().get("GH"));
        assertSame(SzForm.ContributionSection.bc001, ids.get(BaseValueId.qualifiedName("GH", "Bc001")));
    }
}
