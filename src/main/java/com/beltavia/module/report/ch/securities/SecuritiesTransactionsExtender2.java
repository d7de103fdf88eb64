/*
 * Rewrites an XML document stream. It parses the input, reads the tax period dates from
 * personalData, and for each column spec clones the matching children of securities under the
 * spec's extended name, appending them to securities. For specs with a description, each row with
 * valid transactions is followed by generated rows holding a start balance line, one line per
 * valid transaction and an end balance line, and every row of that spec is then renumbered through
 * the idx attribute. Any failure during injection is logged and the document is serialized as
 * parsed. The tax period dates are kept in fields between the read and the formatting methods.
 */
package com.beltavia.module.report.ch.securities;

import com.beltavia.jtax.forms.builder.IoUtils;
import com.beltavia.jtax.datamodel.node.StreamFilter;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.DecimalMath;
import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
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

/**
 * Generate DOM-based transactions and details for securities.
 *
 */
public class SecuritiesTransactionsExtender2 implements StreamFilter
{

	private static final Logger logger = LoggerFactory.getLogger(SecuritiesTransactionsExtender2.class);

	private static final String extenderName = "SecuritiesWithTransactionsExtender2";

	/**
	 * Generated rows take their numbers from this attribute on the source row, and the renumbering
	 * pass in injectTransactions overwrites it later.
	 */
	private static final String indexAttributeName = "idx";

	private final LocalizedResources context;
	/**
	 * The order of the specs here fixes the order of the row groups appended to securities.
	 */
	private final List<ColumnNames.ColumnSpec> mappings = new ArrayList<ColumnNames.ColumnSpec>();
	/**
	 * This only controls whether removeSourceChildren strips the revenue children from the copied
	 * rows.
	 */
	private boolean enabled;

	/**
	 * All labels are looked up once from the "TaxData" section when the object is built, so later
	 * locale changes are not picked up.
	 */
	private final String zuaLabel;
	private final String nennwertLabel;
	private final String endbestandLabel;
	private final String zugangLabel;
	private final String abgangLabel;
	private final String anfangsbestandLabel;
	private final String stkLabel;
	private final DateFormat dateFormat;
	private final NumberFormat numberFormat;

	/**
	 * These are set on each filter call and stay null when the element is missing or unparsable,
	 * in which case the balance lines leave out their date prefix.
	 */
	private Date taxPeriodStart;
	private Date taxPeriodEnd;

	public SecuritiesTransactionsExtender2(final LocalizedResources context,
			final ColumnNames.ColumnSpec... mappings)
	{
		this.context = context;
		this.enabled = true;
		for (ColumnNames.ColumnSpec spec : mappings)
			this.mappings.add(spec);
		final String section = "TaxData";
		zuaLabel = this.context.resolveString(section,
				"inventoryPrintout.zu_a.text");
		nennwertLabel = this.context.resolveString(section,
				"inventoryPrintout.stkNennwert.text");
		endbestandLabel = this.context.resolveString(section,
				"inventoryPrintout.endbestand.text");
		zugangLabel = this.context.resolveString(section,
				"inventoryPrintout.zugang.text");
		abgangLabel = this.context.resolveString(section,
				"inventoryPrintout.abgang.text");
		anfangsbestandLabel = this.context.resolveString(section,
				"inventoryPrintout.anfangsbestand.text");
		stkLabel = this.context.resolveString(section,
				"inventoryPrintout.stk.text");

		// Prints day and month only, each followed by a dot, such as "31.12.".
		dateFormat = new SimpleDateFormat("dd.MM.");
		// Prints at most four fraction digits and no grouping; for example 1234.56789 becomes
		// "1234.5679" and 20.50 becomes "20.5".
		numberFormat = new DecimalFormat("#.####");
	}

	@Override
	public String getName()
	{
		return extenderName;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public InputStream filter(InputStream phase1Input) throws Exception
	{
		// Parse errors are not caught here, so malformed input fails the whole call, unlike errors
		// during injection.
		final Document document = parseDocument(phase1Input);
		try
		{
			// If personalData is absent, getDate receives null and throws; the catch below absorbs
			// this, and no rows are injected.
			readTaxPeriod(document.getRootElement().getChild("personalData"));
			final Element securities = document.getRootElement().getChild(
					"securities");
			if (securities != null)
				injectTransactions(securities);
		}
		catch (final Exception ex)
		{
			logger.warn("Failed to inject securities transactions.", ex);
		}
		// injectTransactions attaches its rows only in its last step, so an exception before that
		// point leaves the parsed document unchanged in the output.
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		final String xml = toXmlString(document);
		IoUtils.writeString(xml, buffer, StandardCharsets.UTF_8);
		return new ByteArrayInputStream(buffer.toByteArray());
	}

	private void readTaxPeriod(final Element elm)
	{
		taxPeriodStart = getDate(elm, "taxPeriodStart");
		taxPeriodEnd = getDate(elm, "taxPeriodEnd");
	}

	private String toXmlString(final Document doc) throws IOException
	{
		// Pretty output with tab indent, CRLF line ends and a declaration that names UTF-8.
		final Format fmt = Format.getPrettyFormat();

		fmt.setEncoding("UTF-8");
		fmt.setIndent("\t");
		fmt.setLineSeparator("\r\n");
		fmt.setOmitDeclaration(false);
		fmt.setOmitEncoding(false);
		fmt.setExpandEmptyElements(false);

		final XMLOutputter outputter = new XMLOutputter(fmt);
		final StringWriter sw = new StringWriter();
		outputter.output(doc, sw);

		return sw.toString();
	}

	private Document parseDocument(final InputStream docStream)
			throws Exception
	{
		final SAXBuilder builder = new SAXBuilder();
		// keep external entities and DTDs out of the parse
		builder.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd",
				false);
		return builder.build(docStream);
	}

	/**
	 * Here root is the securities element, not the document root.
	 */
	private void injectTransactions(final Element root)
	{
		final List<Element> injected = new ArrayList<Element>();
		for (ColumnNames.ColumnSpec mapping : mappings)
		{
			final List<Element> returnedRows = copyMappedElements(root, mapping);
			// Specs without a description get plain copies, with no generated rows and no
			// renumbering.
			if (TextUtils.isNotBlank(mapping.getDescription()))
			{
				// generate and insert transactions
				for (Element row : returnedRows.toArray(new Element[0]))
				{
					// The loop walks an array snapshot because insertions grow returnedRows, and
					// indexOf finds the row's current position after earlier insertions have
					// shifted it.
					final List<Element> transactions = buildTransactionElements(
							mapping, row);
					if (transactions.size() > 0)
					{
						returnedRows.addAll(returnedRows.indexOf(row) + 1,
								transactions);
					}
				}

				// set index markers
				for (int i = 0; i < returnedRows.size(); i++)
				{
					// This renumbers from zero in list order. With rows A and B where A gains
					// three generated rows, A gets 0, its rows get 1 to 3, and B gets 4.
					returnedRows.get(i).setAttribute(indexAttributeName,
							String.valueOf(i));
				}
			}
			injected.addAll(returnedRows);
		}
		// All groups are appended after the existing children of securities.
		root.addContent(injected);
	}

	private List<Element> copyMappedElements(final Element root,
			final ColumnNames.ColumnSpec mapping)
	{
		final List<Element> result = new ArrayList<Element>();
		// Only direct children whose name equals the spec name are copied.
		final List<Element> children = root.getChildren(mapping.getName());
		for (Element row : children)
		{
			// The clone keeps all attributes and children of the source, including any idx, while
			// the original row stays untouched.
			final Element elm = row.clone();
			elm.setName(mapping.getExtendedName());
			result.add(elm);
		}
		return result;
	}

	private List<Element> buildTransactionElements(final ColumnNames.ColumnSpec mapping,
			final Element row)
	{
		final List<Element> result = new ArrayList<Element>();
		final Element evaluatedDetail = row.getChild("evaluatedDetail");
		if (evaluatedDetail != null)
		{
			final List<Element> transactions = evaluatedDetail.getChildren("transaction");
			// Rows whose transactions are all invalid or missing produce no generated rows and
			// keep their revenue children.
			if (transactions != null && countValid(transactions) > 0)
			{
				int idx = 0;

				// Revenue children are removed from the cloned row only, and only once generated
				// rows are certain to follow.
				removeSourceChildren(mapping, row);

				// get currency
				// - element 'currency'
				// - element 'details/faceValueBasedRevenueCalculation'
				final String currency = getChildText(evaluatedDetail,
						"currency");
				// Amounts print as quantities with the piece label by default. The currency form
				// is used when details/faceValueBasedRevenueCalculation is true, and
				// printTransactionsWithCurrency can switch it on but never off.
				boolean printWithCurrency = false;
				final Element details = row.getChild("details");
				if (details != null)
				{
					final Boolean faceValueBasedRevenueCalculation = getBoolean(
							details, "faceValueBasedRevenueCalculation");
					printWithCurrency = isTrue(faceValueBasedRevenueCalculation);
				}
				// - element 'printTransactionsWithCurrency' to overwrite
				// currency detection
				if (isTrue(getBoolean(row, "printTransactionsWithCurrency")))
				{
					printWithCurrency = true;
				}
				// A missing or unparsable start or end quantity drops only that balance line.
				final BigDecimal startNember = getDecimal(evaluatedDetail,
						"faceValueQuantityPeriodStart");
				final BigDecimal endNember = getDecimal(evaluatedDetail,
						"faceValueQuantityPeriodEnd");

				if (startNember != null)
				{
					final Element startLine = new Element(
							mapping.getDescription());
					startLine.setText(formatStartLine(startNember, currency,
							printWithCurrency));
					// The counter is incremented before each copy, so with a base idx of 5 the
					// start line gets 6, two transactions get 7 and 8, and the end line gets 9.
					idx++;
					// The copy carries only the row name and idx; its text sits in a child element
					// named by the spec description.
					final Element data = createIndexedCopy(row, idx);
					data.addContent(startLine);
					result.add(data);
				}

				// transactions
				for (Element trans : transactions)
				{
					// This uses the same test as countValid, so the lines produced match the count
					// checked above.
					final Boolean valid = getBoolean(trans, "valid");
					if (isTrue(valid))
					{
						final Element transLine = new Element(
								mapping.getDescription());
						transLine.setText(formatTransactionText(trans,
								currency, printWithCurrency));
						idx++;
						final Element data = createIndexedCopy(row, idx);
						data.addContent(transLine);
						result.add(data);
					}
				}

				if (endNember != null)
				{
					final Element endLine = new Element(mapping.getDescription());
					endLine.setText(formatEndLine(endNember, currency,
					printWithCurrency));
					idx++;
					final Element data = createIndexedCopy(row, idx);
					data.addContent(endLine);
					result.add(data);
				}
			}
		}
		return result;
	}

	private int countValid(List<Element> transactions)
	{
		int result = 0;
		for (Element elm : transactions)
		{
			final Boolean valid = getBoolean(elm, "valid");
			// Only text equal to "true", ignoring case, counts as valid.
			if (Boolean.TRUE.equals(valid))
				++result;
		}
		return result;
	}

	private String formatStartLine(
			final BigDecimal startNember, final String currency,
			final boolean printWithCurrency)
	{
		// The result reads as date, start label, then either the currency and amount, or the
		// amount and the piece label; for example 100.50 without currency gives "<date> <start
		// label> 100.5 <piece label>".
		final StringBuffer sb = new StringBuffer();
		if (taxPeriodStart != null)
		{
			sb.append(formatDate(taxPeriodStart));
			sb.append(" ");
		}
		sb.append(anfangsbestandLabel + " ");
		if (printWithCurrency)
		{
			sb.append(currency);
			sb.append(" ");
		}
		sb.append(formatNumber(startNember));
		if (!printWithCurrency)
		{
			sb.append(" ");
			sb.append(stkLabel);
		}
		return sb.toString();
	}

	private String formatTransactionText(final Element trans,
			final String currency, final boolean printWithCurrency)
	{
		final StringBuffer sb = new StringBuffer();
		final Date transactionDate = getDate(trans, "date");
		final BigDecimal faceValueQuantity = getDecimal(trans,
				"faceValueQuantity");
		if (transactionDate != null)
		{
			sb.append(formatDate(transactionDate));
			sb.append(" ");
		}
		if (faceValueQuantity != null)
		{
			// The sign picks the label: negative amounts use the outflow label, while zero and
			// positive amounts use the inflow label. A blank label is printed without the
			// following comma.
			String typePrefix = faceValueQuantity.doubleValue() < 0 ? abgangLabel
					: zugangLabel;
			if (TextUtils.isNotBlank(typePrefix))
				typePrefix = typePrefix + ", ";
			sb.append(typePrefix);
			if (printWithCurrency)
			{
				sb.append(currency);
				sb.append(" ");
			}
			// The amount keeps its sign, so -20 prints as "-20" after the outflow label.
			sb.append(formatNumber(faceValueQuantity));
			if (!printWithCurrency)
			{
				sb.append(" ");
				sb.append(stkLabel);
			}
		}
		// If the quantity is missing, only the date part remains, and the result may be empty.
		return sb.toString();
	}

	private String formatEndLine(final BigDecimal endNember,
			final String currency, final boolean printWithCurrency)
	{
		// This mirrors formatStartLine, using the period end date and the end balance label.
		final StringBuffer sb = new StringBuffer();
		if (taxPeriodEnd != null)
		{
			sb.append(formatDate(taxPeriodEnd));
			sb.append(" ");
		}
		sb.append(endbestandLabel + " ");
		if (printWithCurrency)
		{
			sb.append(currency);
			sb.append(" ");
		}
		sb.append(formatNumber(endNember));
		if (!printWithCurrency)
		{
			sb.append(" ");
			sb.append(stkLabel);
		}
		return sb.toString();
	}

	private List<Element> buildDetailElements(final ColumnNames.ColumnSpec mapping,
			final Date transactionDate, final BigDecimal faceValue,
			final BigDecimal revA, final BigDecimal revB,
			final BigDecimal shareValue, final BigDecimal interestRate)
	{
		if ((revA != null && revA.compareTo(BigDecimal.ZERO) != 0)
				|| (revB != null && revB.compareTo(BigDecimal.ZERO) != 0))
		{

			final StringBuffer sb = new StringBuffer();
			if (transactionDate != null)
			{
				sb.append(formatDate(transactionDate));
				sb.append(" ");
				sb.append(faceValue.intValue());
				sb.append(" " + nennwertLabel + " ");
				if (shareValue != null)
				{
					if (shareValue.scale() > 2)
					{
						sb.append(zuaLabel
								+ " "
								+ String.format(
										"%." + Math.min(shareValue.scale(), 5)
												+ "f", shareValue));
					}
					else
						sb.append(zuaLabel + " "
								+ String.format("%.2f", shareValue));
				}
				if (interestRate != null)
					sb.append(", " + interestRate + " %");
			}
			final List<Element> result = new ArrayList<Element>();
			final Element transactionDetail = new Element(
					mapping.getDescription());
			transactionDetail.setText(sb.toString());
			result.add(transactionDetail);

			// KZ
			if (mapping.getRevenueA() != null)
			{
				final Element rev = new Element(mapping.getRevenueA());
				rev.setText(formatNumber(revA));
				result.add(rev);
			}
			if (mapping.getRevenue() != null && (revA != null || revB != null))
			{
				final BigDecimal delta = DecimalMath.add(revA, revB);
				final Element rev = new Element(mapping.getRevenue());
				rev.setText(formatNumber(delta));
				result.add(rev);
			}
			if (mapping.getRevenueB() != null)
			{
				final Element rev = new Element(mapping.getRevenueB());
				rev.setText(formatNumber(revB));
				result.add(rev);
			}
			return result;
		}
		return null;
	}

	private Element createIndexedCopy(final Element row, final int delta)
	{
		// The new element has the row's name and an idx attribute but no children.
		final Element result = new Element(row.getName());
		final String baseIdx = row.getAttributeValue(indexAttributeName);
		// The source row must carry a numeric idx. Otherwise Integer.valueOf throws
		// NumberFormatException, which ends the whole injection through the catch in filter.
		result.setAttribute(indexAttributeName,
				String.valueOf(Integer.valueOf(baseIdx) + delta));
		return result;
	}

	private void removeSourceChildren(final ColumnNames.ColumnSpec mapping,
			final Element row)
	{
		// When disabled, the revenue children stay on the copied row next to the generated rows.
		if (isEnabled())
		{
			if (mapping.getRevenueA() != null)
				row.removeChild(mapping.getRevenueA());
			if (mapping.getRevenue() != null)
				row.removeChild(mapping.getRevenue());
			if (mapping.getRevenueB() != null)
				row.removeChild(mapping.getRevenueB());
		}
	}

	private String formatDate(final Date d)
	{
		if (d != null)
			return dateFormat.format(d);
		return null;
	}

	private String formatNumber(final Object d)
	{
		if (d != null)
			return this.numberFormat.format(d);
		return null;
	}

	private boolean isTrue(final Boolean value)
	{
		return Boolean.TRUE.equals(value);
	}

	private BigDecimal getDecimal(final Element parent, final String elmName)
	{
		final Element elm = parent.getChild(elmName);
		if (elm != null)
		{
			final String value = elm.getText();
			try
			{
				// The text is not trimmed, so surrounding whitespace makes it unparsable; a
				// warning is logged and null is returned.
				return new BigDecimal(value);
			}
			catch (NumberFormatException ex)
			{
				logger.warn("Failde to decimal element '" + elmName
						+ "', value: " + value);
			}
		}
		return null;
	}

	private Boolean getBoolean(final Element parent, final String elmName)
	{
		final Element elm = parent.getChild(elmName);
		if (elm != null)
		{
			final String value = elm.getText();
			try
			{
				// Any text other than "true", ignoring case, yields FALSE, so a present element
				// never gives null.
				return Boolean.valueOf(value);
			}
			catch (NumberFormatException ex)
			{
				logger.warn("Failde to boolean element '" + elmName
						+ "', value: " + value);
			}
		}
		return null;
	}

	private String getChildText(final Element parent, final String elmName)
	{
		final Element elm = parent.getChild(elmName);
		if (elm != null)
			return elm.getText();
		return null;
	}

	private Date getDate(final Element parent, final String elmName)
	{
		final Element elm = parent.getChild(elmName);
		if (elm != null)
		{
			final String text = elm.getText();
			try
			{
				// A new formatter is created on each call. Parsing reads only the leading
				// "yyyy-MM-dd" portion, so text after a valid date is accepted.
				return new SimpleDateFormat("yyyy-MM-dd").parse(text);
			}
			catch (ParseException ex)
			{
				logger.warn("Failde to date element '" + elmName + "', value: "
						+ text);
			}
		}
		return null;
	}

	protected String getTransactionTypeName()
	{
		return "securityTransactionType";
	}

}
