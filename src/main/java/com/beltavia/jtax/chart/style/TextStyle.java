package com.beltavia.jtax.chart.style;

import java.awt.Color;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only the inherited fields take part in equals and hashCode, so two TextStyles that differ only
 * in fontName, colors or text are equal.
 */
public class TextStyle extends BaseStyle {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(TextStyle.class);

    /**
     * The font
     */
    private java.lang.String fontName = "";

    /**
     * The Charset of the Font
     */
    private byte charset = 0;

    /**
     * The line spacing
     */
    private float lineSpacing = 0.03F;

    /**
     * The spaceBefore is the space before the text
     */
    private float spaceBefore = 0.45F;

    /**
     * The SpaceAfter is the space after the text
     */
    private float spaceAfter = 2.0F;

    /**
     * The indentLeft is the left margin before a text
     */
    private float indentLeft = 0.00f;

    /**
     * The underline style of the text.
     */
    private byte underline = 0;

    /**
     * the fill color color used to fill the text field.
     */
    private int fillColor = new ArgbColor(Color.WHITE).toArgb();

    /**
     * the current RGB value of the text
     */
    private int fontColor = new ArgbColor(Color.BLACK).toArgb();

    /**
     * automatic size flag
     */
    private boolean autoSize = true;

    /**
     * horizontal code of the text
     */
    private char horizontalCode = 0x0041;

    /**
     * The vertical code of the text.
     */
    private char verticalCode = 0x0042;

    /**
     * The align code of the text.
     */
    private char alignCode = 0x0041;

    /**
     * should the text be printed bold?
     */
    private boolean bold = false;

    /**
     * guard bars flag
     */
    private boolean guardBars = true;

    /**
     * scale factor of the text
     */
    private float scale = 1.0F;

    /**
     * Minimum width
     */
    private float minWidth = 0.25F;

    /**
     * Minimum height
     */
    private float minHeight = 0.125F;

    /**
     * Maximum width
     */
    private float maxWidth = 0.8F;

    /**
     * Maximum height
     */
    private float maxHeight = 0.5F;

    /**
     * text is strike through?
     */
    private boolean strikethrough = false;

    /**
     * five-digit supplement flag
     */
    private boolean fiveDigitSupplement = false;

    /**
     * Separator character.
     */
    private char separator = 0x31;

    /**
     * Caption text.
     */
    private String text = "";

    /**
     * multiline flag
     */
    private boolean multiline = false;

    /**
     * name of the font
     * @return font name
     */
    public java.lang.String getFontName() {
        // fontName starts as an empty string.
        return fontName;
    }

    /**
     * set of the font
     * @param fontName1 font name
     */
    public void setFontName(final java.lang.String fontName1) {
        this.fontName = fontName1;
    }

    /**
     * get charset of the font
     * @return font charset
     */
    public byte getCharset() {
        // charset starts at 0.
        return charset;
    }


    /**
     * sets font charset
     * @param charset1 font charset
     */
    public void setCharset(final byte charset1) {
        this.charset = charset1;
    }


    /**
     * line spacing of a text
     * @return line spacing value
     */
    public float getLineSpacing() {
        // Defaults are line spacing 0.03, space before 0.45, space after 2.0 and left indent 0.
        // None of them is range-checked.
        return lineSpacing;
    }

    /**
     * sets line spacing value
     * @param lineSpacing1 line spacing value
     */
    public void setLineSpacing(final float lineSpacing1) {
        this.lineSpacing = lineSpacing1;
    }


    /**
     * spaceBefore property of text
     * @return spaceBefore value
     */
    public float getSpaceBefore() {
        return spaceBefore;
    }


    /**
     * sets spaceBefore property
     * @param spaceBefore1 spaceBefore value
     */
    public void setSpaceBefore(final float spaceBefore1) {
        this.spaceBefore = spaceBefore1;
    }


    /**
     * spaceAfter property of text
     * @return spaceAfter value
     */
    public float getSpaceAfter() {
        return spaceAfter;
    }


    /**
     * sets spaceAfter property
     * @param spaceAfter1 spaceAfter value
     */
    public void setSpaceAfter(final float spaceAfter1) {
        this.spaceAfter = spaceAfter1;
    }


    /**
     * indentLeft property of text
     * @return indentLeft value
     */
    public float getIndentLeft() {
        return indentLeft;
    }


    /**
     * sets indentLeft property
     * @param indentLeft1 indentLeft value
     */
    public void setIndentLeft(final float indentLeft1) {
        this.indentLeft = indentLeft1;
    }


    /**
     * underline property of text
     * @return underline value
     */
    public byte getUnderline() {
        // underline is a byte style value, not a boolean as in LabelStyle. It starts at 0.
        return underline;
    }

    /**
     * sets underline property
     * @param underline1 underline value
     */
    public void setUnderline(final byte underline1) {
        this.underline = underline1;
    }


    /**
     * get argb fill color
     * @return argb
     */
    public int getFillColor() {
        // Defaults to the ARGB form of Color.WHITE. The font color defaults to Color.BLACK in the
        // same way.
        return fillColor;
    }


    /**
     * sets fill color
     * @param argb1 fill color in ARGB format
     */
    public void setFillColor(final int argb1) {
        this.fillColor = argb1;
    }


    /**
     * get font color
     * @return argb value
     */
    public int getFontColor() {
        return fontColor;
    }


    /**
     * sets font color
     * @param argb1
     */
    public void setFontColor(final int argb1) {
        this.fontColor = argb1;
    }

    /**
     * automatic size flag
     * @return The boolean size flag
     */
    public boolean isAutoSize() {
        // autoSize starts true.
        return autoSize;
    }


    /**
     * sets The boolean size flag
     * @param autoSize1
     */
    public void setAutoSize(final boolean autoSize1) {
        this.autoSize = autoSize1;
    }


    /**
     * Horizontal code
     * @return horizontal code
     */
    public char getHorizontalCode() {
        // horizontalCode and alignCode start as the same char, 0x0041, while verticalCode starts
        // as 0x0042.
        return horizontalCode;
    }

    /**
     * sets horizontal code
     * @param horizontalAlign horizontal code
     */
    public void setHorizontalCode(final char horizontalAlign) {
        this.horizontalCode = horizontalAlign;
    }

    /**
     * Vertical code
     * @return vertical code
     */
    public char getVerticalCode() {
        return verticalCode;
    }

    /**
     * sets vertical code
     * @param verticalCode vertical code
     */
    public void setVerticalCode(final char verticalCode) {
        this.verticalCode = verticalCode;
    }

    /**
     * Align code
     * @return align code
     */
    public char getAlignCode() {
        return alignCode;
    }

    /**
     * sets align code
     * @param alignCode align code
     */
    public void setAlignCode(final char alignCode) {
        this.alignCode = alignCode;
    }

    /**
     * Is text bold?
     * @return boolean bold text flag
     */
    public boolean isBold() {
        // bold is declared here because BaseStyle carries italic but no bold.
        return bold;
    }

    /**
     * sets bold text flag
     * @param bold1 boolean bold text flag
     */
    public void setBold(final boolean bold1) {
        this.bold = bold1;
    }

    /**
     * @return the guard bars flag
     */
    public boolean isGuardBars() {
        // guardBars is separate from the inherited visible flag, so setGuardBars leaves
        // isVisible() unchanged.
        return guardBars;
    }


    /**
     * sets the guard bars flag
     * @param guardBars1 the guard bars flag
     */
    public void setGuardBars(final boolean guardBars1) {
        this.guardBars = guardBars1;
    }


    /**
     * Get scale factor
     * @return scale factor
     */
    public float getScale() {
        // scale starts at 1.0F and accepts zero or negative values.
        return scale;
    }


    /**
     * sets scaling factor
     * @param scale1
     */
    public void setScale(final float scale1) {
        this.scale = scale1;
    }


    /**
     * Get minimum width of text
     * @return minimum width
     */
    public float getMinWidth() {
        // The defaults keep min below max (width 0.25 to 0.8, height 0.125 to 0.5), but no setter
        // enforces min ≤ max.
        return minWidth;
    }


    /**
     * set minimum width of text
     * @param minWidth1 minimum width
     */
    public void setMinWidth(final float minWidth1) {
        this.minWidth = minWidth1;
    }


    /**
     * Get minimum height of text
     * @return minimum height
     */
    public float getMinHeight() {
        return minHeight;
    }

    /**
     * set minimum height of text
     * @param minHeight minimum height
     */
    public void setMinHeight(final float minHeight) {
        this.minHeight = minHeight;
    }


    /**
     * Get maximum width of text
     * @return maximum width
     */
    public float getMaxWidth() {
        return maxWidth;
    }


    /**
     * set maximum width of text
     * @param maxWidth1 maximum width
     */
    public void setMaxWidth(final float maxWidth1) {
        this.maxWidth = maxWidth1;
    }


    /**
     * Get maximum height of text
     * @return maximum height
     */
    public float getMaxHeight() {
        return maxHeight;
    }


    /**
     * set maximum height of text
     * @param maxHeight
     */
    public void setMaxHeight(final float maxHeight) {
        this.maxHeight = maxHeight;
    }


    /**
     * Is text strikethrough?
     * @return strikethrough state
     */
    public boolean isStrikethrough() {
        return strikethrough;
    }


    /**
     * set strikethrough state of a text
     * @param strikeThrough1 strikethrough state
     */
    public void setStrikethrough(final boolean strikeThrough1) {
        this.strikethrough = strikeThrough1;
    }


    /**
     * @return the five-digit supplement flag
     */
    public boolean isFiveDigitSupplement() {
        // fiveDigitSupplement is separate from the inherited wrap flag.
        return fiveDigitSupplement;
    }


    /**
     * sets the five-digit supplement flag
     * @param fiveDigitSupplement1 the five-digit supplement flag
     */
    public void setFiveDigitSupplement(final boolean fiveDigitSupplement1) {
        this.fiveDigitSupplement = fiveDigitSupplement1;
    }


    /**
     * Separator
     * @return separator character
     */
    public char getSeparator() {
        // separator starts as the char 0x31.
        return separator;
    }


    /**
     * set separator character
     * @param separator1 separator character
     */
    public void setSeparator(final char separator1) {
        this.separator = separator1;
    }


    /**
     * Get text property
     * @return text
     */
    public String getText() {
        // text is separate from the inherited name and label fields.
        return text;
    }


    /**
     * set text property
     * @param text1 text
     */
    public void setText(final String text1) {
        this.text = text1;
    }


    /**
     * Is text multline?
     * @return multline state
     */
    public boolean isMultiline() {
        // multiline starts false and is independent of fiveDigitSupplement.
        return multiline;
    }


    /**
     * set multiline text property
     * @param multiline1 multiline text state
     */
    public void setMultiline(final boolean multiline1) {
        this.multiline = multiline1;
    }


}
