/*
 * Produces a single version block that does not depend on any field values, which is why
 * FormWriter gets a null lookup. getCode returns only that block. It is a fixed sequence of fields
 * separated by semicolons: the current timestamp from the formatter, the form code, the name, the
 * numeric code, and the product name plus the configured version, wrapped in <VB> and <VE> with a
 * "00" prefix.
 */
package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValueBlockWriter extends FormWriter {
	private final static Logger logger = LoggerFactory.getLogger(ValueBlockWriter.class.getName());
	private String name;
	private int code;
	private String formCode;
	
	public ValueBlockWriter(DocumentContext settings, String name, int code, String formCode) {
		super(null, settings, new BarcodeDataFormatter());
		
		this.name = name;
		this.code = code;
		this.formCode = formCode;
	}
	public ValueBlockWriter(DocumentContext settings, String name, int code) {
		// Uses "05" as the form code when none is given.
		this(settings, name, code, "05");
	}
	
	@Override
	public String getFormName() {
		return buildBlock(name);
	}
	
	public String getName() {
		return name;
	}
	
	protected String buildBlock(String content)
	{
		StringBuffer b = new StringBuffer();
		b.append(getPrefix());
		b.append("<VB>");
		b.append("1;");
		b.append("1;");
		b.append(getFormatter().formatNow()).append(";");
		b.append(getFormCode()).append(";");
		b.append(content).append(";");
		b.append("1;");
		b.append(getCode2()).append(";");
		// Two empty fields between the numeric code and the product name.
		b.append(";");
		b.append(";");
		b.append(getProductName());
		b.append(" ");
		b.append(getSettings().getAppConfig().getVersion()).append(";");
		final String second = getExtraField();
		// The extra field is appended only when it is not blank, so by default the block ends
		// after the version.
		if (TextUtils.isNotBlank(second))
		b.append(second).append(";");
		b.append("<VE>\r\n");
		
		return b.toString();
	}
	
	protected String getExtraField() {
		return null;
	}
	protected String getProductName() {
		return "Dr.Tax";
	}
	
	protected String getFormCode() {
		return formCode;
	}
	protected int getCode2() {
		return code;
	}
	
	protected String getPrefix() {
		return "00";
	}
	
	@Override
	public String getCode() {
		return getFormName();
	}
}
