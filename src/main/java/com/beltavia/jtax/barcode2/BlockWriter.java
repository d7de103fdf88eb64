/*
 * Builds a barcode block from field specs that a subclass supplies. The specs are formatted in
 * list order, and each one becomes its formatted value followed by the spec's separator. getCode
 * wraps the header text, the items and the footer text in <HB> and <HE> markers and ends with
 * CRLF. The nested formatter turns a date setting that has no date into an empty string instead of
 * passing it to formatDate.
 */
package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.Setting;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base class for barcodes whose values are formatted in a simple loop
 * over a list of field specifications.
 */
public abstract class BlockWriter extends FormWriter
{
	public static class ValueFormatter extends BarcodeDataFormatter
	{
		public ValueFormatter()
		{
			super();
		}
		public ValueFormatter(String Separator)
		{
			super(Separator);
		}
		
		@Override
		public String formatDateField(DateSetting dateField) {
			if(dateField.getDate() != null) {
				return formatDate(dateField.getDate());
			} else {
				return "";
			}
		}
	}
		
	private final static Logger logger = LoggerFactory.getLogger(BlockWriter.class.getName());
	
	public BlockWriter(FieldLookup values, DocumentContext settings)
	{
		super(values, settings, new ValueFormatter());
	}
	public BlockWriter(FieldLookup values, DocumentContext settings, String separator)
	{
		super(values, settings, new ValueFormatter(separator));
	}
	public BlockWriter(FieldLookup values, DocumentContext settings, BarcodeDataFormatter formatter) {
		super(values, settings, formatter);
	}
	/**
	 * A null name is harmless here because getCode is overridden and does not go through
	 * FormWriter's header, which is the code that prints the form name.
	 */
	@Override
	public String getFormName() {
		return null;
	}
	
	protected void addItem(List<FieldSpec> items, Setting value) {
		items.add(new FieldSpec(value));
	}
	protected void addItem(List<FieldSpec> items, Setting value, int prefixLength) {
		items.add(new FieldSpec(value, prefixLength));
	}
	protected void addItem(List<FieldSpec> items, Setting value, int prefixLength, String postfix) {
		items.add(new FieldSpec(value, prefixLength, postfix));
	}
	protected abstract List<FieldSpec> getFieldSpecs();
	/**
	 * Passes the spec's count to the formatter together with its element; the separator is
	 * appended even after the last item.
	 */
	protected String formatItem(FieldSpec span) {
		StringBuffer b = new StringBuffer();
		b.append(getFormatter().formatFieldValue(span.getElement(), span.getCount()));
		b.append(span.getSeparator());
		return b.toString();
	}
	protected String buildItems() {
		StringBuffer b = new StringBuffer();
		List<FieldSpec> spans = getFieldSpecs();
		
		// A null spec list is treated like an empty one, so the block holds only header and footer
		// text.
		if(spans != null)
		{
			for(int x=0;x<spans.size();x++) {
				b.append(formatItem(spans.get(x)));
			}
		}
		return b.toString();
	}
	/**
	 * Overrides FormWriter's getCode, so the collected and sorted entries are not used for this
	 * block.
	 */
	@Override
	public String getCode()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<HB>");
		sb.append(getHeaderText());
		sb.append(buildItems());
		sb.append(getFooterText());
		sb.append("<HE>\r\n");
		
		return sb.toString();
	}
	protected String getHeaderText() {
		return "";
	}
	protected String getFooterText() {
		return "";
	}
}
