/*
 * Supplies the tax form's barcode text as a label and its MD5 digest as a value, both empty in
 * print preview. Each call rebuilds the text from the current form through a new BarcodeBuilder
 * and a new TaxFormContent, with nothing cached.
 */
package com.beltavia.module.SZ.print;

import com.beltavia.jtax.barcode2.BarcodeTools;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.module.barcode.form.BarcodeBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class TaxFormPrintable implements Labeled {
	private static final Logger LOG = LoggerFactory.getLogger(TaxFormPrintable.class.getName());

	private ExtendedAppController form;
	private Root settings;
	private DocumentContext options;
	private PrintMode printMode;
	private boolean desktop;
	private boolean plainText;

	public TaxFormPrintable(ExtendedAppController form, Root settings, DocumentContext options, PrintMode printMode,
			boolean desktop, boolean plainText) {
		this.form = form;
		this.settings = settings;
		this.options = options;
		this.printMode = printMode;
		this.desktop = desktop;
		this.plainText = plainText;
	}

	@Override
	public String getLabel() {
		if (printMode == PrintMode.PRINT_PREVIEW) {
			return "";
		}

		StringBuffer buf = new StringBuffer();
		appendDocument(buf);
		return buf.toString();
	}

	@Override
	public String getValue() {
		if (printMode == PrintMode.PRINT_PREVIEW) {
			return "";
		}

		StringBuffer buf = new StringBuffer();
		appendDocument(buf);
		return BarcodeTools.md5Digest(buf.toString());
	}

	private void appendDocument(StringBuffer buf) {
		BarcodeBuilder builder = new BarcodeBuilder();
		// SUBMISSION selects ScanTax mode and compact content; any other mode is plain, and
		// compact only when plainText is set. For example, SUBMISSION with plainText false still
		// gives ScanTax in compact mode.
		boolean forSubmission = printMode == PrintMode.SUBMISSION;

		buf.append(builder.build(forSubmission ? com.beltavia.tax.form.PrintMode.SCANTAX : com.beltavia.tax.form.PrintMode
				.PLAIN, new TaxFormContent(form, settings, options, desktop, forSubmission || plainText)));
	}
}
