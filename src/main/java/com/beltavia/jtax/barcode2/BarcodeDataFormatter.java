/*
 * Turns form settings into the plain strings written into barcode data. formatFieldValue picks a
 * formatter by the setting's kind number. Integer, decimal and text values can first pass through
 * a StringReplacer registered under the setting's name. Text then goes through sanitize, which
 * escapes or rewrites characters, blanks anything outside ISO-8859-1 and cuts to a length limit.
 * Dates use a primary or a fallback SimpleDateFormat pattern, chosen by the setting's help text.
 * The alwaysEncode, germanText and quoteValues flags are set after construction and steer
 * sanitize, so set them before formatting.
 */
package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.NumericSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.forms.files.NumberFormats;
import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;
import com.beltavia.jtax.value.ValueId;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeDataFormatter {

	private static final Logger LOG = LoggerFactory.getLogger( BarcodeDataFormatter.class.getName() );

	/**
	 * When true, booleans are written as "1"/"0", otherwise as "true"/"false". The no-argument and
	 * pattern-only constructors set it to true.
	 */
	private boolean useNumericBoolean;
	/**
	 * Used for dates whose help text ends in "/D" and for formatDate. It is "yyyyMMdd" unless a
	 * constructor is given another pattern.
	 */
	private final String datePattern;
	/**
	 * Used for every other non-null date. It is "dd.MM.yyyy" unless the three-argument constructor
	 * is given another pattern.
	 */
	private final String fallbackDatePattern;

	/**
	 * Registered under a ValueId's id and looked up by the setting's name when integer, decimal
	 * and text values are formatted.
	 */
	private final CaseInsensitiveMap<StringReplacer> replacers = new CaseInsensitiveMap<StringReplacer>();
	private boolean alwaysEncode;
	private boolean germanText;
	private boolean quoteValues;

	public BarcodeDataFormatter() {
		this( true );
	}

	public BarcodeDataFormatter(boolean useNumericBoolean) {
		this( useNumericBoolean, "yyyyMMdd" );
	}

	public BarcodeDataFormatter(String datePattern) {
		this( true, datePattern );
	}

	public BarcodeDataFormatter(boolean useNumericBoolean, String datePattern) {
		this( useNumericBoolean, datePattern, "dd.MM.yyyy" );
	}

	/**
	 * Every other constructor delegates here.
	 */
	public BarcodeDataFormatter(boolean useNumericBooleans, String dateFormat, String secondDateFormat) {
		this.useNumericBoolean = useNumericBooleans;
		this.datePattern = dateFormat;
		this.fallbackDatePattern = secondDateFormat;
	}

	public void addReplacer(ValueId name, StringReplacer replacer) {
		replacers.putIgnoreCase( name.getId(), replacer );
	}

	public boolean hasReplacer(String name) {
		return replacers.containsKey( name );
	}

	/**
	 * The boolean words (as formatBoolean writes them, upper-cased) are special: a text holding
	 * one is a flag, not a number.
	 */
	public boolean isSpecialValue(String value) {
		return "TRUE".equals( value ) || "FALSE".equals( value );
	}

	/**
	 * Passes a null index, so a text's length limit comes from the setting's level.
	 */
	final public String formatField(Setting field) {
		return formatFieldValue( field, null );
	}

	public String formatFieldValue(Setting field, Integer index) {
		if ( field != null ) {
			// Kinds 3 and 8 are both formatted as text. Any other kind, like a null field, gives
			// "". Each cast expects the setting's class to match its kind number, otherwise a
			// ClassCastException is thrown.
			switch ( field.getKind() ) {
				case 1:
					return formatInt( (IntegerSetting) field );
				case 2:
					return formatCode( (DoubleSetting) field );
				case 3:
				case 8:
					return formatText( (CaptionSetting) field, index );
				case 4:
					return formatBoolean( (BooleanSetting) field );
				case 5:
					return formatDateField( (DateSetting) field );
				case 11:
					return formatComment( (NumericSetting) field );
				default:
					break;
			}
		}
		return "";        // no node
	}

	protected final boolean readBoolean(BooleanSetting setting) {
		boolean result = false;
		// The stored value is read only when the setting is not enabled. An enabled setting reads
		// as false.
		if ( !setting.isEnabled() ) {
			result = setting.isChecked();
		}
		return result;
	}
	
	protected final String readText(CaptionSetting cs) {
		String result = "";
		// An enabled caption reads as "", a disabled one as its caption.
		if ( cs.isEnabled() ) {
			result = "";
		}
		else {
			result = cs.getCaption();
		}
		return result;
	}

	protected final int readInt(IntegerSetting setting) {
		int result = 0;
		// As with booleans, an enabled setting reads as 0.
		if ( !setting.isEnabled() ) {
			result = setting.getIntValue();
		}
		return result;
	}

	protected String formatBoolean(BooleanSetting setting) {
		boolean bv = readBoolean( setting );
		if ( useNumericBoolean ) {
			return bv ? "1" : "0";
		}
		else {
			return bv ? "true" : "false";
		}
	}

	protected String formatInt(IntegerSetting field) {
		int iv = readInt( field );
		// The replacer gets the decimal text, e.g. value 7 is passed as "7", and its result is
		// returned unchanged.
		StringReplacer replacer = replacers.get( field.getName() );
		if ( replacer != null ) {
			return replacer.replace2( String.valueOf( iv ) );
		}
		else {
			return String.valueOf( iv );
		}
	}

	protected String formatCode(DoubleSetting field){
		StringReplacer replacer = replacers.get( field.getName() );
		if ( replacer != null ) {
			return replacer.replace2( NumberFormats.formatValue( field ) );
		}
		else {
			return NumberFormats.formatValue( field );
		}
	}

	/**
	 * An enabled caption gives "". The limit is the explicit index if given, else the level if it
	 * is positive, else 0, which means no cut. The replacer runs before truncation, so the limit
	 * applies to the replaced text. For example, level 10 and caption "Hello world!" give "Hello
	 * worl".
	 */
	protected String formatText(CaptionSetting cs, Integer indexOrNull) {
		if ( cs.isEnabled() ) {
			return "";
		}
		int limit = 0;
		if ( indexOrNull != null ) {
			limit = indexOrNull.intValue();
		}
		else if( cs.getLevel() > 0 ) {
			limit = cs.getLevel();
		}
		StringReplacer replacer = replacers.get( cs.getName() );
		if ( replacer != null ) {
			return formatTruncated( replacer.replace2( cs.getCaption() ), limit );
		}
		else {
			return formatTruncated( cs.getCaption(), limit );
		}
	}

	final public String formatTruncated(String s, int maxLength) {
		return sanitize( s, maxLength );
	}

	/**
	 * Subclasses may override this to choose what replaces ';' when encoding is off.
	 */
	protected char getFillChar() {
		return ' ';
	}

	private String sanitize(String s, int maxLength) {
		String converted = s;

		// In encode mode, XmlUtils does the escaping and none of the replacements below run. Form
		// feed, backspace, the charset check, the leading apostrophe, postProcess and the final
		// cut still apply.
		if ( isAlwaysEncode() ) {
			converted = XmlUtils.escapeXmlLimited( converted, maxLength );
		}
		else {
			converted = converted.replace( ';', getFillChar() );
			// Unless germanText is set, markup and money symbols become German words, e.g. "5 < 7
			// & $" becomes "5 kleiner als 7 und USD".
			if ( !isGermanText() ) {
				converted = converted
						.replace( "<", "kleiner als" )
						.replace( ">", "gr\u00f6sser als" )
						.replace( "&", "und" )
						.replace( "$", "USD" )
						.replace( "\u00a3", "GBP" )
						.replace( "\u00a5", "JPY" )
						.replace( "\u20ac", "EUR" )
						.replace( "\u2030", "Promille" )
						.replace( "\u2031", "pro zehntausend" );
			}
			converted = converted.replace( "\u0152", "OE" );   // Latin Capital Ligature OE
			converted = converted.replace( "\u0153", "oe" );   // Latin Small Ligature oe
			// Quoting happens before double primes are turned into '"' further down, so those
			// quotes are not doubled. For example, a"b becomes "a""b".
			if ( isQuoteValues() && TextUtils.containsIgnoreCase( converted, "\"" ) ) {
				converted = "\"" + converted.replace( "\"", "\"\"" ) + "\"";
			}
			converted = converted.replace( "\u2032", "'" );  // Prime
			converted = converted.replace( "\u2035", "'" );  // Reversed Prime
			converted = converted.replace( "\u02f4", "'" );
			converted = converted.replace( "\u2033", "\"" );  // Double Prime
			converted = converted.replace( "\u2036", "\"" );  // Reversed Double Prime
			converted = converted.replace( "\u02f5", "\"" );
			converted = converted.replace( "\u02f6", "\"" );
			// Line breaks become spaces, so the value stays on one line.
			converted = converted.replace( "\n", " " );
			converted = converted.replace( "\r", " " );
			// \v vertical tabulator does not exists in Java
		}
		converted = converted.replace( "\f", " " );
		converted = converted.replace( "\b", " " );
		// Any character that ISO-8859-1 cannot hold becomes a space. ISO-8859-1 is also the
		// charset BarcodeTools uses by default.
		converted = replaceUnencodable( converted, ' ' );
		// Only one leading apostrophe is dropped: "''x" becomes "'x".
		if ( TextUtils.startsWithIgnoreCase( converted, "'" ) ) {
			converted = converted.substring( 1 );
		}

		// Runs after all rewriting but before the length cut, so subclass output is truncated too.
		converted = postProcess( converted );

		// A limit of zero or less leaves the length unchanged.
		if ( maxLength > 0 ) {
			converted = TextUtils.left( converted, maxLength );
		}
		return converted;
	}

	private static String replaceUnencodable(String text, char replacement) {
		// A fresh encoder is made on each call, and each char is checked one at a time.
		final CharsetEncoder encoder = Charset.forName( "ISO-8859-1" ).newEncoder();
		final StringBuffer res = new StringBuffer( text.length() );
		for ( char ch : text.toCharArray() ) {
			boolean canEncode = false;
			try {
				canEncode = encoder.canEncode( ch );
			}
			catch ( Exception ex ) {
				// A failed check is logged, and the char is treated as unencodable.
				LOG.warn( "unexpected", ex );
			}
			if ( canEncode ) {
				res.append( ch );
			}
			else {
				res.append( replacement );
			}
		}

		return res.toString();
	}

	/**
	 * Subclasses can override this hook. By default it returns the value unchanged.
	 */
	protected String postProcess(String value) {
		return value;
	}

	public String formatDateField(DateSetting field) {
		String result;
		// A null date gives "".
		if ( field.getDate() != null ) {
			// The help-text suffix decides the pattern: "/D" uses the primary pattern, anything
			// else uses the fallback.
			if ( field.getHelpText().endsWith( "/D" ) ) {
				SimpleDateFormat sdf = new SimpleDateFormat( datePattern );
				result = sdf.format( field.getDate() );
			}
			else {
				SimpleDateFormat sdf = new SimpleDateFormat( fallbackDatePattern );
				result = sdf.format( field.getDate() );
			}
		}
		else {
			result = "";
		}
		return result;
	}

	/**
	 * Always uses the primary pattern, whatever the help text.
	 */
	public String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat( datePattern );
		return sdf.format( date );
	}

	public String formatNow() {
		return formatDate( new Date() );
	}

	/**
	 * Builds "Form: <suffix>, Index: <decimals>, Page: <groupSize+1>, Comment: <prefix>". A group
	 * size of 0 prints "Page: 1". The prefix is sanitized with no length limit.
	 */
	public String formatComment(NumericSetting node) {
		String parsedData = "";

		parsedData += "Form: ";
		parsedData += node.getSuffix();
		parsedData += ", ";
		parsedData += "Index: ";
		parsedData += node.getDecimals();
		parsedData += ", ";
		parsedData += "Page: ";
		parsedData += node.getGroupSize() + 1;
		parsedData += ", ";
		parsedData += "Comment: ";
		parsedData += sanitize( node.getPrefix(), 0 );
		return parsedData;
	}

	public boolean isAlwaysEncode() {
		return alwaysEncode;
	}

	public void setAlwaysEncode(boolean alwaysEncode) {
		this.alwaysEncode = alwaysEncode;
	}

	private boolean isGermanText() {
		return germanText;
	}

	public void setGermanText(boolean germanText) {
		this.germanText = germanText;
	}

	public boolean isQuoteValues() {
		return quoteValues;
	}

	public void setQuoteValues(boolean quoteValues) {
		this.quoteValues = quoteValues;
	}

	/**
	 * A per-field hook that rewrites the formatted string before sanitizing.
	 */
	public interface StringReplacer {
		String replace2(String s);
	}
}
