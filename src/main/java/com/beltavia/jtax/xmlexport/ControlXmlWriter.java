/*
 * Serializes a page's controls as XML. writeControls sorts the container and writes one Control
 * element per control inside a Controls element. writeControl turns each control's record
 * (toRecord) into common layout and field elements, then a block chosen by the record's kind. That
 * block is either a private method reading a downcast record, or a separate name, table or formula
 * writer that is given the control itself; a box also recurses into writeControl for its label.
 * All output goes through one shared FormXmlWriter, whose indent level is set relative to
 * getIndent() at each nesting change and put back before each closing tag.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.forms.ControlConstants;
import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.TextBoxShape;
import com.beltavia.jtax.chart.style.AxisStyle;
import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.BorderStyle;
import com.beltavia.jtax.chart.style.CellStyle;
import com.beltavia.jtax.chart.style.FillStyle;
import com.beltavia.jtax.chart.style.FlagStyle;
import com.beltavia.jtax.chart.style.FormatStyle;
import com.beltavia.jtax.chart.style.GridStyle;
import com.beltavia.jtax.chart.style.ImageStyle;
import com.beltavia.jtax.chart.style.LabelStyle2;
import com.beltavia.jtax.chart.style.LegendStyle;
import com.beltavia.jtax.chart.style.LineStyle;
import com.beltavia.jtax.chart.style.MarkerStyle;
import com.beltavia.jtax.chart.style.OutlineStyle;
import com.beltavia.jtax.chart.style.ScaledStyle;
import com.beltavia.jtax.chart.style.ShadowStyle;
import com.beltavia.jtax.chart.style.StyleKey;
import com.beltavia.jtax.chart.style.TableStyle;
import com.beltavia.jtax.chart.style.TextStyle;
import com.beltavia.jtax.chart.style.TitleStyle;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControlXmlWriter extends BaseXmlWriter {
    /**
     * Container whose controls writeControls exports. The one-argument constructor leaves it null,
     * so such an instance can serve writeControl but not writeControls.
     */
    private ControlContainer page;
    
    /**
     * Output shared with every nested writer created here, so an indent level set on it carries
     * across calls until something resets it.
     */
    private FormXmlWriter writer;
    
    private static final Logger logger = LoggerFactory.getLogger(ControlXmlWriter.class);
    
    /**
     * Used where a single control is written on its own, as writeBoxAttributes does for a box's
     * label.
     */
    public ControlXmlWriter(FormXmlWriter writer) {
        this.writer = writer;
    }
    
    public ControlXmlWriter(FormXmlWriter writer, ControlContainer page) {
        this.writer = writer;
        this.page = page;
    }
    
    public void writeControls() throws XMLStreamException, IOException {
        writer.startElement("Controls");
        // Sorting comes before the loop because getControl(i) is read afterwards, so the Control
        // elements follow the order that sortControls leaves.
        page.sortControls();
        // getControlCount is read on each pass; an empty container yields a Controls element with
        // no children.
        for (int i = 0; i < page.getControlCount(); ++i) {
            
            writeControl(page.getControl(i));
        }
        // writeControl leaves the writer one level deeper (getIndent() + 1), so the level is
        // brought back before closing Controls. With indent 3, each Control opens at 4 and
        // Controls closes at 3.
        writer.setIndent(getIndent());
        writer.endElement();
    }
    
    /**
     * Writes one Control element. It holds the type attributes; then, when a record exists, the
     * ControlID block, the common elements in fixed order, and finally the block for the record's
     * kind.
     */
    public void writeControl(AbstractControl control) throws XMLStreamException,
                                                      IOException {
        // The record supplies every child value; if it is null, the Control element carries only
        // its two attributes and no children.
        BaseStyle bs = control.toRecord();
        writer.setIndent(getIndent() + 1);
        // The Control element sits one level inside Controls.
        writer.startElement("Control");
        
        // Attributes are written right after startElement and before any child, while the start
        // tag is still open. Both the number and its name from ControlConstants come from
        // getType2().
        writer.writeAttribute("controlType", String.valueOf(control.getType2()));
        writer.writeAttribute("controlTypeName", ControlConstants.ControlTypes.getName(control.getType2()));
        if (bs != null) {
            // Child elements sit two levels in. writeControlIdAttributes returns the writer to
            // this level when it finishes, so the elements below line up with it.
            writer.setIndent(getIndent() + 2);
            // no ControlID element for type 7
            if (control.getType2() != 7) writeControlIdAttributes(bs.getFont());
            // These common elements are written for every kind, in this fixed order. Numbers and
            // flags go through String.valueOf, and string getters are passed on as they return.
            writer.writeElement("positionX", String.valueOf(bs.getLeft()));
            writer.writeElement("positionY", String.valueOf(bs.getTop()));
            writer.writeElement("width", String.valueOf(bs.getRight()));
            writer.writeElement("height", String.valueOf(bs.getBottom()));
            writer.writeElement("themeId", String.valueOf(bs.getAlign()));
            writer.writeElement("tabOrder", String.valueOf(bs.getZOrder()));
            writer.writeElement("printable", String.valueOf(bs.isEnabled()));
            writer.writeElement("required", String.valueOf(bs.isItalic()));
            writer.writeElement("categories", String.valueOf(bs.getIndent()));
            writer.writeElement("visible", String.valueOf(bs.isVisible()));           
            writer.writeElement("DTGroupMark", bs.getName());
            writer.writeElement("reference", String.valueOf(bs.isLocked()));
            writer.writeElement("domainPath", bs.getLabel());
            writer.writeElement("domainValueConverter", bs.getFormat());
            writer.writeElement("consistencyCasePath", bs.getPattern());
            writer.writeElement("fieldCode", bs.getPrefix());
            writer.writeElement("fieldZiffer", bs.getSuffix());
            writer.writeElement("fieldLabel", bs.getUnit());
            writer.writeElement("cantons", bs.getHint());
            writer.writeElement("versions", bs.getComment());   
            // Dispatch uses the record's getKind(), not the control's getType2() used above. Each
            // case casts the record to the class that kind uses, so a record whose kind and class
            // disagree fails with ClassCastException. Kinds with no case, such as 18 to 20, get
            // only the common elements.
            switch(bs.getKind()) {
                case 1: writeTextFieldAttributes((ImageStyle)bs); break;
                case 2: writeNumberFieldAttributes((TableStyle)bs); break;
                case 3: writeMaskedTextAttributes((LegendStyle)bs); break;
                case 4: writeDateFieldAttributes((AxisStyle)bs); break;
                case 5: writeMemoAttributes((ShadowStyle)bs); break;
                case 6: writeStepAttributes((FlagStyle)bs); break;
                case 7: 
                    // Kinds 7, 9 and 23 are written by dedicated writers that take the control
                    // itself and the same output. Their indent is set two levels in, so their
                    // elements follow the common ones at the same depth.
                    NameXmlWriter w = new NameXmlWriter(writer, control);
                    w.setIndent(getIndent() + 2);
                    w.write(); 
                    break;
                case 8: writeListAttributes((FormatStyle)bs); break;
                case 9: 
                    TableXmlWriter tableWriter = new TableXmlWriter(writer, control); 
                    tableWriter.setIndent(getIndent() + 2);
                    tableWriter.write(); 
                    break;
                case 10: writeLabelAttributes((GridStyle)bs); break;
                case 11: writeShapeAttributes((LabelStyle2)bs); break;
                case 12: writeQrCodeAttributes((CellStyle)bs); break;
                case 13: writePdf417Attributes((OutlineStyle)bs); break;
                case 14: writeBarCodeAttributes((TextStyle)bs); break;
                case 15: writeDataMatrixAttributes((BorderStyle)bs); break;
                case 16: writeCircleAttributes((ScaledStyle)bs); break;
                case 17: writeLineAttributes((MarkerStyle)bs); break;
                case 21: writeImageAttributes((TitleStyle)bs); break;
                // Kind 22 passes the control rather than the record, because the box needs
                // getStyle() for its nested label.
                case 22: writeBoxAttributes((TextBoxShape)control); break;
                case 23: 
                    FormulaXmlWriter formulaWriter = new FormulaXmlWriter(writer, control); 
                    formulaWriter.setIndent(getIndent() + 2);
                    formulaWriter.write();
                    break;
                case 24: writeAztecCodeAttributes((FillStyle)bs); break;
                default: break;
            }           
        }
        // Nested writers and the box's label can leave the shared writer at another level, so the
        // closing tag is put back at the Control's own level.
        writer.setIndent(getIndent() + 1);
        writer.endElement();
    }
    
    /**
     * Writes a nested ControlID block from the record's font key. Its children go three levels in,
     * then the level returns to two, so the closing tag and the common elements after it sit at
     * the Control's child level.
     */
    private void writeControlIdAttributes(StyleKey style) throws XMLStreamException, IOException {
        writer.startElement("ControlID");
        writer.setIndent(getIndent() + 3);
        writer.writeElement("namespace", style.getName());
        writer.writeElement("groupName", style.getFamily());
        writer.writeElement("fieldName", style.getWeight());
        writer.writeElement("barcodeId", style.getVariant());
        // fieldDim is the only numeric entry here; the other five are strings passed on as the key
        // returns them.
        writer.writeElement("fieldDim", String.valueOf(style.getSize()));
        writer.writeElement("description", style.getLanguage());
        writer.setIndent(getIndent() + 2);
        writer.endElement();        
    }
 
    /**
     * Kind 4. dateFormat and formula are passed straight through and the flags and counts become
     * String.valueOf text. box_X and boxWidth come from float arrays through toText, which turns a
     * missing array into null.
     */
    private void writeDateFieldAttributes(AxisStyle bs) throws XMLStreamException {
        writer.writeElement("dateFormat", bs.getTitle());
        writer.writeElement("alignment", String.valueOf(bs.getMajorTickCount()));
        writer.writeElement("readOnly", String.valueOf(bs.getShowLabels()));
        writer.writeElement("useBoxing", String.valueOf(bs.getInverted()));
        writer.writeElement("box_X", toText(bs.getMinRange()));
        writer.writeElement("boxWidth", toText(bs.getMaxRange()));
        writer.writeElement("justYear", String.valueOf(bs.getShowLine()));
        writer.writeElement("formula", bs.getFormula());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.getCrossed()));
        writer.writeElement("taxYearOnly", String.valueOf(bs.getLogScale()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.getAutoRange()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.getGridVisible()));
        writer.writeElement("exported", String.valueOf(bs.getReversed()));
        writer.writeElement("printDate", String.valueOf(bs.getLabelPosition()));       
    }
    
    /**
     * Kind 1. Elements follow in a fixed order, with formula, guidelines and hintText as plain
     * strings and box_X and boxWidth as the two array-valued ones.
     */
    private void writeTextFieldAttributes(ImageStyle bs) throws XMLStreamException {
        writer.writeElement("maxCharCount", String.valueOf(bs.getRotation()));
        writer.writeElement("alignment", String.valueOf(bs.getQuality()));
        writer.writeElement("readOnly", String.valueOf(bs.isSmooth()));
        writer.writeElement("useBoxing", String.valueOf(bs.isGrayscale()));
        writer.writeElement("box_X",  toText(bs.getStops()));
        writer.writeElement("boxWidth", toText(bs.getOffsets()));
        writer.writeElement("onlyDigits", String.valueOf(bs.isFlipX()));
        writer.writeElement("useInputDialog", String.valueOf(bs.isFlipY()));
        writer.writeElement("inputDialogName", String.valueOf(bs.getAlt()));
        writer.writeElement("formula", bs.getHref());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.isEmbedded()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.isCached()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.isLazy()));
        writer.writeElement("upperCase", String.valueOf(bs.isTransparent()));
        writer.writeElement("printDateAndPlace", String.valueOf(bs.getLayer()));
        writer.writeElement("exported", String.valueOf(bs.isInteractive()));
        writer.writeElement("guidelines", bs.getSource());
        writer.writeElement("buttonConfiguration", String.valueOf(bs.getDepth()));
        writer.writeElement("buttonIndent", String.valueOf(bs.getOpacity()));
        writer.writeElement("supportReset", String.valueOf(bs.isBlocking()));
        writer.writeElement("hintText", bs.getTag());
    }
 
    /**
     * Kind 2. Same array handling for box_X and boxWidth as the other field kinds, plus optional
     * range bounds.
     */
    private void writeNumberFieldAttributes(TableStyle bs) throws XMLStreamException {
        writer.writeElement("maxCharCount", String.valueOf(bs.getScale()));
        writer.writeElement("alignment", String.valueOf(bs.getAlignment()));
        writer.writeElement("readOnly", String.valueOf(bs.isBold()));
        writer.writeElement("rounding", String.valueOf(bs.getRounding()));
        writer.writeElement("alwaysNegative", String.valueOf(bs.isItalic2()));
        writer.writeElement("boxingMode", String.valueOf(bs.getPrecision()));
        writer.writeElement("box_X", toText(bs.getDashPattern()));
        writer.writeElement("boxWidth", toText(bs.getWidths()));
        writer.writeElement("allowMinus", String.valueOf(bs.isVisible4()));
        writer.writeElement("leadingZeros", String.valueOf(bs.isLeadingZeros()));
        writer.writeElement("useInputDialog", String.valueOf(bs.isUseInputDialog()));
        writer.writeElement("inputDialogName", String.valueOf(bs.getTitle()));
        writer.writeElement("formula", bs.getSubtitle());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.isPrintable()));
        writer.writeElement("treatZeroAsEmpty", String.valueOf(bs.isShowBorder()));        
        // NaN marks an unset bound, so minValue and maxValue are written only for a real number.
        // For example, a minimum of 0.0 gives the text 0.0, while NaN writes no element.
        if (!Double.isNaN(bs.getMinValue())) writer.writeElement("minValue", String.valueOf(bs.getMinValue()));
        if (!Double.isNaN(bs.getMaxValue())) writer.writeElement("maxValue", String.valueOf(bs.getMaxValue()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.isHidden()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.isSorted()));
        writer.writeElement("useFormulaAsCarryover", String.valueOf(bs.isAutoFit()));
        writer.writeElement("exported", String.valueOf(bs.isFiltered()));
        writer.writeElement("allwaysMinus", String.valueOf(bs.isGrouped()));
        writer.writeElement("errorMessageForRange", bs.getHeader());
        writer.writeElement("guidelines", bs.getFooter());
        writer.writeElement("buttonConfiguration", String.valueOf(bs.getMargin()));
        writer.writeElement("buttonIndent", String.valueOf(bs.getLineSpacing()));
        writer.writeElement("hideMinus", String.valueOf(bs.isLinked()));
        writer.writeElement("printMinus", String.valueOf(bs.isCropped()));
        writer.writeElement("avoidScale", String.valueOf(bs.isShowGrid()));
    }
 
    /**
     * Kind 10. Colours, alignments, rotation and flags become String.valueOf text; text, checkBox,
     * formula and url are passed as returned.
     */
    private void writeLabelAttributes(GridStyle bs) throws XMLStreamException {
        writer.writeElement("backColor", String.valueOf(bs.getMajorColor()));
        writer.writeElement("textColor", String.valueOf(bs.getMinorColor()));
        writer.writeElement("text", bs.getText());
        writer.writeElement("alignH", String.valueOf(bs.getMajorSpacing()));
        writer.writeElement("tarnsparent", String.valueOf(bs.getSnap()));
        writer.writeElement("alignV", String.valueOf(bs.getMinorSpacing()));
        writer.writeElement("rotation", String.valueOf(bs.getZIndex()));
        writer.writeElement("checkBox", bs.getLinkCheckbox());
        writer.writeElement("formula", bs.getTooltipText());
        writer.writeElement("createValue", String.valueOf(bs.getDashed()));
        writer.writeElement("exported", String.valueOf(bs.getHighlighted()));
        writer.writeElement("url", bs.getCaption());        
    }
 
    /**
     * Kind 6. Flags and the step number become String.valueOf text, and formula comes from the
     * caption string.
     */
    private void writeStepAttributes(FlagStyle bs) throws XMLStreamException {
        writer.writeElement("readOnly", String.valueOf(bs.getHidden()));
        writer.writeElement("stepNumber", String.valueOf(bs.getLevel()));
        writer.writeElement("taxPayer", String.valueOf(bs.getActive()));
        writer.writeElement("printBorder", String.valueOf(bs.getSelected()));
        writer.writeElement("formula", bs.getCaption());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.getEditable()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.getLocked()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.getFocused()));
        writer.writeElement("exported", String.valueOf(bs.getDirty()));        
    }
 
    /**
     * Kind 8. The two string arrays become the items and values elements, and box_X and boxWidth
     * come from float arrays through toText.
     */
    private void writeListAttributes(FormatStyle bs) throws XMLStreamException {
        writer.writeElement("editable", String.valueOf(bs.getGrouped()));
        writer.writeElement("showValues", String.valueOf(bs.getSigned()));
        writer.writeElement("hideArrowButton", String.valueOf(bs.getPercentage()));
        writer.writeElement("numberValue", String.valueOf(bs.getScientific()));
        String[] sub = bs.getPrefixes();
        // Each entry is followed by ';', including the last, so {"A","B"} gives "A;B;", whereas
        // toText puts separators only between values. A null or empty array writes no element at
        // all.
        if (sub != null && sub.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < sub.length; ++i) {
                sb.append(sub[i]);
                sb.append(";");
            }
            writer.writeElement("items", sb.toString());           
        }
        sub = bs.getSuffixes();
        // values uses the same trailing-separator form as items.
        if (sub != null && sub.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < sub.length; ++i) {
                sb.append(sub[i]);
                sb.append(";");
            }
            writer.writeElement("values", sb.toString());           
        }
        writer.writeElement("formula", bs.getFormula());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.getForceSign()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.getShowZero()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.getParenthesized()));
        writer.writeElement("maxCharCount", String.valueOf(bs.getDigits()));
        
        writer.writeElement("useBoxing", String.valueOf(bs.getTrimmed()));
        writer.writeElement("box_X", toText(bs.getWeights()));
        writer.writeElement("boxWidth", toText(bs.getBreakpoints()));
        writer.writeElement("maxRowCount", String.valueOf(bs.getMaxLength()));
        writer.writeElement("exported", String.valueOf(bs.getMultiline()));
        writer.writeElement("addEmptyLine", String.valueOf(bs.getAddEmptyLine()));
        writer.writeElement("rounding", String.valueOf(bs.getRoundingMode()));
        writer.writeElement("useInputDialog", String.valueOf(bs.getUnderline()));
        writer.writeElement("inputDialogName", bs.getDialogName());
        writer.writeElement("guidelines", bs.getGuidelines());
        writer.writeElement("buttonConfiguration", String.valueOf(bs.getSpacing()));
        writer.writeElement("buttonIndent", String.valueOf(bs.getScaleFactor()));
    }
 
    /**
     * Kind 17. Five values, each written as its String.valueOf text.
     */
    private void writeLineAttributes(MarkerStyle bs) throws XMLStreamException {
        writer.writeElement("color", String.valueOf(bs.getFillColor()));
        writer.writeElement("lineWidth", String.valueOf(bs.getSize()));
        writer.writeElement("direction", String.valueOf(bs.getShape()));
        writer.writeElement("dash", String.valueOf(bs.getAngle()));
        writer.writeElement("useBorder", String.valueOf(bs.getAnchor()));
    }

 
    /**
     * Kind 16. Four values written as String.valueOf text.
     */
    private void writeCircleAttributes(ScaledStyle bs) throws XMLStreamException {
        writer.writeElement("color", String.valueOf(bs.getCount()));
        writer.writeElement("borderWidth", String.valueOf(bs.getScale()));
        writer.writeElement("oval", String.valueOf(bs.isOval()));
        writer.writeElement("dash", String.valueOf(bs.getOffset()));
    }
 
    /**
     * Kind 11. formula is the only plain string; the rest become String.valueOf text.
     */
    private void writeShapeAttributes(LabelStyle2 bs) throws XMLStreamException {
        writer.writeElement("backColor", String.valueOf(bs.getTextColor()));
        writer.writeElement("oval", String.valueOf(bs.getOval()));
        writer.writeElement("formula", bs.getText());
        writer.writeElement("createValue", String.valueOf(bs.getWrapText()));
        writer.writeElement("invertCategory", String.valueOf(bs.getCentered()));
    }
 
    /**
     * Kind 21. imageName is passed as returned; the stretch and alignment values become text.
     */
    private void writeImageAttributes(TitleStyle bs) throws XMLStreamException {
        writer.writeElement("imageName", bs.getText());
        writer.writeElement("stretchX", String.valueOf(bs.getStretchX()));
        writer.writeElement("stretchY", String.valueOf(bs.getBold()));
        writer.writeElement("alignH", String.valueOf(bs.getVerticalAlign()));
        writer.writeElement("alignV", String.valueOf(bs.getHorizontalAlign()));
    }
 
    /**
     * Kind 3. mask and formula are strings; box_X and boxWidth come from float arrays through
     * toText.
     */
    private void writeMaskedTextAttributes(LegendStyle bs) throws XMLStreamException {
        writer.writeElement("mask", bs.getTitle());
        writer.writeElement("alignment", String.valueOf(bs.getTickLength()));
        writer.writeElement("readOnly", String.valueOf(bs.getShowTicks()));
        writer.writeElement("completeOnly", String.valueOf(bs.getShowGrid()));
        writer.writeElement("formula", bs.getFormula());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.getOutside()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.getVisibleLabels()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.getRotated()));
        writer.writeElement("useBoxing", String.valueOf(bs.getStacked()));
        writer.writeElement("box_X", toText(bs.getPositions()));
        writer.writeElement("boxWidth", toText(bs.getValues()));
        writer.writeElement("exported", String.valueOf(bs.getInside()));
    }
 
    /**
     * Kind 5. formula is passed as returned; the other seven values become String.valueOf text.
     */
    private void writeMemoAttributes(ShadowStyle bs) throws XMLStreamException {
        writer.writeElement("maxLines", String.valueOf(bs.getOffset()));
        writer.writeElement("readOnly", String.valueOf(bs.getReadOnly()));
        writer.writeElement("centerSingleLine", String.valueOf(bs.getInner()));
        writer.writeElement("formula", bs.getFormula());
        writer.writeElement("toggleFormPrint", String.valueOf(bs.getTransparent()));
        writer.writeElement("useFormulaAsDefValue", String.valueOf(bs.getTinted()));
        writer.writeElement("useFormulaAsInitValue", String.valueOf(bs.getRendered()));        
        writer.writeElement("exported", String.valueOf(bs.getCached()));
    }
    
    /**
     * Kind 22. Calls toRecord again and casts the result to LineStyle, so a box's record must be a
     * LineStyle. The box's label (getStyle()) follows the box elements as a nested Control, which
     * the reader hands to its label parser.
     */
    private void writeBoxAttributes(TextBoxShape text) throws XMLStreamException, IOException {
        LineStyle bs = (LineStyle)text.toRecord();
        writer.writeElement("borderWidth", String.valueOf(bs.getThickness()));
        writer.writeElement("purpose", String.valueOf(bs.getPurpose()));
        // A fresh writer without a page is enough here, because only writeControl is called on it;
        // it writes to the same output.
        ControlXmlWriter label = new ControlXmlWriter(writer);
        // Its indent is one level deeper than this writer's, so the label's Control lands at the
        // box's child level. With this writer at 3, the box's Control is at 4 and its children at
        // 5; the label's Control is at 5 and the label's children at 6.
        label.setIndent(getIndent() + 1);
        label.writeControl(text.getStyle());
    }

    /**
     * Inverse of ControlXmlParser.parseFloatArray: the values joined by ';', e.g. {1.0, 2.5} gives
     * "1.0;2.5"; null gives null, so the element is left out.
     */
    private static String toText(float[] values) {
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Separators go between values only, so {3.0} gives "3.0". An empty array gives an empty
        // string rather than null.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(';');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
 
    /**
     * Kind 14. supplement and formula are passed as returned; the other values, including colours
     * and flags, become String.valueOf text.
     */
    private void writeBarCodeAttributes(TextStyle bs) throws XMLStreamException {
        writer.writeElement("barCodeType", String.valueOf(bs.getCharset()));
        writer.writeElement("unitHeight", String.valueOf(bs.getSpaceBefore()));
        writer.writeElement("unitWidth", String.valueOf(bs.getLineSpacing()));
        writer.writeElement("wideWidth", String.valueOf(bs.getSpaceAfter()));
        writer.writeElement("barHeight", String.valueOf(bs.getIndentLeft()));
        writer.writeElement("rotationAngle", String.valueOf(bs.getUnderline()));
        writer.writeElement("backColor", String.valueOf(bs.getFillColor()));
        writer.writeElement("barColor", String.valueOf(bs.getFontColor()));
        writer.writeElement("codabarStart", String.valueOf(bs.getHorizontalCode()));
        writer.writeElement("codabarStop", String.valueOf(bs.getVerticalCode()));
        writer.writeElement("code128Set", String.valueOf(bs.getAlignCode()));
        writer.writeElement("checkChar", String.valueOf(bs.isBold()));
        writer.writeElement("guardBars", String.valueOf(bs.isGuardBars()));
        writer.writeElement("interCharSep", String.valueOf(bs.getScale()));
        writer.writeElement("postNetTallBar", String.valueOf(bs.getMinWidth()));
        writer.writeElement("postNetShortBar", String.valueOf(bs.getMinHeight()));
        writer.writeElement("supplHeight", String.valueOf(bs.getMaxWidth()));
        writer.writeElement("supplSeparation", String.valueOf(bs.getMaxHeight()));
        writer.writeElement("UPCEAN_Supp2", String.valueOf(bs.isStrikethrough()));
        writer.writeElement("UPCEAN_Supp5", String.valueOf(bs.isFiveDigitSupplement()));
        writer.writeElement("UPCE_system", String.valueOf(bs.getSeparator()));
        writer.writeElement("supplement", bs.getText());
        writer.writeElement("showText", String.valueOf(bs.isAutoSize()));
        writer.writeElement("formula", bs.getFontName());
        writer.writeElement("stretch", String.valueOf(bs.isMultiline()));
    } 
 
    /**
     * Kind 12. title and code are strings; the remaining sixteen values become String.valueOf
     * text.
     */
    private void writeQrCodeAttributes(CellStyle bs) throws XMLStreamException {
        writer.writeElement("backColor", String.valueOf(bs.getBackground()));
        writer.writeElement("barColor", String.valueOf(bs.getForeground()));
        writer.writeElement("encoding", String.valueOf(bs.getHorizontalAlign()));
        writer.writeElement("configType", String.valueOf(bs.getVerticalAlign()));
        writer.writeElement("useByteArray", String.valueOf(bs.isShrinkToFit()));
        writer.writeElement("moduleSize", String.valueOf(bs.getBorderWidth()));
        writer.writeElement("corrLevel", String.valueOf(bs.getMergeIndex()));
        writer.writeElement("rune", String.valueOf(bs.getRotation()));
        writer.writeElement("margin", String.valueOf(bs.getRowHeight()));
        writer.writeElement("procTilde", String.valueOf(bs.isProcessTilde()));
        writer.writeElement("useStructApp", String.valueOf(bs.isPrintable()));
        writer.writeElement("structAppCount", String.valueOf(bs.getRowSpan()));
        writer.writeElement("structAppIndex", String.valueOf(bs.getColumnSpan()));
        writer.writeElement("fileId", String.valueOf(bs.getNumberFormat()));
        writer.writeElement("readerInit", String.valueOf(bs.isWrapText()));
        writer.writeElement("stretch", String.valueOf(bs.isMerged()));
        writer.writeElement("title", bs.getTooltip());
        writer.writeElement("code", bs.getCode());        
    }
 
    /**
     * Kind 24. title and code are strings; the other values become String.valueOf text.
     */
    private void writeAztecCodeAttributes(FillStyle bs) throws XMLStreamException {
        writer.writeElement("backColor", String.valueOf(bs.getBackgroundColor()));
        writer.writeElement("barColor", String.valueOf(bs.getBorderColor()));
        writer.writeElement("encoding", String.valueOf(bs.getBorderWidth()));
        writer.writeElement("prefVersion", String.valueOf(bs.getPadding()));
        writer.writeElement("moduleSize", String.valueOf(bs.getDecimals()));
        writer.writeElement("corrLevel", String.valueOf(bs.getFontSize()));
        writer.writeElement("margin", String.valueOf(bs.getOffsetX()));
        writer.writeElement("useStructApp", String.valueOf(bs.getStructAppend()));
        writer.writeElement("structAppCount", String.valueOf(bs.getScale()));
        writer.writeElement("structAppIndex", String.valueOf(bs.getStructAppendIndex()));
        writer.writeElement("stretch", String.valueOf(bs.getRounded()));
        writer.writeElement("title", bs.getTitle());
        writer.writeElement("code", bs.getTooltip());        
    }
    /**
     * Kind 13. macroFileId is the only plain string; the other values become String.valueOf text.
     */
    private void writePdf417Attributes(OutlineStyle bs) throws XMLStreamException {
        writer.writeElement("unitWidth", String.valueOf(bs.getLineWidth()));
        writer.writeElement("unitHeight", String.valueOf(bs.getShadowOffset()));
        writer.writeElement("cols", String.valueOf(bs.getCornerRadius()));
        writer.writeElement("rows", String.valueOf(bs.getDashStyle()));
        writer.writeElement("rotationAngle", String.valueOf(bs.getJoinStyle()));
        writer.writeElement("errCorrLevel", String.valueOf(bs.getCapStyle()));
        writer.writeElement("backColor", String.valueOf(bs.getStrokeColor()));
        writer.writeElement("compactionType", String.valueOf(bs.getAlignment()));
        writer.writeElement("barColor", String.valueOf(bs.getFillColor()));
        writer.writeElement("useMacro", String.valueOf(bs.getDashed()));
        writer.writeElement("macroFileId", bs.getFontName());
        writer.writeElement("macroSegCount", String.valueOf(bs.getTextAlign()));
        writer.writeElement("macroSegNumber", String.valueOf(bs.getTextBaseline()));
        writer.writeElement("tarnsparent", String.valueOf(bs.getTransparent()));
        writer.writeElement("stretch", String.valueOf(bs.getBold()));        
    }
    
    /**
     * Kind 15. Seven values, all written as String.valueOf text.
     */
    private void writeDataMatrixAttributes(BorderStyle bs) throws XMLStreamException {
        writer.writeElement("rotationAngle", String.valueOf(bs.getStyle()));
        writer.writeElement("backColor", String.valueOf(bs.getLineColor()));
        writer.writeElement("barColor", String.valueOf(bs.getFillColor()));
        writer.writeElement("encoding", String.valueOf(bs.getWeight()));
        writer.writeElement("format", String.valueOf(bs.getDiagonal()));
        writer.writeElement("moduleSize", String.valueOf(bs.getWidth()));      
        writer.writeElement("procTilde", String.valueOf(bs.isShadow()));
    }
}
