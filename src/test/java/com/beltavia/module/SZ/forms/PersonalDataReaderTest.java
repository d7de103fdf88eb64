/*
 * Checks that PersonalDataReader reads the access code, tax case and identification out of a
 * return loaded by ReceiptSectionTest.print with an empty registry, so no receipt section is
 * registered.
 */
package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.tree.view.ExtendedAppController;

import org.junit.jupiter.api.Test;

/**
 * Personal data read from a loaded return: access code and tax case from its "PD" entry, the
 * PID (the print job's persId) from the identification of the main personal data block.
 */
class PersonalDataReaderTest
{
    @Test
    void readsThePersonalDataOfTheReturn() throws Exception
    {
        ExtendedAppController tree = ReceiptSectionTest.print(new TypedDataMap());

        assertEquals("A7K2", PersonalDataReader.getAccessCode(tree));
        assertEquals("3", PersonalDataReader.getTaxCase(tree));
        // an absent setting reads as null
        assertNull(PersonalDataReader.getTaxDeclarationId(tree));
        // The declaration value comes from pd/np.identification in the loaded XML, not from the PD
        // entry that supplies the access code and tax case.
        assertEquals("1234567", PersonalDataReader.getTaxDeclarationValue(tree));
    }
}
