/*
 * Checks BarcodeRegistry through a subclass whose initialize registers one entry made by
 * createProvider and one made by createFixedProvider. Entries are looked up by FormCode.
 * printBarcode writes the code into a mocked SettingsEntry under the given ChoiceValueId, which
 * Mockito then verifies. Registering a code a second time must throw and leave the first entry in
 * place.
 */
package com.beltavia.tax.form.barcode;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.ChoiceValueId;

import org.junit.jupiter.api.Test;

/**
 * The registry hands out one barcode entry per form code, and the entry writes the barcode
 * into the form.
 */
class BarcodeRegistryTest
{
    /**
     * The factory and register calls can throw checked exceptions, so initialize wraps them in an
     * IllegalStateException to keep the override's unchecked signature.
     */
    private static class Registry extends BarcodeRegistry
    {
        Registry(int year, boolean official)
        {
            super(year, official);
        }

        @Override
        public void initialize()
        {
            try
            {
                registerProvider(createProvider(FormCode.NP_GH, "X"));
                registerProvider(createFixedProvider(FormCode.NP_Wertschriften, "71"));
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void entriesWriteTheirBarcodeIntoTheForm()
    {
        // The year 2017 and the official flag feed into the NP_GH barcode.
        Registry registry = new Registry(2017, true);
        registry.initialize();
        SettingsEntry settings = mock(SettingsEntry.class);
        ChoiceValueId codeId = mock(ChoiceValueId.class);

        registry.getProvider(FormCode.NP_GH).printBarcode(3, settings, codeId);
        verify(settings).setValue(codeId, "0101171703X1000");

        // the fixed entry takes year 99 and is never official; parent of form 100 is 010
        registry.getProvider(FormCode.NP_Wertschriften).printBarcode(112, settings, codeId);
        verify(settings).setValue(codeId, "1006991712711010");

        // A form code that was never registered yields null.
        assertNull(registry.getProvider(FormCode.NP_D1));
    }

    @Test
    void aFormCodeIsRegisteredOnce()
    {
        Registry registry = new Registry(2020, false);
        registry.initialize();
        BarcodeEntry first = registry.getProvider(FormCode.NP_GH);

        // Creating or registering the duplicate throws, and the earlier entry stays in place.
        assertThrows(Exception.class, () -> registry.registerProvider(registry.createProvider(FormCode.NP_GH, "Y")));
        assertSame(first, registry.getProvider(FormCode.NP_GH));
    }
}
