/*
 * Writes form-level settings from a LabelStyle record: two attributes, then child elements, all on
 * an element the caller already has open.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.chart.style.LabelStyle;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormSettingsWriter {
    private LabelStyle settings;
    
    private FormXmlWriter writer;
    
    private static final Logger logger = LoggerFactory.getLogger(FormSettingsWriter.class);
    
    public FormSettingsWriter(FormXmlWriter writer, LabelStyle settings) {
        this.writer = writer;
        this.settings = settings;
    }
    
    /**
     * There is no startElement or endElement here. The caller must have just opened the form's
     * element, because version and hasBackground must come before any child, and the caller closes
     * it.
     */
    public void writeFormSettings() throws XMLStreamException, IOException {
        // The level is fixed at 1, so the setting elements sit one level in, whatever was set
        // before.
        writer.setIndent(1);
        writer.writeAttribute("version", String.valueOf(settings.getOrder()));
        writer.writeAttribute("hasBackground", String.valueOf(settings.isWrap()));
        // name, patternBarcode and own-theme-library are passed as returned; every other value
        // goes through String.valueOf.
        writer.writeElement("name", settings.getCaption());
        writer.writeElement("printBackColor", String.valueOf(settings.isBold()));
        writer.writeElement("printout", String.valueOf(settings.isItalic()));
        writer.writeElement("patternBarcode", settings.getPrefix());
        writer.writeElement("keepWithParentPage", String.valueOf(settings.isUnderline()));
        writer.writeElement("patternFormCode", String.valueOf(settings.getSuffix()));
        writer.writeElement("formulaSource", String.valueOf(settings.isVisible()));
        writer.writeElement("forPrintOnOriginal", String.valueOf(settings.isLocked()));
        writer.writeElement("keepWithParentForm", String.valueOf(settings.isStrikethrough()));
        writer.writeElement("basDomainPath", String.valueOf(settings.getUnit()));
        writer.writeElement("parentDomainPath", String.valueOf(settings.getHint()));
        writer.writeElement("own-theme-library", settings.getPattern());
    }
}
