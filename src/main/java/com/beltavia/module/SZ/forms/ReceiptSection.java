/*
 * Receipt executor registered under the name _QUITTUNG_, the same template name ReportFactory
 * hands to the watermark factory. execute writes the submitted flag, the recipient hash, the
 * transfer id, two renderings of the deadline and the tax year with its period into the receipt
 * template.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.registry.Executor;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.LayoutColors;
import com.beltavia.jtax.tree.view.SettingsEntry;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills the receipt template with the transfer data.
 */
class ReceiptSection implements Executor {
	private static final Logger LOG = LoggerFactory.getLogger(ReceiptSection.class.getName());

	@Override
	public String getName() {
		return "_QUITTUNG_";
	}

	@Override
	public void execute(AppController tree, SettingsEntry receiptTemplate, TransferSettings settings) {
		receiptTemplate.setValue(TaxFormFields.Receipt.submittedFlag, Boolean.TRUE);
		receiptTemplate.setValue(TaxFormFields.Receipt.barcodeHashCode, settings.getRecipient());
		receiptTemplate.setValue(TaxFormFields.Receipt.submissionId, settings.getTransferId());
		// Both timestamp fields come from the deadline: a time of 14:07 appears as "14:07" in the
		// first and "um 14:07" in the second, each after the day in dd.MM.yyyy form.
		final String dateTimeAsText = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(settings.getDeadline());
		receiptTemplate.setValue(TaxFormFields.Receipt.timestamp, dateTimeAsText);
		String deadlineText = new SimpleDateFormat("dd.MM.yyyy 'um' HH:mm").format(settings.getDeadline());
		receiptTemplate.setValue(TaxFormFields.Receipt.timestampText, deadlineText);

		// The tree must be an ExtendedAppController, otherwise the cast throws ClassCastException.
		LayoutColors layoutColors = ((ExtendedAppController) tree).getComponentFactory().getLayoutColors();
		// The year becomes text before MessageFormat, so it is not formatted as a number with
		// grouping separators.
		String taxYearStart = String.valueOf(layoutColors.getTaxYear().getIntValue());
		String taxTaxPeriod = layoutColors.getTaxPeriodDuration().getCaption();
		receiptTemplate.setValue(TaxFormFields.Receipt.yearWithPeriod,
				MessageFormat.format("{0} ({1})", taxYearStart, taxTaxPeriod));
	}
}
