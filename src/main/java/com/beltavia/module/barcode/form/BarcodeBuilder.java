/*
 * Assembles one barcode string by asking a BarcodeContext for each section writer in a fixed order
 * and joining their codes. In SCANTAX mode the result is wrapped in the ScanTax XML header and
 * footer; in other modes it starts directly with the first text line. The first text line and the
 * document barcode are always appended. Section V is appended when it is non-null, the other
 * sections only when hasValue reports them, and the two summary pages only when they report
 * content. The order of the appends is the order of the pages in the output, so moving a block
 * changes the barcode.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.FormWriter;
import com.beltavia.jtax.forms.codes.ScanTaxXmlWriter;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.tax.form.PrintMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeBuilder {

    /*
     * The logger for this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(BarcodeBuilder.class);

    /**
     * Each writer is created, rendered and dropped within the call, so the result depends only on
     * the format and on what the context returns at that moment.
     */
    public String build(PrintMode format, BarcodeContext context) {
        logger.debug("debug. create barcode with format: "+format);
        StringBuffer buffer = new StringBuffer();
        
        // The header has to come before any section code; the footer at the end is guarded by the
        // same test, so both or neither appear.
        if (format == PrintMode.SCANTAX) {
            buffer.append(ScanTaxXmlWriter.header());
        }

        // The starting row and the printable flag come from the context's abstract getters, so the
        // subclass decides where the first line begins.
        ScanTaxTextLine row = context.newSegment(format, context.getFirstRow(), context.isPrintable());
        buffer.append(row.getCode());
        
        ScanTaxReport document = context.createBarcode(format, context.getDocument());
        buffer.append(document.getCode());

        // Section V is tested only for null and not with hasValue, so a hidden but non-null V
        // section is still written.
        if (context.getSectionV() != null) {
            FormWriter section = context.createDataBlock(format, context.getSectionV());
            buffer.append(section.getCode());
        }
        
        // hasValue gives false for null and otherwise the section's visibility, so an absent or
        // hidden section adds nothing.
        if (context.hasValue(context.getSectionW())) {
            PageSet headers = context.createHeaderBlock(format, context.getSectionW());
            buffer.append(headers.render());
        }
        
        SettingsEntry sectionX = context.getSectionX();
        if (context.hasValue(sectionX)) {
            PageSet footers = context.createFooterBlock(format, sectionX);
            buffer.append(footers.render());
        }

        SettingsEntry sectionY = context.getSectionY();
        if (context.hasValue(sectionY)) {
            FormWriter barcode = context.createFieldBlock(FormType.RP, format, sectionY);
            buffer.append(barcode.getCode());
        }

        SettingsEntry sectionZ = context.getSectionZ();
        if (context.hasValue(sectionZ)) {
            // Section Z yields two pages, BA page one and page two, joined by
            // BarcodeAnnotations.build.
            BarcodeAnnotations barcode = context.createAnnotation(format, sectionZ);
            buffer.append(barcode.build());
        }
        
        // The summary pages are built from the whole settings root rather than from a section, so
        // they are always created and then kept only when hasContent is true.
        SelfEmployedSummaryPage summary = context.createTextBlock(format);
        if (summary.hasContent()) {
            buffer.append(summary.getCode());
        }

        SettingsEntry sectionA = context.getSectionA();
        if (context.hasValue(sectionA)) {
            FormPage barcode = context.createPage(FormType.HC, format, sectionA);
            buffer.append(barcode.getCode());
        }

        SettingsEntry sectionB = context.getSectionB();
        if (context.hasValue(sectionB)) {
            FormWriter barcode = context.createFieldBlock(FormType.AU, format, sectionB);
            buffer.append(barcode.getCode());
        }

        SettingsEntry sectionC = context.getSectionC();
        if (context.hasValue(sectionC)) {
            FormWriter barcode = context.createFieldBlock(FormType.SV, format, sectionC);
            buffer.append(barcode.getCode());
        }

        SettingsEntry sectionD = context.getSectionD();
        if (context.hasValue(sectionD)) {
            FormWriter barcode = context.createFieldBlock(FormType.VP, format, sectionD);
            buffer.append(barcode.getCode());
        }

        SettingsEntry sectionE = context.getSectionE();
        if (context.hasValue(sectionE)) {
            FormWriter barcode = context.createFieldBlock(FormType.KK, format, sectionE);
            buffer.append(barcode.getCode());
        }
        
        SettingsEntry sectionF = context.getSectionF();
        if (context.hasValue(sectionF)) {
            FormWriter barcode = context.createFieldBlock(FormType.SD, format, sectionF);
            buffer.append(barcode.getCode());
        }
        
        HeirsSummaryPage heirs = context.createRawBlock(format);
        if (heirs.hasContent()) {
            buffer.append(heirs.getCode());
        }
        
        SettingsEntry sectionG = context.getSectionG();
        if (context.hasValue(sectionG)) {
            FormWriter barcode = context.createFieldBlock(FormType.DB, format, sectionG);
            buffer.append(barcode.getCode());
        }

        if (format == PrintMode.SCANTAX) {
            buffer.append(ScanTaxXmlWriter.footer());
        }

        return buffer.toString();
    }

}
