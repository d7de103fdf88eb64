/*
 * Writes the Pages element of a tax form. For each page it writes a Page element holding the
 * page's geometry settings, then its controls through ControlXmlWriter, then its groups through
 * GroupsXmlWriter, all on one shared FormXmlWriter.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.chart.style.GeometryStyle;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PagesWriter extends BaseXmlWriter {
    private TaxForm document;
    
    private FormXmlWriter writer;
    
    private static final Logger logger = LoggerFactory.getLogger(PagesWriter.class);
    
    public PagesWriter(FormXmlWriter writer, TaxForm document) {
        this.writer = writer;
        this.document = document;
    }
    
    /**
     * Within each Page, settings come before controls and controls before groups. The nested
     * writers get fixed level 3, Page closes at 2 and Pages at 1, matching the
     * getIndent()-relative levels when this writer's indent is 1. A form with no pages yields an
     * empty Pages element.
     */
    public void writePages() throws XMLStreamException, IOException {
        writer.startElement("Pages");
        for (int i = 0; i < document.getElementCount(); ++i) { 
            Form page = document.getPage(i);
            writer.setIndent(getIndent() + 1);
            writer.startElement("Page");
            // getFormState() supplies the page geometry written as the Page's first children.
            writePageSettings(page.getFormState());
            ControlXmlWriter cxw = new ControlXmlWriter(writer, page);
            cxw.setIndent(3);
            cxw.writeControls();
            GroupsXmlWriter gxw = new GroupsXmlWriter(writer, page);
            gxw.setIndent(3);
            gxw.writeGroups();
            // The nested writers can leave the output at their own levels, so the level is set
            // back to 2 before closing Page.
            writer.setIndent(2);
            writer.endElement();
        }
        writer.setIndent(1);
        writer.endElement();
    }
    
    private void writePageSettings(GeometryStyle pageStyle) throws XMLStreamException {
        writer.setIndent(getIndent() + 2);
        writer.writeElement("pageWidth", String.valueOf(pageStyle.getWidth()));
        writer.writeElement("pageHight", String.valueOf(pageStyle.getHeight()));
        writer.writeElement("pageSizeName", String.valueOf(pageStyle.getAlignH()));
        writer.writeElement("orientationName", String.valueOf(pageStyle.getAlignV()));
        writer.writeElement("companionPage", String.valueOf(pageStyle.getLevel()));
        writer.writeElement("contextMessageCode", String.valueOf(pageStyle.getText()));
        writer.writeElement("dialogAlias", String.valueOf(pageStyle.getComment()));
    }
}
