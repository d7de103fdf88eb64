package com.beltavia.tax.print;

import com.beltavia.jtax.forms.codes.ScanTaxXmlWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Internal helper class for building 2D-barcodes.
 * 
 */
public class BarcodeBuilder extends ScanTaxXmlWriter {
	private static final Logger LOG = LoggerFactory.getLogger(BarcodeBuilder.class);

	@Override
	protected String getTaxType(int taxYear, boolean outsourced) {
		// Outsourced gives "LUBe" and otherwise "LUnP", each followed by the year digits.
		StringBuffer sb = new StringBuffer();
		sb.append("LU");
		if (outsourced) {
			sb.append("Be");
		} else {
			sb.append("nP");
		}
		sb.append(taxYear);
		return sb.toString();
	}

	/**
	 * Baut die Steuerart-Kennung für den Barcode.
	 * 
	 * @param year
	 *            Tax year
	 * @param type
	 *            Name of the tax type.
	 * @return Kennung.
	 */
	protected String buildTaxTypeBarcode(int year, String type) {
		String tax = "";
		// A null type throws here. An unknown type is only logged, leaving tax empty, so the
		// result is "LUjP" plus the year.
		switch (type) {
		case "type_JP_KG":
			tax = "Kap";
			break;
		case "type_JP_KK":
			tax = "Koll";
			break;
		case "type_JP_KA":
			tax = "Korp";
			break;
		case "type_JP_VS":
			tax = "Ver";
			break;
		default:
			LOG.warn("Not implemented taxtype for barcode:" + type);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("LU");
		sb.append("jP");
		sb.append(tax);
		sb.append(year);
		return sb.toString();
	}
}
