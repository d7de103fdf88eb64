/*
 * Rewrites a tax-return XML stream so that each configured securities table gets a copy under its
 * extended name. In that copy, text rows for the opening balance, each valid transaction, the
 * closing balance and each taxable revenue are inserted after the security line they belong to.
 * filter parses the input, reads the tax period from personalData, builds the copies in
 * injectTransactions, appends them to the securities element and serialises the document as UTF-8.
 * Labels come from the TaxData bundle once at construction. The period dates are instance state
 * written by each filter call and read by the opening and closing line formatters.
 */
package com.beltavia.module.report.ch.securities;

import com.beltavia.jtax.forms.builder.IoUtils;
import com.beltavia.jtax.datamodel.node.StreamFilter;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.DecimalMath;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.module.report.ch.securities.ColumnNames.ColumnSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecuritiesTransactionsExtender implements StreamFilter {

	private static final Logger LOGGER = LoggerFactory.getLogger(SecuritiesTransactionsExtender.class);

	private static final String EXTENDER_NAME = "SecuritiesWithTransactionsExtender";
	private static final String IDX_ATTRIBUTE = "idx";
	private final LocalizedResources taxData;

	/**
	 * Specs are processed in constructor order, so their copies are appended in that order.
	 */
	private final List<ColumnNames.ColumnSpec> columns = new ArrayList<>();

	/**
	 * When false, the original revenue children stay on each copied line and no revenue rows are
	 * built; balance and transaction rows are still added.
	 */
	private boolean enabled;

	private final String revenueLabel;
	private final String nominalValueLabel;
	private final String closingBalanceLabel;
	private final String incomeLabel;
	private final String outgoingLabel;
	private final String openingBalanceLabel;
	private final String unitsLabel;

	private final DateFormat dateFormat;
	private final NumberFormat numberFormat;

	/**
	 * Set by readPeriod on every filter call. They are null when the element is missing or cannot
	 * be parsed, and then the opening or closing line has no date prefix.
	 */
	private Date taxPeriodStart;
	private Date taxPeriodEnd;

	public SecuritiesTransactionsExtender(final LocalizedResources taxData, final ColumnSpec... columns) {
		this.taxData = taxData;
		this.enabled = true;

		for (ColumnSpec column : columns) {
			this.columns.add(column);
		}

		final String taxDataResourceBundleName = "TaxData";
		revenueLabel = this.taxData.resolveString(taxDataResourceBundleName, "inventoryPrintout.zu_a.text");
		nominalValueLabel = this.taxData.resolveString(taxDataResourceBundleName, "inventoryPrintout.stkNennwert.text");
		closingBalanceLabel = this.taxData.resolveString(taxDataResourceBundleName, "inventoryPrintout.endbestand.text");
		incomeLabel = this.taxData.resolveString(taxDataResourceBundleName, "inventoryPrintout.zugang.text");
		outgoingLabel = this.taxData.resolveString(taxDataResourceBundleName, "inventoryPrintout.abgang.text");
		openingBalanceLabel = this.taxData.resolveString(taxDataResourceBundleName,
				"inventoryPrintout.anfangsbestand.text");
		unitsLabel = this.taxData.resolveString(taxDataResourceBundleName, "inventoryPrintout.stk.text");

		// Dates print as day and month only, such as "31.12.". Numbers print with up to four
		// decimals and no grouping, so 1234.56789 gives "1234.5679" and 100.00 gives "100".
		dateFormat = new SimpleDateFormat("dd.MM.");
		numberFormat = new DecimalFormat("#.####");
	}

	@Override
	public String getName() {
		return EXTENDER_NAME;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public InputStream filter(final InputStream in) throws Exception {

		// A parse failure propagates to the caller. Any exception after parsing is logged, and the
		// document is still written out without the copies, because they are only attached at the
		// very end of injectTransactions.
		Document root = this.parseDocument(in);
		try {
			// If personalData is absent, the null element makes parseDate throw, so injection is
			// skipped for the whole document.
			this.readPeriod(root.getRootElement().getChild("personalData"));

			Element securities = root.getRootElement().getChild("securities");
			if (securities != null) {
				this.injectTransactions(securities);
			}
		} catch (Exception e) {
			LOGGER.warn("Failed to inject securities transactions.", e);
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encoded as UTF-8 to match the encoding that formatXml writes into the declaration.
		IoUtils.writeString(formatXml(root), out, StandardCharsets.UTF_8);

		return new ByteArrayInputStream(out.toByteArray());
	}

	private void readPeriod(Element element) {
		this.taxPeriodStart = this.parseDate(element, "taxPeriodStart");
		this.taxPeriodEnd = this.parseDate(element, "taxPeriodEnd");
	}

	private String formatXml(final Document document) throws IOException {
		// Output is re-indented with tabs and CRLF line ends and keeps the XML declaration, so
		// whitespace differs from the input even when nothing is injected.
		Format fmt = Format.getPrettyFormat();
		fmt.setEncoding("UTF-8");
		fmt.setIndent("\t");
		fmt.setLineSeparator("\r\n");
		fmt.setOmitDeclaration(false);
		fmt.setOmitEncoding(false);
		fmt.setExpandEmptyElements(false);
		XMLOutputter output = new XMLOutputter(fmt);
		StringWriter out = new StringWriter();
		output.output(document, out);
		return out.toString();
	}

	private Document parseDocument(final InputStream in) throws Exception {
		SAXBuilder builder = new SAXBuilder();
		// external entities and DTDs are not resolved
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder.build(in);
	}

	private void injectTransactions(final Element securities) {

		// Collects the copies for all specs and adds them to securities in one step after its
		// existing children. The original lines are never modified, because every change is made
		// on clones.
		List<Element> result = new ArrayList<Element>();
		for (ColumnSpec colSpec : columns) {
			List<Element> copiedElements = copyElements(securities, colSpec);
			if (TextUtils.isNotBlank(colSpec.getDescription())) {

				// Iterates over an array snapshot because rows are inserted into copiedElements
				// during the loop.
				for (Element element : copiedElements.toArray(new Element[0])) {
					List<Element> transactionElements = this.buildTransactionElements(colSpec, element);
					if (transactionElements.size() > 0) {
						// Looks up the line's current position each time, since rows inserted for
						// earlier lines have shifted it.
						copiedElements.addAll(copiedElements.indexOf(element) + 1, transactionElements);
					}
				}

				// reindex elements
				for (int i = 0; i < copiedElements.size(); i++) {
					// For example, lines L0 and L1, with three rows built for L0, become L0, r, r,
					// r, L1 and get idx 0 to 4. This replaces any idx set by cloneWithIndex.
					copiedElements.get(i).setAttribute(IDX_ATTRIBUTE, String.valueOf(i));
				}
			}
			result.addAll(copiedElements);
		}

		securities.addContent(result);
	}

	private List<Element> copyElements(final Element securities, final ColumnSpec colSpec) {
		List<Element> copiedElements = new ArrayList<Element>();
		// Deep clones, renamed to the extended name, so each copy keeps all the children of its
		// source line.
		for (Element element : securities.getChildren(colSpec.getName())) {
			Element clonedElement = element.clone();
			clonedElement.setName(colSpec.getExtendedName());
			copiedElements.add(clonedElement);
		}
		return copiedElements;
	}

	private List<Element> buildTransactionElements(final ColumnSpec columnSpec, final Element securityLine) {
		List<Element> result = new ArrayList<Element>();

		// Rows are built only when the value was not overridden by hand, details/inventory exists,
		// and validTransactionCount parses as greater than zero; otherwise the list is empty and
		// the line stays as copied.
		if (!this.isTrue(parseBoolean(securityLine, "calculatedValueOverridden"))) {
			Element quantityDetails = securityLine.getChild("details");
			if (quantityDetails != null) {
				Element inventoryCalculation = quantityDetails.getChild("inventory");
				if (inventoryCalculation != null) {
					BigDecimal validTransactionCount = this.parseDecimal(inventoryCalculation,
							"validTransactionCount");
					if (validTransactionCount != null && validTransactionCount.compareTo(BigDecimal.ZERO) > 0) {

						int idx = 0;
						// The revenue children are removed from the copied line because the
						// revenue rows below carry those values instead.
						this.removeDerivedChildren(columnSpec, securityLine);

						String originalCurrency = this.getChildText(quantityDetails, "originalCurrency");

						// Amounts are shown with the currency code instead of the units label when
						// either faceValueBasedRevenueCalculation or printTransactionsWithCurrency
						// is "true".
						boolean printCurrency = false;
						if (quantityDetails != null) {
							printCurrency = this
									.isTrue(this.parseBoolean(quantityDetails, "faceValueBasedRevenueCalculation"));
						}

						// the security line itself may request printing with currency
						if (this.isTrue(parseBoolean(securityLine, "printTransactionsWithCurrency"))) {
							printCurrency = true;
						}

						// opening balance
						BigDecimal openingBalance = this.parseDecimal(inventoryCalculation, "openingBalance");

						// closing balance
						BigDecimal closingBalance = this.parseDecimal(inventoryCalculation, "closingBalanceReadOnly");

						Boolean isKassen = this.parseBoolean(quantityDetails, "isKassenobligationen");

						// Rows follow a fixed order: opening balance, valid transactions in
						// document order, closing balance, then revenues. Each row gets a running
						// offset 1, 2, 3… from the line's idx.
						if (openingBalance != null) {
							Element odt = new Element(columnSpec.getDescription());
							odt.setText(formatOpeningLine(openingBalance, originalCurrency, printCurrency));
							idx += 1;
							Element odta = this.cloneWithIndex(securityLine, idx);
							odta.addContent(odt);
							result.add(odta);
						}

						for (Element transactionRecord : inventoryCalculation.getChildren("transactions")) {
							if (this.isTrue(parseBoolean(transactionRecord, "valid"))) {
								Element odt = new Element(columnSpec.getDescription());
								odt.setText(formatTransactionLine(transactionRecord, originalCurrency, printCurrency));
								idx += 1;
								Element odta = this.cloneWithIndex(securityLine, idx);
								odta.addContent(odt);
								result.add(odta);
							}
						}

						if (closingBalance != null) {
							Element cdt = new Element(columnSpec.getDescription());
							cdt.setText(formatClosingLine(closingBalance, originalCurrency, printCurrency));
							idx += 1;
							Element cdta = this.cloneWithIndex(securityLine, idx);
							cdta.addContent(cdt);
							result.add(cdta);
						}

						if (this.isEnabled()) {
							List<Element> revenuePrintouts = null;
							// For this case, a single revenueKO element supplies one revenue row,
							// and no CHF amount is passed for its text.
							if (this.isTrue(isKassen)) {
								Element revenueKO = quantityDetails.getChild("revenueKO");

								revenuePrintouts = this.buildRevenueElements(columnSpec,
										this.parseDate(revenueKO, "payDate"),
										this.parseDecimal(revenueKO, "effectiveFaceValueQuantity"),
										this.parseDecimal(revenueKO, "taxableRevenueA"),
										this.parseDecimal(revenueKO, "taxableRevenueB"), null,
										this.parseDecimal(revenueKO, "interestRate"));

								if (revenuePrintouts != null) {
									idx += 1;
									Element revenue = this.cloneWithIndex(securityLine, idx);
									revenue.addContent(revenuePrintouts);
									result.add(revenue);
								}

							} else {
								// Otherwise one row is built for each revenue child; records whose
								// taxable revenues are both zero or missing produce none.
								for (Element revenueRecord : quantityDetails.getChildren("revenue")) {
									revenuePrintouts = this.buildRevenueElements(columnSpec,
											this.parseDate(revenueRecord, "payDate"),
											this.parseDecimal(revenueRecord, "effectiveFaceValueQuantity"),
											this.parseDecimal(revenueRecord, "taxableRevenueA"),
											this.parseDecimal(revenueRecord, "taxableRevenueB"),
											this.parseDecimal(revenueRecord, "regularRevenueCHF"),
											this.parseDecimal(revenueRecord, "interestRate"));

									if (revenuePrintouts != null) {
										idx += 1;
										Element revenue = this.cloneWithIndex(securityLine, idx);
										revenue.addContent(revenuePrintouts);
										result.add(revenue);
									}
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * With an opening balance of 100 and units it reads "<dd.MM.> <opening label> 100 <units
	 * label>"; with currency set it reads "<dd.MM.> <opening label> <currency> 100".
	 */
	private String formatOpeningLine(final BigDecimal openingBalance, final String currency, final boolean printCurrency) {
		StringBuffer line = new StringBuffer();

		if (this.taxPeriodStart != null) {
			line.append(formatDate(this.taxPeriodStart));
			line.append(" ");
		}

		line.append(this.openingBalanceLabel + " ");
		if (printCurrency) {
			line.append(currency);
			line.append(" ");
		}

		line.append(formatNumber(openingBalance));

		if (!printCurrency) {
			line.append(" ");
			line.append(this.unitsLabel);
		}

		return line.toString();
	}private String formatTransactionLine(final Element transactionRecord, final String currency, final boolean printCurrency) {
		StringBuffer line = new StringBuffer();

		// The line has the form date, direction label, amount with currency or units, then the
		// transaction type. A record without an amount yields only the date prefix, because the
		// type is appended only inside the amount branch.
		Date transactionDate = this.parseDate(transactionRecord, "date");
		BigDecimal transactionQuantity = this.parseDecimal(transactionRecord, "amount");
		String transactionTypeElement = this.getChildText(transactionRecord, "transactionTypeCantonal");
		if (TextUtils.isNotBlank(transactionTypeElement)) {
			// For code "buy" the key is "securityTransactionType.buy". When ComboBoxValues has no
			// such key, the raw code is printed.
			String key = getTransactionTypeKey() + "." + transactionTypeElement;
			if (this.taxData.hasAnyString("ComboBoxValues", key)) {
				transactionTypeElement = this.taxData.resolveString("ComboBoxValues", key);
			}
		}
		String transactionTypeDescription = this.getChildText(transactionRecord, "transactionTypeDescriptionCantonal");

		if (transactionDate != null) {
			line.append(formatDate(transactionDate));
			line.append(" ");
		}

		if (transactionQuantity != null) {
			// Negative amounts use the outgoing label, and zero or positive amounts the incoming
			// one. The number keeps its sign, so -50 prints as "-50".
			String direction = transactionQuantity.doubleValue() < 0 ? this.outgoingLabel : this.incomeLabel;

			if (TextUtils.isNotBlank(direction)) {
				direction = direction + ", ";
			}

			line.append(direction);

			if (printCurrency) {
				line.append(currency);
				line.append(" ");
			}
			line.append(formatNumber(transactionQuantity));

			if (!printCurrency) {
				line.append(" ");
				line.append(this.unitsLabel);
			}

			if (TextUtils.isNotBlank(transactionTypeElement)) {
				line.append(" ");
				line.append(transactionTypeElement);
				if (TextUtils.isNotBlank(transactionTypeDescription)) {
					line.append(": " + transactionTypeDescription);
				}
				line.append(" ");
			}
		}

		return line.toString();
	}

	private String formatClosingLine(final BigDecimal closingQuantity, final String currency,
			final boolean printCurrency) {
		StringBuffer line = new StringBuffer();

		// Built like the opening line, using the period end date and the closing balance read from
		// closingBalanceReadOnly.
		if (this.taxPeriodEnd != null) {
			line.append(formatDate(this.taxPeriodEnd));
			line.append(" ");
		}

		line.append(this.closingBalanceLabel + " ");

		if (printCurrency) {
			line.append(currency);
			line.append(" ");
		}

		line.append(formatNumber(closingQuantity));

		if (!printCurrency) {
			line.append(" ");
			line.append(this.unitsLabel);
		}
		return line.toString();
	}

	// returns null unless at least one taxable revenue is non-zero
	private List<Element> buildRevenueElements(final ColumnSpec columnSpec, final Date payDate,
			final BigDecimal faceValueQuantity, final BigDecimal taxableRevenueA, final BigDecimal taxableRevenueB,
			final BigDecimal regularRevenueCHF, final BigDecimal interestRate) {

		// A zero written with any scale, such as "0.00", counts as zero because compareTo ignores
		// scale.
		if ((taxableRevenueA != null && taxableRevenueA.compareTo(BigDecimal.ZERO) != 0)
				|| (taxableRevenueB != null && taxableRevenueB.compareTo(BigDecimal.ZERO) != 0)) {
			StringBuffer line = new StringBuffer();

			if (payDate != null) {
				line.append(formatDate(payDate));
				line.append(" ");
				if (faceValueQuantity != null) {
					// intValue drops the fraction, so 1500.7 prints as 1500.
					line.append(faceValueQuantity.intValue());
				}

				line.append(" " + this.nominalValueLabel + " ");

				if (regularRevenueCHF != null) {
					// The scale sets the decimals, capped at five: 12.5 (scale 1) prints "12.50"
					// and 0.123456 (scale 6) prints "0.12346". The separator follows the default
					// locale.
					if (regularRevenueCHF.scale() > 2) {
						line.append(this.revenueLabel + " "
								+ String.format("%." + Math.min(regularRevenueCHF.scale(), 5) + "f", regularRevenueCHF));
					} else {
						line.append(this.revenueLabel + " " + String.format("%.2f", regularRevenueCHF));
					}
				}

				if (interestRate != null) {
					// The rate prints in BigDecimal's own text form, for example "2.5" gives ",
					// 2.5 %".
					line.append(", " + interestRate + " %");
				}

			}

			List<Element> result = new ArrayList<Element>();

			Element revenue = new Element(columnSpec.getDescription());
			revenue.setText(line.toString());
			result.add(revenue);

	        // The description element comes first, then revenue A, the combined revenue and
	        // revenue B, each only if the spec names it.
	        if (columnSpec.getRevenueA() != null) {
	            Element revenueA = new Element(columnSpec.getRevenueA());
                revenueA.setText(formatNumber(roundValue(taxableRevenueA)));
                result.add(revenueA);
            }

	        if (columnSpec.getRevenue() != null) {
	            // The combined value is written only when at least one revenue is present, and the
	            // sum is rounded half up before formatting.
	            if (taxableRevenueA != null || taxableRevenueB != null) {
                    BigDecimal sum = DecimalMath.add(taxableRevenueA, taxableRevenueB);
                    Element revenueA = new Element(columnSpec.getRevenue());
                    revenueA.setText(formatNumber(roundValue(sum)));
                    result.add(revenueA);
	            }
            }

			if (columnSpec.getRevenueB() != null) {
				Element revenueB = new Element(columnSpec.getRevenueB());
				revenueB.setText(formatNumber(roundValue(taxableRevenueB)));
				result.add(revenueB);
			}

			return result;
		}

		return null;
	}

	private Element cloneWithIndex(final Element securityLine, final int inc) {
		// The new element has the same name as the line and only an idx attribute. The line's idx
		// must parse as an integer, otherwise the exception ends injection for the whole document
		// in filter.
		Element result = new Element(securityLine.getName());
		result.setAttribute(IDX_ATTRIBUTE,
				String.valueOf(Integer.valueOf(securityLine.getAttributeValue(IDX_ATTRIBUTE)) + inc));
		return result;
	}

	private void removeDerivedChildren(final ColumnSpec columnSpec, final Element parentElement) {

		// Only done when enabled, matching buildTransactionElements, which builds revenue rows
		// only in that state. removeChild drops the first child with each name.
		if (this.isEnabled()) {
			if (columnSpec.getRevenueA() != null) {
				parentElement.removeChild(columnSpec.getRevenueA());
			}

			if (columnSpec.getRevenue() != null) {
                parentElement.removeChild(columnSpec.getRevenue());
            }

			if (columnSpec.getRevenueB() != null) {
				parentElement.removeChild(columnSpec.getRevenueB());
			}
		}
	}

	private BigDecimal roundValue(final BigDecimal value) {
		// Rounds half up through DecimalMath; the result is then printed with at most four
		// decimals by formatNumber.
		return DecimalMath.roundToIncrement(value, RoundingMode.HALF_UP, null);
	}

	private String formatDate(final Date date) {
		if (date != null) {
			return this.dateFormat.format(date);
		} else {
			return null;
		}
	}

	private String formatNumber(final Object number) {
		if (number != null) {
			// null stays null, so a StringBuffer append of it would add the text "null".
			return this.numberFormat.format(number);
		} else {
			return null;
		}
	}

	private boolean isTrue(final Boolean value) {
		// Missing and non-"true" values both count as false.
		return Boolean.TRUE.equals(value);
	}

	private BigDecimal parseDecimal(final Element parent, final String child) {
		Element value = parent.getChild(child);
		if (value != null) {
			String numberAsText = value.getText();
			try {
				// The element text is parsed as is, so surrounding whitespace or a comma makes it
				// fail and return null, with a warning logged.
				return new BigDecimal(numberAsText);
			} catch (NumberFormatException e) {
				LOGGER.warn("Failde to decimal element '" + child + "', value: " + numberAsText);
				return null;
			}
		} else {
			return null;
		}
	}

	private Boolean parseBoolean(final Element parent, final String child) {
		Element value = parent.getChild(child);
		if (value != null) {
			String booleanValueAsText = value.getText();
			try {
				// Boolean.valueOf yields true only for "true" in any case; every other text gives
				// false.
				return Boolean.valueOf(booleanValueAsText);
			} catch (NumberFormatException e) {
				LOGGER.warn("Failde to boolean element '" + child + "', value: " + booleanValueAsText);
				return null;
			}
		} else {
			return null;
		}
	}

	private String getChildText(final Element parent, final String child) {
		Element value = parent.getChild(child);
		if (value != null) {
			return value.getText();
		} else {
			return null;
		}
	}

	private Date parseDate(final Element parent, final String child) {
		Element value = parent.getChild(child);
		if (value != null) {
			String dateAsText = value.getText();
			try {
				// A new formatter is made per call. Text must be in the form yyyy-MM-dd, and
				// unparsable text is logged and returns null.
				return new SimpleDateFormat("yyyy-MM-dd").parse(dateAsText);
			} catch (ParseException e) {
				LOGGER.warn("Failde to date element '" + child + "', value: " + dateAsText);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Prefix of the ComboBoxValues key for transaction types; subclasses can override it to look
	 * up a different key set.
	 */
	protected String getTransactionTypeKey() {
		return "securityTransactionType";
	}
}
