/*
 * Writes the tax form's barcode data and registers the form's entries with filing sections.
 * getLabel, getValue and renderDocumentText each delegate to a fresh TaxFormPrintable with
 * different flags. write encodes the rendered text in a charset chosen from the default print mode
 * and fills the barcode table with a PDF417 symbol. It then passes each present form entry to its
 * section of a SectionFactory.
 */
package com.beltavia.module.SZ.print;

import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.barcode2.BarcodeTools;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentSink;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.IndexedNamedItem;
import com.beltavia.jtax.tree.view.ResourceLookup;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.data.fields.Pdf417Filler;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.module.forms.DeliveryChannel;
import com.beltavia.module.forms.SectionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxFormPrintout implements DocumentSink {
	private static final Logger LOG = LoggerFactory.getLogger(TaxFormPrintout.class);

	private ExtendedAppController form;
	private Root settings;
	private DocumentContext options;
	private PrintMode printMode;
	private boolean desktop;

	public TaxFormPrintout(ExtendedAppController form, Root settings, DocumentContext options, PrintMode printMode,
			boolean desktop) {
		this.form = form;
		this.settings = settings;
		this.options = options;
		this.printMode = printMode;
		this.desktop = desktop;
	}

	@Override
	public String getLabel() {
		// The label is built with plainText set, so it holds compact content in every mode but
		// preview, where it is empty.
		return new TaxFormPrintable(form, settings, options, printMode, desktop, true).getLabel();
	}

	@Override
	public String getValue() {
		// The digest is taken over non-compact text unless the mode is SUBMISSION, so it need not
		// be the digest of getLabel's text.
		return new TaxFormPrintable(form, settings, options, printMode, desktop, false).getValue();
	}

	public String renderDocumentText() {
		// Forced to PRINT_ON_PAPER so the text is never blanked as in preview. The builder mode is
		// therefore always plain, and the content is compact only when this printout's mode is
		// SUBMISSION.
		return new TaxFormPrintable(form, settings, options, PrintMode.PRINT_ON_PAPER, desktop, printMode == PrintMode.SUBMISSION)
				.getLabel();
	}

	@Override
	public void write(ResourceLookup lookup) {
		try {
			// ISO-8859-1 when the default form print mode is PLAIN, UTF-8 otherwise.
			String charset = com.beltavia.tax.form.PrintMode.defaultMode() == com.beltavia.tax.form.PrintMode.PLAIN ? "ISO-8859-1"
					: "UTF-8";
			byte[] data = BarcodeTools.encodeBarcodeInCharset(renderDocumentText(), "P", "1", charset, false);
			TableSetting table = (TableSetting) form.openEntry(TaxFormFields.BcFields.barcodeTable.getFullName(), -1);

			// Attachments are filled only after the barcode succeeds. Any Throwable from encoding,
			// the table lookup or the cast skips fillAttachments and is only logged, so write
			// always returns normally.
			new Pdf417Filler(data, table, TaxFormFields.BcFields.bcp000).fill();
			fillAttachments();
		} catch (Throwable e) {
			LOG.warn("barcode creation failed", e);
		}
	}

	private void fillAttachments() {
		// Desktop runs use the ETAX_DESKTOP channel and all others ETAX_ONLINE; the factory also
		// takes the tax year and the form's readiness.
		DeliveryChannel channel = desktop ? DeliveryChannel.ETAX_DESKTOP : DeliveryChannel.ETAX_ONLINE;
		SectionFactory sections = new SectionFactory(options.getAppConfig().getTaxYear(), form.isReady(), channel);
		SettingsEntry e;

		// Each code below is looked up once: an absent entry is skipped, and a present one is
		// handed to its own section.
		e = form.getEntry("AU");
		if (e != null) {
			sections.alimonySection().addEntry(e);
		}

		e = form.getEntry("BA");
		if (e != null) {
			sections.employmentIncomeSection().addEntry(e);
		}

		e = form.getEntry("BC");
		if (e != null) {
			sections.bcSection().addEntry(e);
		}

		e = form.getEntry("BV");
		if (e != null) {
			sections.bvSection().addEntry(e);
		}

		e = form.getEntry("D1");
		if (e != null) {
			sections.d1Section().addEntry(e);
		}

		e = form.getEntry("DB");
		if (e != null) {
			sections.federalTaxSection().addEntry(e);
		}

		e = form.getEntry("DU");
		if (e != null) {
			sections.duplicateSection().addEntry(e);
		}

		e = form.getEntry("EF");
		if (e != null) {
			// EF, ER, FK and HH are paged: each page is added separately. An entry that is not an
			// IndexedNamedItem adds nothing, and neither does one with zero pages.
			if (e instanceof IndexedNamedItem) {
				IndexedNamedItem ef = ((IndexedNamedItem) e);
				for (int i = 0; i < ef.getPageCount(); i++) {
					// A page that is not a SettingsEntry throws ClassCastException here, which
					// write catches, so the remaining entries are not added.
					e = (SettingsEntry) ef.getPage(i);
					sections.travelCostsSection().addEntry(e);
				}
			}
		}

		e = form.getEntry("ER");
		if (e != null) {
			if (e instanceof IndexedNamedItem) {
				IndexedNamedItem er = ((IndexedNamedItem) e);
				for (int i = 0; i < er.getPageCount(); i++) {
					e = (SettingsEntry) er.getPage(i);
					sections.inheritanceSection().addEntry(e);
				}
			}
		}

		e = form.getEntry("F246");
		if (e != null) {
			sections.selfEmployedSection().addEntry(e);
		}

		e = form.getEntry("FK");
		if (e != null) {
			if (e instanceof IndexedNamedItem) {
				IndexedNamedItem fk = ((IndexedNamedItem) e);
				for (int i = 0; i < fk.getPageCount(); i++) {
					e = (SettingsEntry) fk.getPage(i);
					sections.additionalSection().addEntry(e);
				}
			}
		}

		e = form.getEntry("GH");
		if (e != null) {
			sections.generalSection().addEntry(e);
		}

		e = form.getEntry("HC");
		if (e != null) {
			sections.propertySection().addEntry(e);
		}

		e = form.getEntry("HH");
		if (e != null) {
			if (e instanceof IndexedNamedItem) {
				IndexedNamedItem hh = ((IndexedNamedItem) e);
				for (int i = 0; i < hh.getPageCount(); i++) {
					e = (SettingsEntry) hh.getPage(i);
					sections.otherPropertySection().addEntry(e);
				}
			}
		}

		e = form.getEntry("KK");
		if (e != null) {
			sections.illnessCostsSection().addEntry(e);
		}

		e = form.getEntry("KMP");
		if (e != null) {
			sections.expenseSectionB().addEntry(e);
		}

		e = form.getEntry("LO");
		if (e != null) {
			sections.lotterySection().addEntry(e);
		}

		e = form.getEntry("PK");
		if (e != null) {
			sections.careCostsSection().addEntry(e);
		}

		e = form.getEntry("RP");
		if (e != null) {
			sections.pensionSection().addEntry(e);
		}

		e = form.getEntry("SD");
		if (e != null) {
			sections.specialDeclarationSection().addEntry(e);
		}

		e = form.getEntry("SP");
		if (e != null) {
			sections.specialSection().addEntry(e);
		}

		e = form.getEntry("SV");
		if (e != null) {
			sections.privateDebtSection().addEntry(e);
		}

		e = form.getEntry("VP");
		if (e != null) {
			sections.insurancePremiumSection().addEntry(e);
		}

		e = form.getEntry("WH");
		if (e != null) {
			sections.securitiesSection().addEntry(e);
		}

		e = form.getEntry("ZF");
		if (e != null) {
			sections.federalOverviewSection().addEntry(e);
		}
	}
}
