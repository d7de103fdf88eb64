package com.beltavia.module.SZ.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.tree.view.ComponentFactory;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.LayoutColors;
import com.beltavia.jtax.tree.view.SettingsEntry;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/** F4 (job 6): the submission receipt "_QUITTUNG_" filled from the transfer data. */
class ReceiptSectionTest {

	@Test
	void fillsTheReceiptFromTheTransfer() {
		IntegerSetting year = mock(IntegerSetting.class);
		when(year.getIntValue()).thenReturn(2020);
		CaptionSetting period = mock(CaptionSetting.class);
		when(period.getCaption()).thenReturn("01.01.2020 - 31.12.2020");
		LayoutColors colors = mock(LayoutColors.class);
		when(colors.getTaxYear()).thenReturn(year);
		when(colors.getTaxPeriodDuration()).thenReturn(period);
		ComponentFactory factory = mock(ComponentFactory.class);
		when(factory.getLayoutColors()).thenReturn(colors);
		ExtendedAppController tree = mock(ExtendedAppController.class);
		when(tree.getComponentFactory()).thenReturn(factory);
		SettingsEntry receipt = mock(SettingsEntry.class);
		TransferSettings transfer = new TransferSettings();
		transfer.setRecipient("HASH-1");
		transfer.setTransferId("T-42");
		transfer.setDeadline(new GregorianCalendar(2021, 4, 3, 14, 30).getTime());

		ReceiptSection section = new ReceiptSection();
		assertEquals("_QUITTUNG_", section.getName());
		section.execute(tree, receipt, transfer);

		verify(receipt).setValue(TaxFormFields.Receipt.submittedFlag, Boolean.TRUE);
		verify(receipt).setValue(TaxFormFields.Receipt.barcodeHashCode, "HASH-1");
		verify(receipt).setValue(TaxFormFields.Receipt.submissionId, "T-42");
		verify(receipt).setValue(TaxFormFields.Receipt.timestamp, "03.05.2021 14:30");
		verify(receipt).setValue(TaxFormFields.Receipt.timestampText, "03.05.2021 um 14:30");
		verify(receipt).setValue(TaxFormFields.Receipt.yearWithPeriod, "2020 (01.01.2020 - 31.12.2020)");
	}
}
