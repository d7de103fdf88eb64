package com.beltavia.jtax.forms.codes;

import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Is a class to append snippets of a Scantax xml file.
 */
public class ScanTaxXmlWriter {

	private static final Logger LOG = LoggerFactory.getLogger(ScanTaxXmlWriter.class);

	/**
	 * Matches yyyy-MM-dd for years 1000 to 2999 with month 01 to 12 and day 01 to 31. The day is
	 * not checked against the month.
	 */
	private static final Pattern DATE_PATTERN = Pattern.compile("([12]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01]))");

	/**
	 * Returns the header of the xml document.
	 * 
	 * @return a String to represent the header of the xml document.
	 */
	public static String header() {
		StringBuffer sb = new StringBuffer();
		// All lines end with CRLF.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
		sb.append("<ScanTax xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"ScanTax.xsd\">\r\n");
		return sb.toString();
	}

	/**
	 * Returns the footer of the xml document.
	 * 
	 * @return a String to represent the footer of the xml document.
	 */
	public static String footer() {
		StringBuffer sb = new StringBuffer();
		sb.append("</ScanTax>");
		return sb.toString();
	}

	/**
	 * Returns a named attribute that has an Integer-Value.
	 */
	private String attribute(String name, int value) {
		return attribute(name, String.valueOf(value));
	}

	/**
	 * Returns a named attribute that has a String-Value; a null value gives an empty attribute.
	 */
	private String attribute(String name, String value) {
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		sb.append(name);
		sb.append("=\"");
		if (value != null) {
			sb.append(value);
		}
		sb.append("\"");
		return sb.toString();
	}

	/**
	 * Appends the Interface-Tag with all needed attributes.
     * The Interface-Tag is just an empty tag. 
	 * 
	 * @param sb
	 *            The buffer to append the text to.
	 * @param manufacturer
	 *            The name of the manufacturer.
	 * @param canton
	 *            The canton - the Abbreviation (like "SG").
	 * @param taxYear
	 *            The tax year (like 2009).
	 * @param isNP
	 *            natural person (NP) or juristic person (JP).
	 * @param inputReference
	 *            The reference to uniquely identify the document to import.
	 */
	public void appendInterface(StringBuffer sb, String manufacturer, String canton, int taxYear, boolean isNP, String inputReference) {
		// A new SimpleDateFormat is made per call because that class is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sb.append("<Interface");
		sb.append(attribute("fileVersion", "1"));
		sb.append(attribute("typeSet", "1"));
		// This is the current date in the default time zone.
		sb.append(attribute("dateOfIssue", sdf.format(new Date()))); // yyyy-mm-dd
		sb.append(attribute("manufacturer", manufacturer));
		sb.append(attribute("canton", canton));
		sb.append(attribute("purpose", "1"));
		sb.append(attribute("taxYear", taxYear));
		sb.append(attribute("taxType", getTaxType(taxYear, isNP)));
		// When inputReference is null the attribute is left out entirely, instead of being written
		// empty.
		if (inputReference != null) {
			sb.append(attribute("inputReference", inputReference));
		}
		sb.append("/>\r\n");
	}

	/**
	 * The base version ignores its arguments and always returns "NP". Subclasses may override it.
	 */
	protected String getTaxType(int taxYear, boolean isNP) {
		return "NP";
	}

	/**
	 * Appends the Interface-Tag with all needed attributes.
     * The Interface-Tag is just an empty tag. 
	 * 
	 * @param sb
	 *            The buffer to append the text to.
	 * @param manufacturer
	 *            The name of the manufacturer.
	 * @param canton
	 *            The canton - the Abbreviation (like "SG").
	 * @param taxYear
	 *            The tax year (like 2009).
	 * @param id
	 *            Passed on to determine the tax type.
	 */
	public void appendInterface(StringBuffer sb, String manufacturer, String canton, int taxYear, String id) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sb.append("<Interface");
		sb.append(attribute("fileVersion", "1"));
		sb.append(attribute("typeSet", "1"));
		sb.append(attribute("dateOfIssue", sdf.format(new Date()))); // yyyy-mm-dd
		sb.append(attribute("manufacturer", manufacturer));
		sb.append(attribute("canton", canton));
		sb.append(attribute("purpose", "1"));
		sb.append(attribute("taxYear", taxYear));
		sb.append(attribute("taxType", getTaxType(canton, taxYear, id)));
		sb.append("/>\r\n");
	}

	/**
	 * The base version ignores its arguments and always returns "JP". Subclasses may override it.
	 */
	protected String getTaxType(String canton, int taxYear, String id) {
		return "JP";
	}

	/**
	 * Builds the subject tag. The information is taken from the provided parameters.
	 * 
	 * @param taxid
	 *            The tax-identification used by the canton.
	 * @param name
	 *            The lastName (or and in case of a JP the only name used to identify the company).
	 * @param firstName
	 *            The firstName (just for NPs).
	 * @param date
	 *            The birthdate used for identification (just for NPs).
	 * @param street
	 *            The street (with house number).
	 * @param plz
	 *            The postal code.
	 * @param city
	 *            The city.
	 * @param ahv
	 *            The AHV number or null.
	 * @return The xml text to represent the subject node.
	 */
	public String buildSubject(String taxid, String name, String firstName, Date date, String street, String plz, String city, String ahv) {
		StringBuffer sb = new StringBuffer();
		sb.append("<Subject");
		// taxIdentification, name and city are always written. The other subject attributes appear
		// only when their value is not null.
		sb.append(attribute("taxIdentification", XmlUtils.escapeXml(taxid)));
		if (ahv != null) {
			sb.append(attribute("socialSecurityNumber", XmlUtils.escapeXml(ahv)));
		}
		sb.append(attribute("name", XmlUtils.escapeXml(name)));
		if (firstName != null) {
			sb.append(attribute("firtsName", XmlUtils.escapeXml(firstName)));
		}
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				sb.append(attribute("dateOfBirth", sdf.format(date)));
			} catch (Exception e) {
				LOG.warn("unexpected", e);
			}
		}
		if (street != null) {
			sb.append(attribute("address", XmlUtils.escapeXml(street)));
		}
		if (plz != null) {
			sb.append(attribute("zipCode", XmlUtils.escapeXml(plz)));
		}
		sb.append(attribute("city", XmlUtils.escapeXml(city)));
		sb.append("/>\r\n");
		return sb.toString();
	}

	/**
	 * Appends the open form-info tag.
	 * 
	 * @param sb
	 *            The buffer to append the text to.
	 * @param formInfo
	 *            The attribute text to put into the tag.
	 */
	public void appendFormInfoStart(StringBuffer sb, String formInfo) {
		// formInfo is inserted raw right after the tag name, so it must begin with a space.
		// buildFieldInfo's output does, since attribute() adds one.
		sb.append("<FormInfo");
		sb.append(formInfo);
		sb.append(">\r\n");
	}

	/**
	 * Appends the closing form-info tag.
	 * 
	 * @param sb
	 *            The buffer to append the text to.
	 */
	public void appendFormInfoEnd(StringBuffer sb) {
		sb.append("</FormInfo>\r\n");
	}

	/**
	 * Returns the attributes identification, group, sequence and description.
	 * 
	 * @param id
	 *            The identification.
	 * @param top
	 *            Written as the group.
	 * @param left
	 *            Written as the sequence.
	 * @param tooltip
	 *            The description; it is escaped.
	 * @return the attribute text.
	 */
	public String buildFieldInfo(String id, int top, int left, String tooltip) {
		StringBuffer sb = new StringBuffer();
		sb.append(attribute("identification", id));
		sb.append(attribute("group", top));
		sb.append(attribute("sequence", left));
		sb.append(attribute("description", XmlUtils.escapeXml(tooltip)));
		return sb.toString();
	}

	/**
	 * Builds a field element. The xml-tag depends on the datatype in the passed barcode.
	 * 
	 * @param barcodePrefix
	 *            The barcode-descriptor, at least four values separated by ";".
	 * @param value
	 *            The value to set as text.
	 * @param extraFields
	 *            The texts for a boolean field: the first for "0", the second otherwise.
	 * @return the element, or an empty string if the barcode has less than four values.
	 */
	public String buildBarcodeField(String barcodePrefix, String value, final String[] extraFields) {
		// The descriptor is "bref;fref;seq;datatype", and anything after the fourth value is
		// ignored. For example, "100;12;3;N" with value "5" gives <FVN bref="100" fref="12"
		// seq="3">5</FVN>.
		String[] descriptorParts = barcodePrefix.split(";");
		if (descriptorParts.length < 4) {
			LOG.warn("Unexpected.", new Exception("Barcode Id has less than 4 Values:" + barcodePrefix));
			return "";
		}
		String bref = descriptorParts[0];
		String fref = transformValue(descriptorParts[1]);
		String seq = descriptorParts[2];
		String datatype = descriptorParts[3];
		String content = value;
		// The value "0" maps to extraFields[0] and any other value to extraFields[1], so
		// extraFields needs two entries for "B".
		if (datatype.equals("B")) {
			if (content.equals("0")) {
				content = extraFields[0];
			} else {
				content = extraFields[1];
			}
		}
		if (datatype.equals("D")) {
			// A compact date (yyyy[MM[dd]]) is converted to yyyy-MM-dd.
			if (!TextUtils.containsIgnoreCase(content, ".") && !DATE_PATTERN.matcher(content).matches()) {
				String date = content.replaceAll("\\s+", ""); // without spaces.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// GregorianCalendar is lenient, so an out-of-range part rolls over: "20090230"
				// becomes 2009-03-02. The time of day left from now is not formatted.
				Calendar cal = new GregorianCalendar();
				cal.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
				cal.set(Calendar.MONTH, date.length() > 4 ? Integer.parseInt(date.substring(4, 6)) - 1 : 0);
				// Everything after the month is read as the day. For example, "200903" gives
				// 2009-03-01 and "2009" gives 2009-01-01.
				cal.set(Calendar.DAY_OF_MONTH, date.length() > 6 ? Integer.parseInt(date.substring(6)) : 1);
				content = sdf.format(cal.getTime());
			}
		}
		String tagName = mapFieldTag(datatype);
		StringBuffer sb = new StringBuffer();
		sb.append("<" + tagName);
		sb.append(attribute("bref", bref));
		sb.append(attribute("fref", fref));
		sb.append(attribute("seq", seq));
		sb.append(">");
		sb.append(content == null ? null : XmlUtils.escapeXml(content));
		sb.append("</" + tagName + ">\r\n");
		return sb.toString();
	}

	/**
	 * This is a hook for subclasses. The base version returns fref unchanged.
	 */
	protected String transformValue(String fref) {
		return fref;
	}

	/**
	 * Maps the barcode-datatype to a tag-name used in the xml file.
	 * @param datatype The datatype of the barcode.
	 * @return The name of the xml-element.
	 */
	private String mapFieldTag(String datatype) {
		// Datatypes other than B, N, R, D and Y are written as FVS.
		switch (datatype) {
		case "B":
			return  "FVB";
		case "N":
			return  "FVN";
		case "R":
			return  "FVR";
		case "D":
			return  "FVD";
		case "Y":
			return  "FVY";
		default:
			return  "FVS";
		}
	}
}
