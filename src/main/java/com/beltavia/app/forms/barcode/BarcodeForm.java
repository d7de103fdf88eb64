/*
 * Writes a form's field values as barcode data in one of two formats, chosen through setFormat.
 * With SCANTAX, the header, footer and entries go through a PaddingNormalizer. With PLAIN, the
 * header, footer and entries come from FormWriter, and the form name is a semicolon-separated
 * string. The barcode, page, copy and sequence fields feed getFormName, which needs a format to be
 * set. newComparator orders document nodes by the numbers in their paths, and afterSort only logs
 * repeated node texts.
 */
package com.beltavia.app.forms.barcode;

import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.barcode2.BarcodeDataFormatter;
import com.beltavia.jtax.barcode2.BarcodeIdComparator;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentNode;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.FormWriter;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BarcodeForm extends FormWriter {
	private static final Logger LOGGER = LoggerFactory.getLogger(BarcodeForm.class);
	private String barcode;
	private int page;
	private int copy;
	private String sequence;
	private DataFormat format;
	private PaddingNormalizer normalizer = new PaddingNormalizer();
	
	public BarcodeForm(
			final FieldLookup values,
			final DocumentContext context,
			final BarcodeDataFormatter formatter) {
		
		super(values, context, formatter);
		// This changes the formatter that was passed in, so any other user of the same formatter
		// instance sees the setting too.
		formatter.setAlwaysEncode(true);
		// Pages count from 1 and copies from 0. Barcode, sequence and format stay null until they
		// are set.
		this.page = 1;
		this.copy = 0;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(final String value) {
		barcode = value;
	}

	public int getPage() {
		return page;
	}

	public void setPage(final int value) {
		page = value;
	}
	
	public int getCopy() {
		return copy;
	}
	
	public void setCopy(final int value) {
		copy = value;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public DataFormat getFormat() {
		return format;
	}

	public void setFormat(final DataFormat format) {
		this.format = format;
	}

	@Override
	protected void afterSort(final List<DocumentNode> nodes) {
		// The duplicate check runs only when the totals page is enabled in the config.
		if (getSettings().getConfig().isPrintTotalsPage()) {
			// only warns about duplicate barcodes, the list stays unchanged
			final Set<String> values = new HashSet<String>();
			for (DocumentNode node : nodes) {
				// The first node with a given text is recorded silently, and each later repeat
				// logs one warning, so three equal texts give two warnings.
				if (values.contains(node.getText())) {
					LOGGER.warn("duplicate barcodes: " + getValues() + " " + node); 
				} else {
					values.add(node.getText());	
				}
			}
		}
	}
	
	@Override
	public String encodePath(final String path) {
		// A null path yields an empty string rather than an exception.
		if (path == null) {
			return "";
		} else {
			final String[] parts = path.split(";");
			// Only paths with exactly four semicolon parts are rewritten, and others pass through
			// unchanged. String.split drops trailing empty parts, so "a;b;c;" counts as three
			// parts.
			if (parts.length != 4) {
				return path;
			} else {
				// Only the second part loses its leading zeros, and "000" becomes "0". A value
				// such as "0x" fails to parse and is kept as it is.
				if (parts[1].startsWith("0")) {
					try {
						// 002 --> 2
						parts[1] = String.valueOf(Integer.parseInt(parts[1]));
					} catch (NumberFormatException ignore) {
					}
				}
				// The parts are rejoined in their original order, so "A;002;B;C" becomes
				// "A;2;B;C".
				final StringBuffer buffer = new StringBuffer();
				buffer.append(parts[0]);
				buffer.append(";");
				buffer.append(parts[1]);
				buffer.append(";");
				buffer.append(parts[2]);
				buffer.append(";");
				buffer.append(parts[3]);
				return buffer.toString();
			}
		}
	}

	/**
	 * Builds the form info for the current data format. Unsupported
	 * formats log a warning and yield <code>null</code>.
	 * 
	 * @return the form info string
	 */
	@Override
	public String getFormName() {
		// The version is read for every format but is used only by PLAIN.
		final int version = getSettings().getConfig().getVersion();
		
		// Switching on a null format throws NullPointerException, so setFormat must run before
		// this method.
		switch(getFormat()) {
		case SCANTAX:
			return normalizer.buildFieldInfo(getBarcode(), getPage(), getCopy(), getSequence());
		case PLAIN:
			// barcode;page;copy;sequence version;
			final StringBuffer buffer = new StringBuffer();
			// With barcode "B", page 1, copy 0, sequence "S" and version 3, the result is "B;1;0;S
			// 3;". An unset barcode or sequence is appended as "null".
			buffer.append(getBarcode());
			buffer.append(";");
			buffer.append(getPage());
			buffer.append(";");
			buffer.append(getCopy());
			buffer.append(";");
			buffer.append(getSequence());
			buffer.append(" ");
			buffer.append(version);
			buffer.append(";");
			return buffer.toString();
		}
		
		// This is reached only for a format that has no case above, since both current constants
		// return earlier.
		LOGGER.warn("Unexpected. Unsupported data format.");
		return null;
	}
	
	@Override
	public void appendHeader(final StringBuffer writer) {
		// Any format other than SCANTAX, including an unset one, uses the inherited header.
		if (getFormat() == DataFormat.SCANTAX) {
			normalizer.appendFormInfoStart(writer, getFormName());
		} else {
			super.appendHeader(writer);
		}
	}
	
	@Override
	public void appendFooter(final StringBuffer writer) {
		if (getFormat() == DataFormat.SCANTAX) {
			normalizer.appendFormInfoEnd(writer);
		} else {
			super.appendFooter(writer);
		}
	}
	
	@Override
	public String formatEntry(String path, String value) {
		if (getFormat() == DataFormat.SCANTAX) {
	    	// Slashes become semicolons before encodePath runs, so "A/002/B/C" is written as
	    	// "A;2;B;C". The path must not be null here, because replaceAll is called on it first.
	    	return normalizer.buildBarcodeField(
	    			encodePath(path.replaceAll("/", ";")), value, new String[] {"false", "true"});
		} else {
			return super.formatEntry(path, value);
		}
	}
	
	/**
	 * Looks up the setting for the given value in this form's own field values.
	 */
	protected Setting emitTable(BaseValueId value) {
		return findItem(getValues(), value);
	}

	/**
	 * Looks up the setting for the given value id.
	 * 
	 * @param values
	 * @param value
	 * @return the setting found for this value id
	 */
	protected Setting findItem(final FieldLookup values, final BaseValueId value) {
		// The lookup key is the id's full name.
		return values.lookup(value.getFullName());
	}

	@Override
	protected Comparator<DocumentNode> newComparator() {
		// This is a raw Comparator: compare casts both arguments to DocumentNode, so any other
		// type throws ClassCastException.
		return new Comparator() {
			public int compareNodes(final DocumentNode node1,
					final DocumentNode node2) {

				int difference = 0;
				final String form1 = node1.getText();
				final String form2 = node2.getText();

				final String[] parts1 = form1.split("/");
				final String[] parts2 = form2.split("/");

				// A node with fewer than three slash-separated parts compares as equal (0) to
				// every other node.
				if ((parts1.length >= 3) && (parts2.length >= 3)) {
					// compare by the third path part, then by the second
					if (parts1[2].equalsIgnoreCase(parts2[2])) {
						difference = BarcodeIdComparator.compareIntegers(parts1[1], parts2[1]);

					} else {
						difference = BarcodeIdComparator.compareIntegers(parts1[2], parts2[2]);
					}
				}
				return difference;
			}

			@Override
			public int compare(final Object o1, final Object o2) {
				return compareNodes((DocumentNode) o1, (DocumentNode) o2);
			}
		};
	}
	
	/**
	 * @param id
	 * @return for a disabled double setting holding a Double, a new setting
	 *         with the negated absolute amount; for other disabled double
	 *         settings the setting itself; otherwise null.
	 */
	protected Setting findNegativeItem(final NumericValueId id) {
		Setting item = findItem(getValues(), id);
		if ((item instanceof DoubleSetting) && !item.isEnabled()) {
			Object o = item.getValue();
			if (o instanceof Double) {
				DoubleSetting result = getSettings().newDoubleSetting();
				double data = ((Double)o).doubleValue();
				// The result is never positive: 12.5 and -12.5 both become -12.5. The tooltip is
				// carried over from the original setting.
				result.setValue(-Math.abs(data));
				result.setTooltip(item.getTooltip());
				return result;
			} else {
				return item;
			}
		} else {
			return null;
		}
	}
}
