/*
 * Lays out and paints a printed listing of a table control's rows. computePageLayout estimates how
 * many rows fit on a page and how many pages are needed from font heights and the row height.
 * printPage works on a clone of the table: it hides controls the page may not show, rebuilds the
 * column list, measures the row height, and draws the title, caption header and grid. It then
 * places each column's controls, hands row painting to ListingRenderer, and on the last page
 * paints a totals footer through printCell. The static helpers resolve texts from the "TaxData"
 * and "Framework" bundles and decide whether a listing is needed at all.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.pdf.dedupe.PdfGraphics;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BarCodeElement;
import com.beltavia.jtax.barcode.BarCodeProperties;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.barcode.FormulaProperties;
import com.beltavia.jtax.barcode.LineElement;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.OvalBorderShape;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.TextField;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.barcode.ValueCell;
import com.beltavia.jtax.render.Barcode;
import com.beltavia.jtax.render.BarcodePainter;
import com.beltavia.jtax.render.BarcodeRenderer;
import com.beltavia.jtax.form.render.CaptionRenderer;
import com.beltavia.jtax.render.ContainerRenderer;
import com.beltavia.jtax.render.DataPainter;
import com.beltavia.jtax.render.DateRenderer;
import com.beltavia.jtax.render.TextPainter2;
import com.beltavia.jtax.form.render.LineRenderer;
import com.beltavia.jtax.render.MarkRenderer;
import com.beltavia.jtax.render.NumberCellPainter;
import com.beltavia.jtax.render.EllipseBorderPainter;
import com.beltavia.jtax.render.ShapePainter;
import com.beltavia.jtax.render.ShapeRenderer;
import com.beltavia.jtax.render.StyledPainter;
import com.beltavia.jtax.form.render.TextCellRenderer;
import com.beltavia.jtax.render.TextElementPainter;
import com.beltavia.jtax.render.TextFieldRenderer;
import com.beltavia.jtax.render.TextPainter;
import com.beltavia.jtax.barcode.view.RenderCache;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.EntryCounter;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances carry only the three rendering options below. Every per-table value is passed into
 * printCell and printPage on each call, so one printer can serve several tables.
 */
public class TablePrinter {

    /**
     * Used for the warnings that printCell, isCellHidden and printPage write instead of throwing.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TablePrinter.class.getName());
    /**
     * Passed to the cell painters as their usePrintColor flag, to RenderCache when the title font
     * is looked up, and on to ListingRenderer.
     */
    private final boolean printMode;
    /**
     * Used directly only by the PDF417 painter (control type 13); otherwise it is forwarded to
     * ListingRenderer.
     */
    private final double scaleFactor;
    /**
     * Not final, because setFastDraw can change it between pages. In printCell it chooses the
     * image path for QR controls unless the target is PdfGraphics.
     */
    private boolean fastDraw;

    /**
     * Stores the options as given; nothing is validated here.
     */
    public TablePrinter(boolean printMode, double scaleFactor, boolean fastDraw) {
        this.printMode = printMode;
        this.scaleFactor = scaleFactor;
        this.fastDraw = fastDraw;
    }

    /**
     * Returns PageSize(rowsPerPage, maxRowsPerPage). The value in rowsPerPage is ceil(rows /
     * maxRowsPerPage), the number of pages needed. It measures fonts with an identity
     * FontRenderContext, not a device one, so its heights can differ slightly from the font
     * metrics printPage uses.
     */
    static PageSize computePageLayout(LocalizedResources resources, AppController controller, Rectangle2D rect,
            TableControl2 table, ChoiceField choiceField) {
        // Works on a clone, because hideFilteredControls and the control lookups below run against
        // this copy.
        TableControl2 controlClone = (TableControl2) table.clone();

        FieldWidget fieldWidget = choiceField.getOptions();
        int maxRows = choiceField.getRowCount();
        // One row beyond the choice field's rows is counted. This matches the rowCount + 1 used
        // for the height check in printPage.
        maxRows++;

        // Unless phantom rows are stored, the table is configurable, or a full listing is asked
        // for, the rows already shown in the table on the form are taken out. With the
        // print-only-listing flag, one fewer row is taken out. Example: 20 rows + 1 = 21, 5
        // visible rows, flag off gives 16 rows to list.
        if (!controlClone.isStorePhantomFlag() && !controlClone.isConfigureTable()) {
            if (!choiceField.isFullListing()) {
                maxRows -= controlClone.getVisibleRows() - (controlClone.isPrintOnlyListingFlag() ? 1 : 0);
            }
        }

        Rectangle2D bounds = rect;
        // The auxiliary codes C and D pick the children whose fonts set the caption and value line
        // heights. A null lookup falls back to child 0.
        AbstractControl captionLine = controlClone.getChild(controlClone.getAuxCodeC());
        AbstractControl valueLine = controlClone.getChild(controlClone.getAuxCodeD());
        if (captionLine == null) {
            captionLine = controlClone.getChild(0);
        }
        if (valueLine == null) {
            valueLine = controlClone.getChild(0);
        }
        Barcode captionBarCode = RenderCache.getInstance().getBarcode(captionLine.getControlType());
        Barcode valueBarCode = RenderCache.getInstance().getBarcode(valueLine.getControlType());

        Font captionFont = captionBarCode.getFont();
        Font rowFont = valueBarCode.getFont();
        // The arguments are an identity transform with anti-aliasing on and fractional metrics
        // off. Only the string-bounds heights below depend on it.
        FontRenderContext renderContext = new FontRenderContext(new AffineTransform(), true, false);
        // The sample mixes accented capitals, digits and descenders, so the measured height covers
        // a full line rather than just lowercase text.
        double fontHeight = captionFont.getStringBounds("ÜÜÖÖÄÄ1199qjg", renderContext).getHeight();
        double valueRowHeight = rowFont.getStringBounds("ÜÜÖÖÄÄ1199qjg", renderContext).getHeight();

        Rectangle2D captionRow = rowRect(bounds, fontHeight, 1 + 1);
        Rectangle2D boxRect = new Rectangle2D.Double(bounds.getX(), captionRow.getY(), bounds.getWidth(),
                bounds.getMaxY() - captionRow.getY());
        int maxLines = 0;

        // Rebuilds the column list of the widget before the caption sizes are counted over
        // getCount columns.
        hideFilteredControls(controller, controlClone, choiceField);
        // maxLines is the largest number of entries among the column captions. '|' in a caption
        // has already become a line break through cellText.
        for (int col = 0; col < fieldWidget.getCount(); col++) {
            FieldItem item = fieldWidget.getItemCopy(col);
            String text = cellText(resources, item);
            maxLines = Math.max(maxLines, EntryCounter.countEntries(text));
        }

        // The caption header takes one value-line height more than its tallest caption. Example: 3
        // lines at 12 gives 48.
        double captionHeight = valueRowHeight * (maxLines + 1);
        double totalRowHeight = boxRect.getHeight() - captionHeight;

        // Uses the table's own row height when rows are horizontal, and the caption line height
        // otherwise. A positive row height on the choice field overrides both.
        float rowHeight = controlClone.isHorizontalRows() ? controlClone.getRowHeight() : (float) captionRow.getHeight();
        if (choiceField.getRowHeight() > 0.0F) {
            rowHeight = choiceField.getRowHeight();
        }
        // Only whole rows are counted. If no row fits, this is 0, and the double division below
        // gives infinity, which the int cast turns into Integer.MAX_VALUE.
        int maxRowsPerPage = (int) Math.floor(totalRowHeight / rowHeight);

        int rowsPerPage = (int) Math.ceil(maxRows / (double) maxRowsPerPage);
        // If the last page would hold only one or two rows, two rows are taken from every page to
        // spread them out. Example: 21 rows at 10 per page leaves 1 on page 3; with 8 per page,
        // page 3 gets 5 and the page count stays 3.
        if (maxRows - (maxRowsPerPage * (rowsPerPage - 1)) <= 2) {
            maxRowsPerPage -= 2;
            rowsPerPage = (int) Math.ceil(maxRows / (double) maxRowsPerPage);
        }
        return new PageSize(rowsPerPage, maxRowsPerPage);
    }

    /**
     * A column caption is the item's tooltip, unless the export value is non-blank. In that case
     * the export value is a TaxData key and its resolved text is used. '|' marks line breaks,
     * which EntryCounter later counts.
     */
    private static String cellText(LocalizedResources resources, FieldItem item) {
        String text = item.getToolTip();
        if (TextUtils.isNotBlank(item.getExportValue())) {
            text = lookupTaxData(resources, item.getExportValue());
        }
        text = text.replace('|', '\n');
        return text;
    }

    /**
     * The footer label is the widget alias, or the TaxData text for a non-blank default value.
     * printPage falls back to the WordTotal text when the result is blank.
     */
    private static String rowText(LocalizedResources resources, FieldWidget fieldWidget) {
        String text = fieldWidget.getAlias();
        if (TextUtils.isNotBlank(fieldWidget.getDefaultValue())) {
            text = lookupTaxData(resources, fieldWidget.getDefaultValue());
        }
        return text;
    }

    /**
     * Prefers the options' full name, resolved as a TaxData key, over their plain name. The
     * table's own title is used only when both give null.
     */
    public static String tableTitle(LocalizedResources resources, TableControl2 controlClone, ChoiceField choiceField) {
        String text = choiceField.getOptions().getName();
        if (TextUtils.isNotBlank(choiceField.getOptions().getFullName())) {
            text = lookupTaxData(resources, choiceField.getOptions().getFullName());
        }
        if (text != null) {
            return text;
        }
        return controlClone.getTableTitle();
    }

    /**
     * All tax-data keys in this class are resolved in the "TaxData" bundle through this method.
     */
    public static String lookupTaxData(LocalizedResources resources, String text) {
        return resources.resolveString("TaxData", text);
    }

    /**
     * For each item up to getIndex that has a positive scale, the item is added back to the widget
     * if at least one of its referenced controls is printable, supported by the controller and
     * selected in the choice field. Items with scale 0 or less are never added. printPage calls
     * clearItems first; its column loops then read the result through getCount and getItemCopy.
     */
    static void hideFilteredControls(AppController controller, TableControl2 controlClone, ChoiceField choiceField) {
        List<AbstractControl> controls = controlClone.getSortedControls();
        FieldWidget fieldWidget = choiceField.getOptions();
        for (int col = 0; col < fieldWidget.getIndex(); col++) {
            FieldItem item = fieldWidget.getItemAt(col);
            if (item.getScale() > 0.0) {
                final int[] selectedIndices = item.getSelectedIndices();
                boolean show = false;
                for (int index : selectedIndices) {
                    // Selected indices address the table's sorted control list, so they must stay
                    // within its size.
                    AbstractControl control = controls.get(index);
                    if (control.isPrintable() && controller.isSupported(control)) {
                        if (choiceField.isSelected(index)) {
                            show = true;
                            break;
                        }
                    }
                }
                if (show) {
                    fieldWidget.addItem(item);
                }
            }
        }
    }

    /**
     * The row limit is the larger of the table's output mode and the choice field's minimum rows.
     */
    static int maxRows(TableControl2 controlClone, ChoiceField choiceField) {
        return Math.max(controlClone.getOutputMode(), choiceField.getMinRows());
    }

    static Rectangle2D rowRect(Rectangle2D bounds, double fontHeight, final int i) {
        double y = bounds.getY() + fontHeight * 1.1 * (i - 1);
        return new Rectangle2D.Double(bounds.getX(), y, bounds.getWidth(), fontHeight);
    }

    /**
     * Specifies how many rows are printed. <br>
     * The count comes from the choice field but is limited by the settings of
     * the {@link TableControl2} if the table shows a row header.
     *
     * @param table the table control that defines if the row count is limited
     * @param choiceField see {@link TableControl2}
     *
     * @return the number of rows to print
     */
    public static int pageRowCount(TableControl2 table, ChoiceField choiceField) {
        if (table.isShowRowHeader()) {
            // Only tables with a row header have their row count capped, using the maxRows limit
            // above.
            return choiceField.getLimitedRowCount(maxRows(table, choiceField));
        }
        return choiceField.getRowCount();
    }

    public static boolean needsListing(TableControl2 control, ChoiceField choiceField) {
        // The same decision as shouldPrintListing with paging off.
        return shouldPrintListing(control, choiceField, false);
    }

    /**
     * Returns only <b>true</b> if the listing is required (no matter for what means).<br>
     * In case there is no reason to print a listing then this method returns <b>false</b>.
     *
     * @param control the current table
     * @param choiceField the current field widget
     * @param usePage true if the caller may use paging
     * @return true if there is a reason to print a listing else false
     */
    public static boolean shouldPrintListing(TableControl2 control, ChoiceField choiceField, boolean usePage) {
        // The checks run in this order: a table that is not printable or a field that is not
        // committed never gets a listing, whatever its rows.
        if (!control.isPrintable()) {
            return false;
        }
        if (!choiceField.isCommitted()) {
            return false;
        }
        // A table that grows, produces its own printout or prints only visible rows covers its
        // rows itself, so no listing is made.
        if (control.isAllowGrowth() || control.isCreatesPrintout() || control.isPrintOnlyVisibleRows()) {
            return false;
        }
        if (control.getListingMode() == TableControl2.ListingMode.NO_LISTING) {
            return false;
        }
        // In the hidden-info listing mode, the choice field decides through isRangeSelected. It is
        // given the visible row count and whether the current row's control is required.
        boolean hasHiddenInfo = hasHiddenInfo(control, usePage);
        if (hasHiddenInfo) {
            if (choiceField.isRangeSelected(control.getVisibleRows(), control.isControlRequired(choiceField.getRowIndex()))) {
                return true;
            }
        }
        // A multi-select field with more than one row always gets a listing.
        if (choiceField.isMultiSelect()) {
            if (choiceField.getRowCount() > 1) {
                return true;
            }
        }
        int rows = choiceField.getRowCount();
        // Rows that do not fit into the visible rows force a listing. Example: 6 rows against 5
        // visible returns true.
        if (rows > control.getVisibleRows()) {
            return true;
        }
        // Otherwise a listing needs the table flag or a forced listing, and at least one row.
        if (!control.isPrintListingFlag() && !choiceField.isListingForced()) {
            return false;
        }
        if (rows <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The answer depends only on the listing mode; usePage does not change it.
     */
    static boolean hasHiddenInfo(TableControl2 control, boolean usePage) {
        if (control.getListingMode() == TableControl2.ListingMode.HIDDEN_INFO_OR_EXTRA_ROWS) {
            return true;
        }
        return false;
    }

    /**
     * Builds a "Framework" key of the form "Printing.<key>.text". Example: "Page" becomes
     * "Printing.Page.text".
     */
    static String printingText(LocalizedResources resources, String key) {
        return resources.resolveString("Framework", "Printing." + key+".text");
    }

    /**
     * Resolves the SeeListing printing key.
     */
    public static String seeListingText(LocalizedResources resources) {
        return printingText(resources, "SeeListing");
    }

    /**
     * Resolves the Uebertrag printing key.
     */
    public static String carryOverText(LocalizedResources resources) {
        return printingText(resources, "Uebertrag");
    }

    /**
     * Paints one control's value on a copy of the graphics, so colour and stroke changes do not
     * leak to the caller. The copy is disposed in finally, even on early return. Any exception is
     * logged with the control path and not rethrown, so one bad cell does not stop the page.
     */
    void printCell(LocalizedResources resources, final Graphics2D g2d, AbstractControl control, Setting setting, PrintConfig printConfig,
            String datePattern, boolean inPrintMode, boolean acceptSign, boolean supportsTransparency) {
        Graphics2D xg2d = (Graphics2D) g2d.create();
        try {
            // Zero-width and non-printable controls paint nothing, not even their container.
            if (control.getWidth() <= 0) {
                return;
            }
            if (!control.isPrintable()) {
                return;
            }

            boolean usePrintColor = this.printMode;
            // Without transparency support, static text, shapes, ovals and lines are painted here
            // first. Text (10) and shape (11) controls are painted this way only when there is no
            // setting.
            if (!supportsTransparency) {
                switch (control.getType()) {
                case 10:
                    if (setting == null) {
                        new TextElementPainter(xg2d, (TextElement) control, RenderCache.getInstance().getBarcode(control.getControlType())).paint(resources);
                    }
                    break;
                case 11:
                    if (setting == null) {
                        new ShapeRenderer(xg2d, (FormulaCell) control).render();
                    }
                    break;
                case 16:
                    new EllipseBorderPainter(xg2d, (OvalBorderShape) control).paint();
                    break;
                case 17:
                    new LineRenderer(xg2d, (LineElement) control).render();
                    break;
                }
            }

            // The container is rendered for every control that passed the two checks above,
            // whatever its setting.
            new ContainerRenderer(xg2d, control).render();

            // For a setting that is not enabled, hidden cells stop here. With transparency,
            // default settings also stop, and visible settings stop unless the print configuration
            // includes addresses.
            if (setting != null && !setting.isEnabled()) {
                if (isCellHidden(control, setting)) {
                    return;
                }
                if (supportsTransparency) {
                    if (setting.isDefault()) {
                        return;
                    }
                    if (setting.isVisible()) {
                        if (!printConfig.isAddresses()) {
                            return;
                        }
                    }
                }
            } else {
                // A null or enabled setting stops here, except for a type 6 control in print mode.
                if (control.getType() != 6 || !inPrintMode) {
                    return;
                }
            }

            // Sets the control's default colour before any type-specific painter runs. Each case
            // then paints only when the setting has the expected subclass; a mismatch paints
            // nothing.
            xg2d.setColor(StyledPainter.getDefaultColor(control));
            switch (control.getType()) {
            case 1:
                // a caption
                if (setting instanceof CaptionSetting) {
                    new CaptionRenderer(xg2d, (BoxedTextField) control, usePrintColor).paint((CaptionSetting) setting);
                }
                break;

            case 2:
                // a money cell...
                if (setting instanceof NumberSetting) {
                    // Numbers are formatted with the resources' fallback locale. The sign flag is
                    // passed inverted, as !acceptSign.
                    Locale locale = resources.getFallbackLocale();
                    NumberSetting ns = (NumberSetting) setting;
                    new NumberCellPainter(xg2d, (OutputField) control, usePrintColor).paint(locale, ns, !acceptSign, supportsTransparency);
                }
                break;

            case 3:
                // a text cell
                if (setting instanceof CaptionSetting) {
                    TextField txt = (TextField) control;
                    new TextCellRenderer(xg2d, txt, usePrintColor).paint((CaptionSetting) setting);
                }
                break;

            case 4:
                if (setting instanceof DateSetting) {
                    DateRenderer dr = new DateRenderer(xg2d, (ValueCell) control, usePrintColor);
                    // The caller's date pattern must be set before paintDate.
                    dr.setPattern(datePattern);
                    dr.paintDate((DateSetting) setting);
                }
                break;

            case 5:
                if (setting instanceof CaptionSetting) {
                    new TextPainter2(xg2d, (FormulaProperties) control, usePrintColor).paintLines((CaptionSetting) setting);
                }
                break;
            case 6:
                if (setting instanceof BooleanSetting) {
                    MarkRenderer markRenderer = new MarkRenderer(xg2d, (FormField) control, usePrintColor);
                    markRenderer.paintMark((BooleanSetting) setting);
                }
                break;
            // A list setting fills the field; a caption setting paints its text as bar text.
            case 8:
                if (setting instanceof ListSetting) {
                    TextFieldRenderer textField = new TextFieldRenderer(xg2d, (ColumnControl) control, usePrintColor);
                    textField.paintField((ListSetting) setting);
                } else if (setting instanceof CaptionSetting) {
                    TextFieldRenderer textField = new TextFieldRenderer(xg2d, (ColumnControl) control, usePrintColor);
                    textField.paintBarText((CaptionSetting) setting);
                }
                break;
            case 10:
                if (setting instanceof CaptionSetting) {
                    // The caption is set on the object returned by copy(), not on control itself,
                    // before it is painted.
                    TextElement textElement = (TextElement) control.copy();
                    String text = ((CaptionSetting) setting).getCaption();
                    textElement.setText(text);
                    new TextElementPainter(xg2d, textElement, RenderCache.getInstance().getBarcode(textElement.getControlType())).paint(resources);
                }
                break;
            case 11:
                // The shape is painted only for a checked boolean that is not hidden.
                if (setting instanceof BooleanSetting) {
                    BooleanSetting b = (BooleanSetting) setting;
                    if (b.isChecked()) {
                        if (!setting.isHidden()) {
                            new ShapeRenderer(xg2d, (FormulaCell) control).render();
                        }
                    }
                }
                break;
            case 12:
                if (setting instanceof CaptionSetting || setting instanceof TextSetting) {
                    // A local copy is taken so that PdfGraphics can force the full paint path
                    // without changing the field.
                    boolean fastDraw = this.fastDraw;
                    if (xg2d instanceof PdfGraphics) {
                        fastDraw = false;
                    }
                    if (fastDraw) {
                        new ShapePainter(xg2d, (QrCodeElement) control).paintImage(setting, resources);
                    } else {
                        new ShapePainter(xg2d, (QrCodeElement) control).paint(setting, resources);
                    }
                }
                break;
            case 13:
                if (setting instanceof CaptionSetting || setting instanceof TextSetting) {
                    // The PDF417 painter is the only one here that uses the printer's scale
                    // factor.
                    new BarcodePainter(xg2d, (Pdf417Barcode) control).paint(setting, scaleFactor);
                }
                break;
            case 14:
                if (setting instanceof CaptionSetting) {
                    // Passes the raw setting value, not a formatted caption, to the barcode
                    // renderer.
                    new BarcodeRenderer(xg2d, (BarCodeProperties) control).renderText(setting.getValue());
                }
                break;
            case 15:
                if (setting instanceof CaptionSetting || setting instanceof TextSetting) {
                    new TextPainter(xg2d, (BarCodeElement) control).paint(setting);
                }
                break;
            case 24:
                if (setting instanceof CaptionSetting || setting instanceof TextSetting) {
                    new DataPainter(xg2d, (QrCodeBarcode) control).paint(setting, resources);
                }
                break;
            }
        } catch (Exception e) {
            // The control path identifies which cell failed. The rest of the page still prints.
            LOG.warn("PrintTable.printCell. Control: " + control.getPath(), e);
        } finally {
            // Disposing the copy releases it and leaves the caller's graphics untouched.
            if (xg2d != null) {
                xg2d.dispose();
            }
        }
    }

    /**
     * Returns the caption of a table row. The caption is used in print only.
     * Currently there are two options: 1) The value of this method is defined by
     * the title of the {@link FieldWidget} or 2) the value of this
     * method is defined by the content of a language token.
     *
     * @param resources the resources used to resolve the language token
     * @param widget the current field widget
     * @return the row caption
     */
    public static String rowHeaderText(LocalizedResources resources, FieldWidget widget) {
        String text = widget.getTitle();
        // A non-blank prefix is a TaxData key, and its resolved text replaces the title.
        if (TextUtils.isNotBlank(widget.getPrefix())) {
            text = TablePrinter.lookupTaxData(resources, widget.getPrefix());
        }
        return text;
    }

    /**
     * Returns <b>true</b> if the setting of at least one item of the field
     * widget reports {@link Setting#isEmpty()}.
     *
     * @param choiceField the current field widget
     *
     * @return <b>true</b> if such a setting was found
     */
    static boolean hasAnyValue(ChoiceField choiceField) {
        FieldWidget fieldWidget = choiceField.getOptions();
        // Walks the items up to getIndex and stops at the first non-null setting whose isEmpty is
        // true.
        for (int col = 0; col < fieldWidget.getIndex(); col++) {
            FieldItem item = fieldWidget.getItemAt(col);
            Setting setting = item.getAction();
            if (setting != null && setting.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the control and its setting before rendering.
     *
     * @param control a control
     * @param setting a setting
     *
     * @return true if the control is visible or printable and the setting is
     *         hidden
     */
    static boolean isCellHidden(AbstractControl control, Setting setting) {
        // A null setting counts as not hidden, so the result is false. An exception also gives false.
        try {
            boolean hidden = false;
            if (setting != null) {
                hidden = setting.isHidden();
            }
            // A hidden setting counts only when the control is visible or printable; otherwise the
            // result is false.
            if (control.isVisible() || control.isPrintable()) {
                if (hidden) {
                    return true;
                }
            }
        } catch (Exception e) {
            LOG.warn("Unexpected.", e);
        }
        return false;
    }

    /**
     * Splits the width in proportion to each column's scale. Example: 400 wide with scales 1 and 3
     * gives 100 and 300. If every scale is 0, the double division 0/0 makes every width NaN.
     */
    static double[] columnWidths(double contentWidth, FieldWidget fieldWidget) {
        double[] colWidth = new double[fieldWidget.getCount()];
        double totalScale = 0.0;
        for (int col = 0; col < fieldWidget.getCount(); col++) {
            totalScale += fieldWidget.getItemCopy(col).getScale();
        }
        for (int col = 0; col < fieldWidget.getCount(); col++) {
            colWidth[col] = contentWidth * fieldWidget.getItemCopy(col).getScale() / totalScale;
        }
        return colWidth;
    }

    void printPage(LocalizedResources resources, ReportPage page, PrintConfig printConfig, AppController controller, Graphics2D g2d,
            Rectangle2D rect, TableControl2 table, ChoiceField choiceField, boolean noMargin, boolean printTitle, int pageIndex,
            int maxRowsPerPage, String datePattern, boolean supportsTransparency) {

        // All drawing, including the vertical scaling below, happens on this copy, which is
        // disposed at the end.
        Graphics2D xg2d = (Graphics2D) g2d.create();
        // The control positions and flags changed below apply to this clone only.
        final TableControl2 controlClone = (TableControl2) table.clone();

        List<AbstractControl> controls = controlClone.getSortedControls();

        // Controls not allowed in this page's configuration or mode are hidden and made
        // non-printable, so later painting skips them.
        for (AbstractControl control : controls) {
            if (!control.isAllowedIn(page.getConfig()) || !control.isAllowedMode(page.getConfig())) {
                control.setVisible(false);
                control.setPrintable(false);
            }
        }

        FieldWidget fieldWidget = choiceField.getOptions();
        // The rows already visible on the form are taken out, as in computePageLayout. Unlike
        // there, the count comes from pageRowCount and has no extra row.
        int totalRows = pageRowCount(controlClone, choiceField);
        if (!controlClone.isStorePhantomFlag() && !controlClone.isConfigureTable()) {
            if (!choiceField.isFullListing()) {
                totalRows -= controlClone.getVisibleRows() - (controlClone.isPrintOnlyListingFlag() ? 1 : 0);
            }
        }
        int rowCount = 0;
        boolean showFooter = false;
        int numberOfPages = 1;
        // A maxRowsPerPage of -1 prints every row on one page with the footer. Example: 25 rows at
        // 10 per page gives 3 pages, and page index 2 gets 5 rows plus the footer. With exactly 20
        // rows, 20 / 10 + 1 also gives 3 pages, and the third gets rowCount 0 and the footer.
        if (maxRowsPerPage != -1) {
            numberOfPages = (totalRows / maxRowsPerPage) + 1;
            if (maxRowsPerPage * (pageIndex + 1) > totalRows) {
                rowCount = totalRows - (maxRowsPerPage * pageIndex);
            } else {
                rowCount = maxRowsPerPage;
            }
            showFooter = pageIndex + 1 == numberOfPages;
        } else {
            rowCount = totalRows;
            showFooter = true;
        }
        // After the items are cleared, the controls of zero-scale items are made non-printable. An
        // index past the control list is logged and skipped rather than thrown.
        fieldWidget.clearItems();
        for (int col = 0; col < fieldWidget.getIndex(); col++) {
            if (fieldWidget.getItemAt(col).getScale() <= 0.0) {
                int[] selectedIndices = fieldWidget.getItemAt(col).getSelectedIndices();
                for (int i = 0; i < selectedIndices.length; i++) {
                    int idx = selectedIndices[i];
                    if (idx < controls.size()) {
                        controls.get(idx).setPrintable(false);
                    } else {
                        LOG.warn("Failed to get control with index '" + idx + "', table: " + table.getPath());
                    }
                }
            }
        }
        // Puts back the columns whose controls remain printable and selected.
        hideFilteredControls(controller, controlClone, choiceField);

        // margin around the page
        double top = 35.0;
        // The same margin is used on all four sides and is dropped when noMargin is set.
        double offsetX = top;
        double offsetY = top;

        xg2d.setColor(Color.BLACK);

        float rowHeight;
        {
            controlClone.getRowHeight();
            // For horizontal rows, a single control column uses its height. A multi-control column
            // uses the height of the union of its control bounds, plus 1 for each control after
            // the first. Type 7 controls are ignored. Example: 12 and 20 + 1 gives a max of 21, so
            // the row height is 21 × 1.3 = 27.3.
            if (controlClone.isHorizontalRows()) {
                float maxControlHeight = 0;
                for (int col = 0; col < fieldWidget.getCount(); col++) {
                    float colHeight = 0F;
                    int[] selectedIndices = fieldWidget.getItemCopy(col).getSelectedIndices();
                    Rectangle2D.Float bounds = null;
                    for (int i = 0; i < selectedIndices.length; i++) {
                        final int idx = selectedIndices[i];
                        final AbstractControl control = controls.get(idx);
                        if (control.getType() != 7) {
                            if (selectedIndices.length == 1) {
                                colHeight = Math.max(colHeight, control.getHeight());
                            } else {
                                if (bounds == null) {
                                    bounds = control.getBounds();
                                } else {
                                    Rectangle2D.union(bounds, control.getBounds(), bounds);
                                }
                            }
                            if (i > 0) {
                                colHeight += 1F;
                            }
                        }
                    }
                    if (bounds != null) {
                        colHeight += (float) bounds.getHeight();
                    }
                    maxControlHeight = Math.max(maxControlHeight, colHeight);
                }
                rowHeight = maxControlHeight * 1.3F;
            } else {
                // Otherwise, the heights of a multi-control column are stacked, with 1 between
                // controls, and single controls set a floor. The clone is then switched to
                // horizontal rows for the renderer.
                rowHeight = 0;
                for (int col = 0; col < fieldWidget.getCount(); col++) {
                    float colHeight = 0F;
                    int[] selectedIndices = fieldWidget.getItemCopy(col).getSelectedIndices();
                    for (int i = 0; i < selectedIndices.length; i++) {
                        final int idx = selectedIndices[i];
                        final AbstractControl control = controls.get(idx);
                        if (control.getType() != 7) {
                            if (selectedIndices.length == 1) {
                                rowHeight = Math.max(rowHeight, control.getHeight());
                            } else {
                                colHeight += control.getHeight();
                            }
                            if (i > 0) {
                                colHeight += 1F;
                            }
                        }
                    }
                    rowHeight = Math.max(rowHeight, colHeight);
                }
                controlClone.setHorizontalRows(true);
            }

            // A positive row height on the choice field overrides the measured one.
            if (choiceField.getRowHeight() > 0.0F) {
                rowHeight = choiceField.getRowHeight();
            }
        }

        if (noMargin) {
            offsetX = offsetY = 0.0;
        }

        int stampNumber = 1;
        // The page area is the given rectangle, inset by the margin on every side.
        Rectangle2D pageRect = new Rectangle2D.Double(rect.getX() + offsetX, rect.getY() + offsetY,
                rect.getWidth() - (2 * offsetX), rect.getHeight() - (2 * offsetY));
        double titleHeight = 0.0;
        if (printTitle) {
            // The title uses the table's font in print mode, made bold if it is not. Its height
            // sets the line spacing for rowRect below.
            Font font = RenderCache.getInstance().getBarcode(controlClone.getControlType(), printMode).getFont();
            if (!font.isBold()) {
                font = font.deriveFont(font.getStyle() + Font.BOLD);
            }
            titleHeight = xg2d.getFontMetrics(font).getHeight();
            StringBuffer text = new StringBuffer();
            // "Listing" is prefixed only when margins are kept. A page suffix such as " (Page 2)"
            // appears only when there are several pages.
            if (!noMargin) {
                text.append(printingText(resources, "Listing"));
                text.append(" ");
            }
            text.append(tableTitle(resources, controlClone, choiceField));
            if (numberOfPages > 1) {
                text.append(" (").append(printingText(resources, "Page") + " " + (pageIndex + 1) + ")");
            }
            CaptionRenderer.drawText(xg2d, rowRect(pageRect, titleHeight, stampNumber++), text.toString(), font, 10);
        }
        AbstractControl valueLine = controlClone.getChild(controlClone.getAuxCodeD());
        if (valueLine == null) {
            valueLine = controlClone.getChild(0);
        }
        Barcode valueBarCode = RenderCache.getInstance().getBarcode(valueLine.getControlType());
        // The value line height comes from this graphics' font metrics, not from the string bounds
        // used in computePageLayout.
        double valueRowHeight = xg2d.getFontMetrics(valueBarCode.getFont()).getHeight();

        // Without a title, titleHeight is 0, so the caption row starts at the top of the page
        // area.
        Rectangle2D captionRow = rowRect(pageRect, titleHeight, stampNumber++);

        Rectangle2D boxRect = new Rectangle2D.Double(pageRect.getX(), captionRow.getY(), pageRect.getWidth(), pageRect.getMaxY()
                - captionRow.getY());

        int maxLines = 0;
        for (int col = 0; col < fieldWidget.getCount(); col++) {
            FieldItem item = fieldWidget.getItemCopy(col);
            String text = cellText(resources, item);
            maxLines = Math.max(maxLines, EntryCounter.countEntries(text));
        }
        // The header is sized the same way as in computePageLayout: one value line more than the
        // tallest caption.
        double captionHeight = valueRowHeight * (maxLines + 1);
        double[] colWidth = columnWidths(boxRect.getWidth(), fieldWidget);

        {
            // The first column takes whatever width the others leave, so the columns always add up
            // to the full box width. Example: 500 total with others 120 and 180 gives column 0 =
            // 200.
            double widthSum = 0.0;
            for (int col = 0; col < colWidth.length; col++) {
                if (col != 0) {
                    widthSum += colWidth[col];
                }
            }
            if (colWidth.length > 0) {
                colWidth[0] = boxRect.getWidth() - widthSum;
            }
        }
        // If the rows plus the header do not fit, the whole table is squeezed vertically by verticalScale
        // below 1. Example: 600 needed against 480 available gives verticalScale = 0.8. The caption box then
        // starts at y 0, because the translate below moves the origin to the box top before
        // scaling.
        double remainingTableHeight = rowHeight * (rowCount + 1) - captionHeight;
        double heightAvail = boxRect.getHeight() - captionHeight;
        double verticalScale = remainingTableHeight > heightAvail ? heightAvail / remainingTableHeight : 1.0;

        Rectangle2D captionRect = new Rectangle2D.Double(boxRect.getX(), verticalScale == 1.0 ? boxRect.getY() : 0.0, boxRect.getWidth(),
                captionHeight);
        // The extra 1 unit of height leaves room for the second footer line, drawn 1 unit below
        // the last row line.
        Rectangle2D contentRect = new Rectangle2D.Double(boxRect.getX(), captionRect.getMaxY(), boxRect.getWidth(), rowHeight * rowCount
                + 1.0F);

        if (verticalScale != 1.0) {
            xg2d.translate(0.0, boxRect.getY());
            xg2d.scale(1.0, verticalScale);
        }

        // draw the table
        {
            // The path holds the outlines of the header and the rows, one line under each row, and
            // a vertical line after each column through both. The footer gets a double line under
            // its last row.
            GeneralPath path = new GeneralPath();
            path.append(captionRect, false);
            path.append(contentRect, false);
            for (int i = 1; i <= rowCount; i++) {
                float y = (float) (contentRect.getY() + rowHeight * i);
                path.moveTo((float) contentRect.getX(), y);
                path.lineTo((float) contentRect.getMaxX(), y);
                if (showFooter && i == rowCount) {
                    path.moveTo((float) contentRect.getX(), y + 1F);
                    path.lineTo((float) contentRect.getMaxX(), y + 1F);
                }
            }
            float colX = (float) contentRect.getX();
            for (int col = 0; col < colWidth.length; col++) {
                colX += (float) colWidth[col];
                path.moveTo(colX, (float) captionRect.getY());
                path.lineTo(colX, (float) contentRect.getMaxY());
            }

            // The whole grid is drawn with one thin stroke in the black set earlier.
            xg2d.setStroke(new BasicStroke(0.2F));
            xg2d.draw(path);
        }

        {
            // Captions are inset by 2 units on each side of their column.
            float x0 = (float) contentRect.getX() + 2F;
            for (int col = 0; col < fieldWidget.getCount(); col++) {
                FieldItem item = fieldWidget.getItemCopy(col);
                String text = cellText(resources, item);

                double y;
                double captionLen;
                {
                    double singleLine = valueRowHeight;
                    // The caption block is its line count times the value line height, reduced to
                    // 90 % when the item's maxLen is over 1. It is centred in the header. Example:
                    // 3 lines of 10 with maxLen 2 gives 27, and a 40-high header starts it 6.5
                    // down.
                    captionLen = singleLine * EntryCounter.countEntries(text);
                    if (fieldWidget.getItemCopy(col).getMaxLen() > 1) {
                        captionLen *= .9;
                    }
                    y = captionRect.getY() + (double) (captionRect.getHeight() - captionLen) / 2;
                }

                Rectangle2D.Double captionCellBounds = new Rectangle2D.Double(x0, y, colWidth[col] - 4, captionLen);
                TextElement captionText = new TextElement(controlClone.getForm());
                captionText.setBounds(captionCellBounds);
                captionText.setText(text);
                // A new TextElement on the table's form carries each caption, so no table control
                // is changed for the header.
                captionText.setAlignH(0);
                new TextElementPainter(xg2d, captionText, valueBarCode).paint(resources);
                x0 += (float) colWidth[col];
            }
        }
        // draw cell contents
        {
            float x0 = (float) contentRect.getX() + 2F;
            for (int col = 0; col < fieldWidget.getCount(); col++) {
                // Controls get the column width minus the 4-unit inset. Negative widths are
                // clamped to 0.
                float colWidth2 = (float) colWidth[col] - 4F;
                if (colWidth2 < 0.0F) {
                    colWidth2 = 0.0F;
                }
                int[] selectedIndices = fieldWidget.getItemCopy(col).getSelectedIndices();
                for (int i = 0; i < selectedIndices.length; i++) {
                    final int idx = selectedIndices[i];
                    final AbstractControl control = controls.get(idx);
                    // fixed width of a control
                    if (control instanceof FormField) {
                        if (control.getWidth() > control.getHeight()) {
                            control.setWidth(control.getHeight());
                        }
                        if (selectedIndices.length > 1) {
                            float subWidth = colWidth2 / (float) selectedIndices.length;
                            control.setLeft(x0 + (subWidth * i) + (subWidth - control.getWidth()) / 2.0F);
                        } else {
                            control.setLeft(x0 + (colWidth2 - control.getWidth()) / 2.0F);
                        }
                    } else {
                        // Other controls fill the column width, and onUpdate runs after the
                        // resize.
                        control.setLeft(x0);
                        control.setWidth(colWidth2);
                        control.onUpdate();
                    }
                    // A lone control is centred vertically in the first row. With several
                    // controls, each keeps its offset from the table top below the header.
                    if (selectedIndices.length == 1) {
                        control.setTop((float) (captionRect.getMaxY() + (rowHeight - control.getHeight()) / 2.0));
                    } else {
                        // keep the offset of the control relative to the table
                        control.setTop((float) (captionRect.getMaxY() + (control.getTop() - controlClone.getTop())));
                    }
                }
                x0 += (float) colWidth[col];
            }
        }
        // The renderer gets yet another clone of the adjusted table, so it sees the positions set
        // above along with this page's row height and rendering options.
        final ListingRenderer renderer = new ListingRenderer(xg2d, resources, page, printConfig, controller,
                (TableControl2) controlClone.clone(), choiceField, datePattern, supportsTransparency, false,
                rowHeight, false, printMode, scaleFactor, fastDraw);

        // The renderer draws this page's rows from the page count, page index and rows per page.
        renderer.renderPages(numberOfPages, pageIndex, maxRowsPerPage);

        if (showFooter) {
            int visibleCol = -1;
            for (int col = 0; col < fieldWidget.getCount(); col++) {
                final FieldItem item = fieldWidget.getItemCopy(col);
                Setting setting = item.getAction();
                // Without stored phantom rows, the footer value comes from the item's mouse action
                // instead of its action.
                if (!controlClone.isStorePhantomFlag()) {
                    setting = item.getMouseAction();
                }
                if (setting != null) {
                    // The first control of each column that has a footer value is moved 3 units
                    // below the last row and given 95 % of a row's height.
                    AbstractControl control = controls.get(item.getSelectedIndices()[0]);
                    control.setTop((float) (contentRect.getY() + rowHeight * rowCount) + 3.0F);
                    control.setHeight(rowHeight * 0.95F);
                    // Only controls whose path the controller knows are printed. The first such
                    // column is remembered as the anchor for the label.
                    if (controller.isKnown(control.getPath())) {
                        if (visibleCol == -1) {
                            visibleCol = col;
                        }
                        // Passes inPrintMode false and supportsTransparency false, and passes the
                        // caller's transparency flag as acceptSign.
                        printCell(resources, xg2d, control, setting, printConfig, datePattern, false, supportsTransparency, false);
                    }
                }
            }
            if (visibleCol != -1) {
                String text = rowText(resources, fieldWidget);
                // A blank row text is replaced by the WordTotal printing text.
                if (!TextUtils.isNotBlank(text)) {
                    text = TablePrinter.printingText(resources, "WordTotal");
                }
                AbstractControl control = controls.get(fieldWidget.getItemCopy(visibleCol).getSelectedIndices()[0]);
                control.setTop((float) (contentRect.getY() + rowHeight * rowCount) + 3.0F);
                control.setHeight(rowHeight * 0.95F);
                // The label fills the space from the left edge of the table to the anchor column's
                // control, using that same control's bounds.
                control.setWidth((float) (control.getLeft() - contentRect.getX()));
                control.setLeft((float) contentRect.getX());
                final Barcode barCode = RenderCache.getInstance().getBarcode(control.getControlType());
                boolean isBold = barCode.getFont().isBold();
                if (!isBold) {
                    // Bold is switched on only for this label and switched off again afterwards,
                    // so the Barcode from RenderCache is left as it was found.
                    barCode.makeBold();
                }
                CaptionRenderer.drawText(xg2d, control.getBounds(), text, barCode.getFont(), 10);
                if (!isBold) {
                    barCode.unbold();
                }
            }
        }

        // Not in a finally block, so an exception before this point skips the dispose.
        xg2d.dispose();
    }

    /**
     * Returns true if fast image rendering is enabled.
     *
     * @return true if fast image rendering is enabled
     */
    public boolean getFastDraw() {
        // Returns the flag printCell and later renderers read.
        return fastDraw;
    }

    /**
     * Enables or disables fast image rendering.
     *
     * @param enabled true to enable fast image rendering
     */
    public void setFastDraw(boolean enabled) {
        // Affects later printCell calls and renderers created by later printPage calls. A
        // PdfGraphics target still uses full painting for QR controls.
        fastDraw = enabled;
    }
}
