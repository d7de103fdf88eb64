/*
 * Checks the size and identity rules of the merged TaxFormFields catalogue. It covers the
 * namespace and id counts, lookup by qualified name returning the very constants the forms code
 * uses, an alias field sharing its object, and ids built in a static block that stay tied to their
 * registered namespace.
 */
package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.ValueId;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The SZ value-id catalogue, merged from its pieces, as the forms code looks ids up.
 */
class TaxFormFieldsTest
{
    @Test
    void everyNamespaceAndIdStandsOnceUnderItsFullName()
    {
        TaxFormFields fields = TaxFormFields.getInstance();
        Map<?, ?> ids = fields.getIds();

        // The counts pin the merged result, so a namespace or id that is registered twice or lost
        // in the merge changes them.
        assertEquals(66, fields.getNamespaces().size());
        assertEquals(3729, ids.size());

        // the receipt section that ReceiptSection fills
        assertSame(TaxFormFields.Receipt.submittedFlag, ids.get(BaseValueId.qualifiedName("_QUITTUNG_", "CbSubmitted")));
        // HC's second half came from a piece under another class name
        assertSame(TaxFormFields.HcSection.table000Field, ids.get(BaseValueId.qualifiedName("HC", "Table000")));
        // a second Java name of one id is the same object, not a second registration
        assertSame(TaxFormFields.G3Section.Nr001_1, TaxFormFields.G3Section.nr001_1_ST);
        // a namespace whose ids are built in a static block
        ValueId dt = (ValueId) ids.get(BaseValueId.qualifiedName("AU", "Dt000"));
        assertSame(TaxFormFields.AlimonyForm.dateField000, dt);
        // The id's namespace must be the registered instance itself, not a second copy made during
        // static initialization.
        assertSame(fields.getNamespaces().get("AU"), dt.getNamespace());
    }
}
