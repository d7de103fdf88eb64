/*
 * Works out the text a column control should show for a list setting and paints it, either as one
 * aligned string or, in boxing mode, one character per box. resolveText picks a list entry by
 * index from display values, values or the column's own items, then maps it case-insensitively
 * onto the column's items. paintSpacedChars spreads text over the boxes from the left, or from the
 * right for number columns. paintField and resolveText apply the same skip rule to enabled
 * settings.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint text fields to a graphics context.
 * <br>
 * <code>
 * TextFieldRenderer renderer = new TextFieldRenderer(this.graphics, this.control);<br>
 * renderer.paintField(textSetting);
 * </code>
 *
 */
public class TextFieldRenderer extends StyledPainter {
    private static final Logger LOG = LoggerFactory.getLogger(TextFieldRenderer.class);

    public TextFieldRenderer(Graphics graphics, ColumnControl control) {
        super(graphics, control);
    }

    public TextFieldRenderer(Graphics graphics, ColumnControl control, boolean alpha) {
        super(graphics, control, alpha);
    }

    public TextFieldRenderer(Graphics graphics, ColumnControl model, Barcode options) {
        super(graphics, model, options);
    }

    protected ColumnControl getColumnControl() {
        return (ColumnControl) getElement();
    }

    public void paintField(ListSetting listSetting) {
        // An enabled setting is skipped unless it allows multiple selections on a column that is
        // not an editable combo; disabled settings go on to be painted.
        if (listSetting.isEnabled()) {
            if (listSetting.isMultiple()) {
                if (getColumnControl().isEditableCombo()) {
                    return;
                }
            } else {
                return;
            }
        }
        if (getColumnControl().isBoxingMode()) {
            paintSpacedChars(resolveText(listSetting), getEmphasizedFont(listSetting));
        } else {
            paintCenteredChars(listSetting);
        }
    }

    private void paintSpacedChars(String text, Font boldFont) {
        ColumnControl model = getColumnControl();
        Rectangle2D bounds = model.getBounds();
        final float[] xOffsets = model.getBoxingX();
        final float[] unitWidths = model.getBoxingWidth();
        Graphics2D g = (Graphics2D) getGraphics().create();
        // Number columns fill the boxes from the right and other text fills from the left; the
        // widths array is read at the offsets' indices.
        String[] charArray = (model.isNumberValue()) ? splitRight(xOffsets.length, text) : splitLeft(xOffsets.length, text);
        for (int i = 0; i < xOffsets.length; i++) {
            if (charArray[i] != null) {
                Rectangle2D.Double bounds2 = new Rectangle2D.Double(bounds.getX() + xOffsets[i], bounds.getY(), unitWidths[i], bounds.getHeight());
                TextRenderer2.drawAligned(g, bounds2, charArray[i], boldFont, 0);
            }
        }
        g.dispose();
    }

    private void paintCenteredChars(ListSetting mes) {
        ColumnControl model = getColumnControl();
        String text = resolveText(mes);
        // Number columns use alignment 11 and others use 10, the same choice paintBarText makes.
        int alignment = (model.isNumberValue()) ? 11 : 10;
        Font boldFont = getEmphasizedFont(mes);
        TextRenderer2.drawAligned(getGraphics(), model.getBounds(), text, boldFont, alignment);
    }

    private String resolveText(ListSetting listSetting) {
        ColumnControl model = getColumnControl();
        if (listSetting.isEnabled()) {
            if (listSetting.isMultiple()) {
                if (model.isEditableCombo()) {
                    return "";
                }
            } else {
                return "";
            }
        }
        String fieldValue = "";
        // Only a multiple setting whose max count is not -1 picks from a list. Its index is max
        // count - 1, or, for a sorted setting, one less than the format's position when indexOf
        // finds it; max count 3 gives index 2, and a sorted format found at 4 gives 3.
        if (listSetting.isMultiple() && listSetting.getMaxCount() != -1) {
            int idx = listSetting.getMaxCount() - 1;
            if (listSetting.isSorted()) {
                int i = listSetting.indexOf(listSetting.getFormat());
                if (i != -1) {
                    idx = i - 1;
                }
            }
            String[] list;
            // Display values win unless the column shows raw values. An index outside a list falls
            // through to the next source, ending at the column's items or the format.
            if (!model.isShowValues() && listSetting.getDisplayValues() != null && idx >= 0 && idx < listSetting.getDisplayValues().length) {
                list = listSetting.getDisplayValues();
                fieldValue = list[idx];
            } else if (listSetting.getValues() != null && idx >= 0 && idx < listSetting.getValues().length) {
                list = listSetting.getValues();
                fieldValue = list[idx];
            } else {
                if (model.getMaxItemCount() > 0) {
                    fieldValue = lookupText(idx);
                } else {
                    fieldValue = listSetting.getFormat();
                }
                if (fieldValue == null) {
                    fieldValue = "";
                }
            }
        } else {
            fieldValue = listSetting.getFormat();
        }
        if (TextUtils.isBlank(fieldValue)) {
            return "";
        }
        // match the value case-insensitively against the listed items
        if (!model.isEditableCombo() && model.getItems() != null) {
            // Returns the item's own spelling, so "yes" against the item "Yes" gives "Yes"; with
            // no match the value is returned as it was.
            final String[] itemList = model.getItems();
            for (int i = 0; i < itemList.length; i++) {
                if (fieldValue.equalsIgnoreCase(itemList[i])) {
                    return itemList[i];
                }
            }
            return fieldValue;
        }
        return fieldValue;
    }

    private String lookupText(int index) {
        final String[] values = getColumnControl().getValues();
        final String[] displayValues = getColumnControl().getItems();
        
        // Uses the column's items unless the column shows values or has no items; an index out of
        // range gives an empty string.
        if (!getColumnControl().isShowValues() && displayValues != null) {
            return (index >= 0 && index < displayValues.length) ? displayValues[index] : "";
        } 
        return (index >= 0 && index < values.length) ? values[index] : "";
    }

    /**
     * Puts one character per column from the left; extra characters are dropped and trailing
     * columns stay null, so 4 columns and "ab" give a, b, null, null. Null text gives all nulls.
     */
    public static String[] splitLeft(int charCount, String squeezedText) {
        if (squeezedText == null) {
            squeezedText = "";
        }
        String[] charColumns = new String[charCount];
        int textIndex = 0;
        int textLength = squeezedText.length();
        for (int columnIndex = 0; columnIndex < charCount && textIndex < textLength; columnIndex++) {
            charColumns[columnIndex] = squeezedText.substring(textIndex, textIndex + 1);
            textIndex++;
        }
        return charColumns;
    }

    /**
     * Mirrors splitLeft but fills from the last column, so 5 columns and "42" give null, null,
     * null, 4, 2; text longer than the columns loses its leading characters.
     */
    public static String[] splitRight(int charCount, String squeezedText) {
        if (squeezedText == null) {
            squeezedText = "";
        }
        String[] charColumns = new String[charCount];
        int textIndex = squeezedText.length();
        for (int columnIndex = charCount - 1; columnIndex >= 0 && textIndex > 0; columnIndex--) {
            charColumns[columnIndex] = squeezedText.substring(textIndex - 1, textIndex);
            textIndex--;
        }
        return charColumns;
    }

    /**
     * Only a disabled setting with a non-blank caption is painted. Combed fields spread the
     * caption over their cells as a listed value: a number column's from the last cell.
     */
    public void paintBarText(CaptionSetting csm) {
        if (csm.isEnabled()) {
            return;
        }
        String text = csm.getCaption();
        if (!TextUtils.isNotBlank(text)) {
            return;
        }
        Font boldFont = getEmphasizedFont(csm);
        ColumnControl model = getColumnControl();
        if (model.isBoxingMode()) {
            paintSpacedChars(text, boldFont);
        } else {
            int alignment = (model.isNumberValue()) ? 11 : 10;
            TextRenderer2.drawAligned(getGraphics(), model.getBounds(), text, boldFont, alignment);
        }
    }

    @Override
    protected AbstractControl getModel() {
        return getColumnControl();
    }
}
