/*
 * Collects one theme's border, font, color, checkbox and print settings as mutable fields with
 * getters and setters; nothing is checked or derived after construction. Most color fields are
 * ints built at construction by ArgbColor.toArgb() from an AWT Color constant or an RGB triple,
 * and two are taken from the Swing UIManager defaults. ThemeLibraryWriter reads an instance
 * through getStorage() and writes all fields except fontBytes and colorGray as child elements of a
 * Theme. Embedded font data goes out separately, from the library's font map.
 */
package com.beltavia.jtax.e.a.model;

import com.beltavia.jtax.e.c.style.ArgbColor;

import java.awt.Color;

import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThemeInfo
{
    private static final Logger logger = LoggerFactory.getLogger(ThemeInfo.class);

    /**
     * Declared as a byte, like fontStyle, fontSize and borderWidth, so it can only hold -128 to
     * 127.
     */
    private byte borderStyle = 0;
    private String name = "Default";
    /**
     * The four border colors are computed from AWT Color constants each time a ThemeInfo is built;
     * each has its own setter, and nothing ties one to another.
     */
    private int colorBorderDefault = new ArgbColor(Color.LIGHT_GRAY).toArgb();
    private int colorBorderMouseOver = new ArgbColor(Color.BLACK).toArgb();
    private int colorBorderFocus = new ArgbColor(Color.BLUE).toArgb();
    private int colorBorderError = new ArgbColor(Color.RED).toArgb();
    private byte borderWidth = 1;
    /**
     * Off by default; ThemeLibraryWriter reads it through getHasFadingBorder() and writes true or
     * false.
     */
    private boolean hasFadingBorder = false;

    // ----------- font settings ---------------
    private String fontName = "SansSerif";
    private byte fontStyle = 0;
    /**
     * Defaults to 10. Since the field is a byte, a caller that casts a larger size wraps around:
     * (byte) 200 is stored, and later written, as -56.
     */
    private byte fontSize = 10;
    /**
     * fontEmbedded and fontId sit beside fontName but are never checked against it or against
     * fontBytes; each is set and read on its own.
     */
    private boolean fontEmbedded = false;
    private int fontId = 0;
    /**
     * Starts null. The setter keeps the caller's array itself and the getter returns that same
     * array, so a change made through either reference is visible in the theme.
     */
    private byte[] fontBytes = null;

    /**
     * The per-platform font names start as empty text, while fontName starts as the Java logical
     * font SansSerif.
     */
    private String fontNameWin = "";
    private String fontNameMac = "";
    private String fontNameUnix = "";
    //------------------------------------------

    private boolean squeezeText = true;
    /**
     * Background and foreground colors come in pairs for the plain, manual, calc, read-only and
     * comment variants; every pair starts with fixed values, and each color can be set on its own.
     */
    private int backColor = new ArgbColor(230,240,251).toArgb();// 0xE6 F0 FB
    private int foreColor = new ArgbColor(Color.BLUE).toArgb();
    private int manualBackColor = new ArgbColor(255,255,128).toArgb();// 0xFF FF 80
    private int manualForeColor = new ArgbColor(Color.RED).toArgb();

    /**
     * Starts from the same RGB triple as manualBackColor but is a separate int, so changing one
     * leaves the other as it was.
     */
    private int calcBackColor = new ArgbColor(255,255,128).toArgb();// 0xFF FF 80
    private int calcForeColor = new ArgbColor(Color.BLUE).toArgb();
    private int readOnlyBackColor = new ArgbColor(Color.WHITE).toArgb();
    private int readOnlyForeColor = new ArgbColor(Color.BLUE).toArgb();
    private int commentBackColor = new ArgbColor(187,237,187).toArgb();   // 0xBB ED BB
    private int commentForeColor = new ArgbColor(Color.BLUE).toArgb();
    private int colorGray = new ArgbColor(Color.GRAY).toArgb();
    /**
     * Starts true and is written as true or false; nothing here links it to the background colors.
     */
    private boolean opaque = true;
    /**
     * Taken from UIManager when the object is constructed, so the default follows the look and
     * feel installed at that moment. Instances created under different look and feels can start
     * with different values; selectedTextColor is set the same way.
     */
    private int selectionColor = new ArgbColor(UIManager.getColor("textHighlight")).toArgb();
    private int selectedTextColor = new ArgbColor(UIManager.getColor("textHighlightText")).toArgb();
    /**
     * Stored as plain text and written unchanged; nothing here checks that it is a valid date
     * pattern.
     */
    private String formatDate = "dd.MM.yyyy";
    /**
     * The current-row fill and its border start equal, while the selected-row fill and border
     * start from different triples; all four are independent afterwards.
     */
    private int colorTableCurrentRow = new ArgbColor(255,217,170).toArgb();
    private int colorTableCurrentRowBorder = new ArgbColor(255,217,170).toArgb();
    private int colorTableSelectedRow = new ArgbColor(182,202,234).toArgb();
    private int colorTableSelectedRowBorder = new ArgbColor(97,142,210).toArgb();
    private int colorSelectorNeutral = new ArgbColor(239,235,222).toArgb();
    private int colorSelectorCurrent = new ArgbColor(255,192,111).toArgb();
    private int colorSelectorSelected = new ArgbColor(0,63,144).toArgb();
    /**
     * Only checkboxAsCross starts true. Each of the three setters changes just its own flag, so
     * nothing here prevents several, or none, from being true at once.
     */
    private boolean checkboxAsCross = true;
    private boolean checkboxAsCheckmark = false;
    private boolean checkboxAsRectangle = false;

    /**
     * Both print flags start false; colorPrintBorder and widthPrintBorder keep their values
     * whether or not printBorder is on.
     */
    private boolean printBackground = false;
    private boolean printBorder = false;
    private int colorPrintBorder = new ArgbColor(Color.BLACK).toArgb();
    /**
     * Default 0.3f, which String.valueOf in ThemeLibraryWriter renders as 0.3.
     */
    private float widthPrintBorder = 0.3f;

    public byte getBorderStyle()
    {
        return borderStyle;
    }

    public void setBorderStyle(byte borderStyle)
    {
        this.borderStyle = borderStyle;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Stores null as given; ThemeLibraryWriter then writes the text null, because it passes the
     * name through String.valueOf.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public int getColorBorderDefault()
    {
        return colorBorderDefault;
    }

    public void setColorBorderDefault(int colorBorderDefault)
    {
        this.colorBorderDefault = colorBorderDefault;
    }

    public int getColorBorderMouseOver()
    {
        return colorBorderMouseOver;
    }

    public void setColorBorderMouseOver(int colorBorderMouseOver)
    {
        this.colorBorderMouseOver = colorBorderMouseOver;
    }

    public int getColorBorderFocus()
    {
        return colorBorderFocus;
    }

    public void setColorBorderFocus(int colorBorderFocus)
    {
        this.colorBorderFocus = colorBorderFocus;
    }

    public int getColorBorderError()
    {
        return colorBorderError;
    }

    public void setColorBorderError(int colorBorderError)
    {
        this.colorBorderError = colorBorderError;
    }

    public byte getBorderWidth()
    {
        return borderWidth;
    }

    public void setBorderWidth(byte borderWidth)
    {
        this.borderWidth = borderWidth;
    }

    public boolean getHasFadingBorder()
    {
        return hasFadingBorder;
    }

    public void setHasFadingBorder(boolean hasFadingBorder)
    {
        this.hasFadingBorder = hasFadingBorder;
    }

    public String getFontName()
    {
        return fontName;
    }

    /**
     * No check that the font exists; the name is kept and written as given, and null becomes the
     * text null in the output.
     */
    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public byte getFontStyle()
    {
        return fontStyle;
    }

    public void setFontStyle(byte fontStyle)
    {
        this.fontStyle = fontStyle;
    }

    public byte getFontSize()
    {
        return fontSize;
    }

    /**
     * Accepts any byte, including zero and negative sizes.
     */
    public void setFontSize(byte fontSize)
    {
        this.fontSize = fontSize;
    }

    public boolean isFontEmbedded()
    {
        return fontEmbedded;
    }

    public void setFontEmbedded(boolean fontEmbedded)
    {
        this.fontEmbedded = fontEmbedded;
    }

    public int getFontId()
    {
        return fontId;
    }

    public void setFontId(int fontId)
    {
        this.fontId = fontId;
    }

    public byte[] getFontBytes()
    {
        return fontBytes;
    }

    /**
     * No copy is taken (see the field); passing null sets the field back to its initial null.
     */
    public void setFontBytes(byte[] fontBytes)
    {
        this.fontBytes = fontBytes;
    }

    public String getFontNameWin()
    {
        return fontNameWin;
    }

    public void setFontNameWin(String fontNameWin)
    {
        this.fontNameWin = fontNameWin;
    }

    public String getFontNameMac()
    {
        return fontNameMac;
    }

    public void setFontNameMac(String fontNameMac)
    {
        this.fontNameMac = fontNameMac;
    }

    public String getFontNameUnix()
    {
        return fontNameUnix;
    }

    public void setFontNameUnix(String fontNameUnix)
    {
        this.fontNameUnix = fontNameUnix;
    }

    public boolean isSqueezeText()
    {
        return squeezeText;
    }

    public void setSqueezeText(boolean squeezeText)
    {
        this.squeezeText = squeezeText;
    }

    public int getBackColor()
    {
        return backColor;
    }

    /**
     * Takes any int, with no check on its components; the same holds for every color setter in
     * this class.
     */
    public void setBackColor(int backColor)
    {
        this.backColor = backColor;
    }

    public int getForeColor()
    {
        return foreColor;
    }

    public void setForeColor(int foreColor)
    {
        this.foreColor = foreColor;
    }

    public int getManualBackColor()
    {
        return manualBackColor;
    }

    public void setManualBackColor(int manualBackColor)
    {
        this.manualBackColor = manualBackColor;
    }

    public int getManualForeColor()
    {
        return manualForeColor;
    }

    public void setManualForeColor(int manualForeColor)
    {
        this.manualForeColor = manualForeColor;
    }

    public int getCalcBackColor()
    {
        return calcBackColor;
    }

    public void setCalcBackColor(int calcBackColor)
    {
        this.calcBackColor = calcBackColor;
    }

    public int getCalcForeColor()
    {
        return calcForeColor;
    }

    public void setCalcForeColor(int calcForeColor)
    {
        this.calcForeColor = calcForeColor;
    }

    public int getReadOnlyBackColor()
    {
        return readOnlyBackColor;
    }

    public void setReadOnlyBackColor(int readOnlyBackColor)
    {
        this.readOnlyBackColor = readOnlyBackColor;
    }

    public int getReadOnlyForeColor()
    {
        return readOnlyForeColor;
    }

    public void setReadOnlyForeColor(int readOnlyForeColor)
    {
        this.readOnlyForeColor = readOnlyForeColor;
    }

    public int getCommentBackColor()
    {
        return commentBackColor;
    }

    public void setCommentBackColor(int commentBackColor)
    {
        this.commentBackColor = commentBackColor;
    }

    public int getCommentForeColor()
    {
        return commentForeColor;
    }

    public void setCommentForeColor(int commentForeColor)
    {
        this.commentForeColor = commentForeColor;
    }

    public int getColorGray()
    {
        return colorGray;
    }

    public void setColorGray(int colorGray)
    {
        this.colorGray = colorGray;
    }

    public boolean isOpaque()
    {
        return opaque;
    }

    public void setOpaque(boolean opaque)
    {
        this.opaque = opaque;
    }

    public int getSelectionColor()
    {
        return selectionColor;
    }

    public void setSelectionColor(int selectionColor)
    {
        this.selectionColor = selectionColor;
    }

    public int getSelectedTextColor()
    {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor)
    {
        this.selectedTextColor = selectedTextColor;
    }

    public String getFormatDate()
    {
        return formatDate;
    }

    /**
     * A null pattern is stored as is and written as the text null.
     */
    public void setFormatDate(String formatDate)
    {
        this.formatDate = formatDate;
    }

    public int getColorTableCurrentRow()
    {
        return colorTableCurrentRow;
    }

    public void setColorTableCurrentRow(int colorTableCurrentRow)
    {
        this.colorTableCurrentRow = colorTableCurrentRow;
    }

    public int getColorTableCurrentRowBorder()
    {
        return colorTableCurrentRowBorder;
    }

    public void setColorTableCurrentRowBorder(int colorTableCurrentRowBorder)
    {
        this.colorTableCurrentRowBorder = colorTableCurrentRowBorder;
    }

    public int getColorTableSelectedRow()
    {
        return colorTableSelectedRow;
    }

    public void setColorTableSelectedRow(int colorTableSelectedRow)
    {
        this.colorTableSelectedRow = colorTableSelectedRow;
    }

    public int getColorTableSelectedRowBorder()
    {
        return colorTableSelectedRowBorder;
    }

    public void setColorTableSelectedRowBorder(int colorTableSelectedRowBorder)
    {
        this.colorTableSelectedRowBorder = colorTableSelectedRowBorder;
    }

    public int getColorSelectorNeutral()
    {
        return colorSelectorNeutral;
    }

    public void setColorSelectorNeutral(int colorSelectorNeutral)
    {
        this.colorSelectorNeutral = colorSelectorNeutral;
    }

    public int getColorSelectorCurrent()
    {
        return colorSelectorCurrent;
    }

    public void setColorSelectorCurrent(int colorSelectorCurrent)
    {
        this.colorSelectorCurrent = colorSelectorCurrent;
    }

    public int getColorSelectorSelected()
    {
        return colorSelectorSelected;
    }

    public void setColorSelectorSelected(int colorSelectorSelected)
    {
        this.colorSelectorSelected = colorSelectorSelected;
    }

    public boolean isCheckboxAsCross()
    {
        return checkboxAsCross;
    }

    public void setCheckboxAsCross(boolean checkboxAsCross)
    {
        this.checkboxAsCross = checkboxAsCross;
    }

    public boolean isCheckboxAsCheckmark()
    {
        return checkboxAsCheckmark;
    }

    public void setCheckboxAsCheckmark(boolean checkboxAsCheckmark)
    {
        this.checkboxAsCheckmark = checkboxAsCheckmark;
    }

    public boolean isCheckboxAsRectangle()
    {
        return checkboxAsRectangle;
    }

    public void setCheckboxAsRectangle(boolean checkboxAsRectangle)
    {
        this.checkboxAsRectangle = checkboxAsRectangle;
    }

    public boolean isPrintBackground()
    {
        return printBackground;
    }

    public void setPrintBackground(boolean printBackground)
    {
        this.printBackground = printBackground;
    }

    public boolean isPrintBorder()
    {
        return printBorder;
    }

    public void setPrintBorder(boolean printBorder)
    {
        this.printBorder = printBorder;
    }

    public int getColorPrintBorder()
    {
        return colorPrintBorder;
    }

    public void setColorPrintBorder(int colorPrintBorder)
    {
        this.colorPrintBorder = colorPrintBorder;
    }

    public float getWidthPrintBorder()
    {
        return widthPrintBorder;
    }

    /**
     * Zero or negative widths are stored without complaint.
     */
    public void setWidthPrintBorder(float widthPrintBorder)
    {
        this.widthPrintBorder = widthPrintBorder;
    }
}
