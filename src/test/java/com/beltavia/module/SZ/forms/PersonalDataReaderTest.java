package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.ComponentFactory;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.LayoutColors;
import com.beltavia.jtax.tree.view.SettingsEntry;

import org.junit.jupiter.api.Test;

/**
 * F6: personal data read from the "PD" entry of a form tree, and the PID from the main block.
 */
class PersonalDataReaderTest
{
    @Test
    void readsThePdSettingsAsText()
    {
        ExtendedAppController tree = mock(ExtendedAppController.class);
        SettingsEntry pd = mock(SettingsEntry.class);
        Setting accessCode = mock(Setting.class);
        Setting taxCase = mock(Setting.class);
        when(tree.getEntry("PD")).thenReturn(pd);
        when(pd.findByName("PD/personalData.accessCode")).thenReturn(accessCode);
        when(accessCode.getValue()).thenReturn("A7K2");
        when(pd.findByName("PD/personalData.taxCase")).thenReturn(taxCase);
        when(taxCase.getValue()).thenReturn(Integer.valueOf(3));

        assertEquals("A7K2", PersonalDataReader.getAccessCode(tree));
        assertEquals("3", PersonalDataReader.getTaxCase(tree));
        // an absent setting reads as null
        assertNull(PersonalDataReader.getTaxDeclarationId(tree));

        // the PID comes from the identification of the main print data block
        ComponentFactory factory = mock(ComponentFactory.class);
        LayoutColors main = mock(LayoutColors.class);
        CaptionSetting identification = mock(CaptionSetting.class);
        when(tree.getComponentFactory()).thenReturn(factory);
        when(factory.getLayoutColors()).thenReturn(main);
        when(main.getIdentification()).thenReturn(identification);
        when(identification.getValue()).thenReturn("1234567");
        assertEquals("1234567", PersonalDataReader.getTaxDeclarationValue(tree));
    }
}
