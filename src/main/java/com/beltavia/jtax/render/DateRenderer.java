/*
 * Formats a date setting's date and paints it into a value cell, either as one aligned string or,
 * in boxing mode, digit by digit into the cell's columns. The mask comes from the setting when
 * time is included. Otherwise it comes from the cell, then from the pattern set on this renderer,
 * then from the locale's short date format.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ValueCell;
import com.beltavia.jtax.settings.DateSetting;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint a date to a graphics context. <br>
 * <code>
 * DateRenderer renderer = new DateRenderer(this.graphics, this.control); <br>
 * renderer.setPattern(pattern);<br>
 * renderer.paintDate(dateSetting);
 * </code> 
 *
 */
public class DateRenderer extends StyledPainter {
    private static final Logger LOG = LoggerFactory.getLogger(DateRenderer.class);

    /**
     * Fallback mask, used only when the cell has no date format of its own; if this is null too,
     * the locale's short date format is used.
     */
    private String pattern;

    public DateRenderer(Graphics graphics, ValueCell dateControl) {
        super(graphics, dateControl);
    }

    public DateRenderer(Graphics graphics, ValueCell model, boolean alpha) {
        super(graphics, model, alpha);
    }

    public DateRenderer(Graphics graphics, ValueCell model, Barcode options) {
        super(graphics, model, options);
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    protected ValueCell getValueCell() {
        return (ValueCell) getElement();
    }

    public void paintDate(DateSetting dateSetting) {
        // An enabled setting or a missing date paints nothing.
        if (dateSetting.isEnabled() || dateSetting.getDate()==null) {
            return;
        }
        String dateMask;
        if (dateSetting.isTimeIncluded()) {
            dateMask = new SimpleDateFormat(dateSetting.getDateFormat()).format(dateSetting.getDate());
        } else {
            dateMask = getValueCell().getDateFormat();
            if(dateMask==null || dateMask.length()==0){
                dateMask = getPattern();
            }
            SimpleDateFormat dateFormat = (dateMask != null) ? new SimpleDateFormat(dateMask) : (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT);
            dateMask = dateFormat.format(dateSetting.getDate());
        }
        Font boldFont = getEmphasizedFont(dateSetting);
        if (getValueCell().isBoxingMode()) {
            paintDigits(dateMask, boldFont);
        } else {
            TextRenderer2.drawAligned(getGraphics(), getValueCell().getBounds(), dateMask, boldFont, getValueCell().getAlignmentH());
        }
    }

    /**
     * Keeps only the digits and puts one per column from the left; extra digits are dropped and
     * unused columns stay null. For example, 5 columns and "3-1-7" give 3, 1, 7, null, null.
     */
    public static String[] splitDigits(int charCount, String squeezedText) {
        String[] charColumns = new String[charCount];
        String justDigits = squeezedText.replaceAll("[^\\d]", "");
        int textIndex = 0;
        int textLength = justDigits.length();
        for (int columnIndex = 0; columnIndex < charCount && textIndex < textLength; columnIndex++) {
            charColumns[columnIndex] = justDigits.substring(textIndex, textIndex + 1);
            textIndex++;
        }
        return charColumns;
    }

    private void paintDigits(String text, Font boldFont) {
        Rectangle2D bounds = getValueCell().getBounds();
        final float[] xOffsets = getValueCell().getOffsets();
        final float[] unitWidths = getValueCell().getScale();
        Graphics2D g = (Graphics2D) getGraphics().create();
        // The offsets array sets the column count, and the widths array is read at the same
        // indices, so it must be at least as long. Null columns are skipped, so a short text
        // leaves the right-hand cells blank.
        String[] charArray = splitDigits(xOffsets.length, text);
        for (int i = 0; i < xOffsets.length; i++) {
            if (charArray[i] != null) {
                Rectangle2D.Double bounds2 = new Rectangle2D.Double(bounds.getX() + xOffsets[i], bounds.getY(), unitWidths[i], bounds.getHeight());
                TextRenderer2.drawAligned(g, bounds2, charArray[i], boldFont, 0);
            }
        }
        g.dispose();
    }

    @Override
    protected AbstractControl getModel() {
        return getValueCell();
    }

}
