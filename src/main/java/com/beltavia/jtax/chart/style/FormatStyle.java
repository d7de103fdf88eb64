/*
 * Holds number and text formatting options as mutable fields whose getters and setters store and
 * return values unchanged. Array fields start null and string fields start empty, so readers must
 * check prefixes, suffixes, weights and breakpoints for null, and must check the strings only once
 * a setter has stored null. The rounding mode is kept as a byte id taken from RoundingType, not as
 * the enum itself, so turning it back into a rounding rule is left to the code that reads it.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.forms.RoundingType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormatStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(FormatStyle.class);
    /**
     * digits and maxLength are shorts spanning -32768 to 32767; both start at 0 and their setters
     * accept negative values.
     */
    private short digits=0;
    private boolean grouped=false;
    private boolean signed=true;
    private boolean percentage=false;
    private boolean scientific=false;
    /**
     * Stores the id of RoundingType.ROUND_TO_0 cast to byte, so an id outside -128 to 127 would
     * wrap; setRoundingMode accepts any byte, including values that match no RoundingType id.
     */
    private byte roundingMode=(byte) RoundingType.ROUND_TO_0.getId();
    /**
     * The four array fields start null, not empty, so code reading their length must check for
     * null first.
     */
    private String[] prefixes=null;
    private String[] suffixes=null;
    private String formula="";
    private boolean showZero=false;
    private boolean parenthesized=false;
    private boolean trimmed=false;
    private float[] weights=null;
    private float[] breakpoints=null;
    private short maxLength=0;
    private boolean multiline=false;
    private boolean addEmptyLine=true;
    private boolean underline=false;
    private String dialogName="";
    private String guidelines="";
    private byte spacing=2;
    /**
     * Defaults worth keeping in mind: spacing 2, scale factor 1.5, signed true and addEmptyLine
     * true. Everything else starts false, zero or empty.
     */
    private float scaleFactor=(float)1.5;
    private boolean forceSign=false;
	public short getDigits() {
		return digits;
	}
	public void setDigits(short digits) {
		this.digits = digits;
	}
	public boolean getGrouped() {
		return grouped;
	}
	public void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}
	public boolean getSigned() {
		return signed;
	}
	public void setSigned(boolean signed) {
		this.signed = signed;
	}
	public boolean getPercentage() {
		return percentage;
	}
	public void setPercentage(boolean percentage) {
		this.percentage = percentage;
	}
	public boolean getScientific() {
		return scientific;
	}
	public void setScientific(boolean scientific) {
		this.scientific = scientific;
	}
	public byte getRoundingMode() {
		return roundingMode;
	}
	public void setRoundingMode(byte roundingMode) {
		this.roundingMode = roundingMode;
	}
	public String[] getPrefixes() {
		return prefixes;
	}
	/**
	 * Stores the caller's array reference, not a copy, so later edits to that array show through
	 * getPrefixes, and getPrefixes hands out the same array; setSuffixes works the same way.
	 */
	public void setPrefixes(String[] prefixes) {
		this.prefixes = prefixes;
	}
	public String[] getSuffixes() {
		return suffixes;
	}
	public void setSuffixes(String[] suffixes) {
		this.suffixes = suffixes;
	}
	public String getFormula() {
		return formula;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public boolean getShowZero() {
		return showZero;
	}
	public void setShowZero(boolean showZero) {
		this.showZero = showZero;
	}
	public boolean getParenthesized() {
		return parenthesized;
	}
	public void setParenthesized(boolean parenthesized) {
		this.parenthesized = parenthesized;
	}
	public boolean getTrimmed() {
		return trimmed;
	}
	public void setTrimmed(boolean trimmed) {
		this.trimmed = trimmed;
	}
	public float[] getWeights() {
		return weights;
	}
	/**
	 * Stores the reference as given, like setPrefixes; weights and breakpoints are kept
	 * separately, and nothing here ties their lengths or order together.
	 */
	public void setWeights(float[] weights) {
		this.weights = weights;
	}
	public float[] getBreakpoints() {
		return breakpoints;
	}
	public void setBreakpoints(float[] breakpoints) {
		this.breakpoints = breakpoints;
	}
	public short getMaxLength() {
		return maxLength;
	}
	public void setMaxLength(short maxLength) {
		this.maxLength = maxLength;
	}
	public boolean getMultiline() {
		return multiline;
	}
	public void setMultiline(boolean multiline) {
		this.multiline = multiline;
	}
	public boolean getAddEmptyLine() {
		return addEmptyLine;
	}
	public void setAddEmptyLine(boolean addEmptyLine) {
		this.addEmptyLine = addEmptyLine;
	}
	public boolean getUnderline() {
		return underline;
	}
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}
	public String getDialogName() {
		return dialogName;
	}
	public void setDialogName(String dialogName) {
		this.dialogName = dialogName;
	}
	public String getGuidelines() {
		return guidelines;
	}
	public void setGuidelines(String guidelines) {
		this.guidelines = guidelines;
	}
	public byte getSpacing() {
		return spacing;
	}
	public void setSpacing(byte spacing) {
		this.spacing = spacing;
	}
	public float getScaleFactor() {
		return scaleFactor;
	}
	/**
	 * Any float is stored, including zero, negative values and NaN.
	 */
	public void setScaleFactor(float scaleFactor) {
		this.scaleFactor = scaleFactor;
	}
	public boolean getForceSign() {
		return forceSign;
	}
	public void setForceSign(boolean forceSign) {
		this.forceSign = forceSign;
	}
    
    

}
