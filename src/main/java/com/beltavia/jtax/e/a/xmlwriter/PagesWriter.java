/*
 * Writes a Pages element with one Page per item of a TaxForm, in index order. For each item,
 * writePage emits the PageInfo2 fields. A ControlXmlWriter and a GroupsXmlWriter, built on the
 * same item and FormXmlWriter, then run before the Page is closed. The indent is shared state on
 * that writer, so each step sets it again before writing.
 */
package com.beltavia.jtax.e.a.xmlwriter;

import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.xmlexport.BaseXmlWriter;
import com.beltavia.jtax.xmlexport.ControlXmlWriter;
import com.beltavia.jtax.xmlexport.GroupsXmlWriter;
import com.beltavia.jtax.forms.document.DocumentInserter;
import com.beltavia.jtax.forms.document.TaxForm;
import com.beltavia.jtax.e.a.model.PageInfo2;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PagesWriter extends BaseXmlWriter
{
    private static final Logger logger = LoggerFactory.getLogger(PagesWriter.class);
   
    private FormXmlWriter writer;
    private TaxForm document;
    
    public PagesWriter(FormXmlWriter writer, TaxForm document)
    {
        this.writer = writer;
        this.document = document;
    }
    
    /**
     * With no items the loop never runs and an empty Pages element is still written. Some levels
     * are relative to getIndent() and some are fixed (3 for the nested writers, 2 to close Page, 1
     * to close Pages). They agree only when getIndent() returns 1, so changing one means adjusting
     * the rest.
     */
    public void write() throws XMLStreamException, IOException
    {
        this.writer.startElement("Pages");
        for (int i=0; i < this.document.getElementCount(); i++) 
        {
            DocumentInserter item = this.document.getItem(i);
            this.writer.setIndent(this.getIndent()+1);
            this.writer.startElement("Page");            

            PageInfo2 page = item.getPageInfo();
            // The page's own elements go out before the controls and groups, so they come first
            // inside Page, as the sample comment below shows.
            writePage(page);
            
            ControlXmlWriter controlXmlWriter = new ControlXmlWriter(this.writer,item);
            controlXmlWriter.setIndent(3); // schiebe 3 Tab ein
            controlXmlWriter.writeControls();
            
            GroupsXmlWriter groupsXmlWriter = new GroupsXmlWriter(this.writer,item);
            groupsXmlWriter.setIndent(3);
            groupsXmlWriter.writeGroups();            
            
            
            // The nested writers share this FormXmlWriter, so the indent is set again here instead
            // of depending on the level in effect after them.
            this.writer.setIndent(2);
            this.writer.endElement(); // Page
        }
        this.writer.setIndent(1);
        this.writer.endElement(); // Pages
    }

    /*
     *     <Page>
     *       <pageWidth>595.28</pageWidth>
     *       <pageHight>420.945</pageHight>
     *       <name>label</name>
     *       <title>label</title>
     *       <description/>
     *       <iconName/>
     *       <pictureName/>
     *       <textColor>0</textColor>
     *       <groupId>0</groupId>
     *       <shiftLevel>0</shiftLevel>
     *       <dynamicIndex>2</dynamicIndex>
     *       <isPreselected>true</isPreselected>
     *       <visible>true</visible>
     *       <contextMessageCode/>
     *       <dialogAlias/>
     *       <Controls>
     */
    
    private void writePage(PageInfo2 page) throws XMLStreamException
    {
        // String.valueOf turns each number into plain decimal text, so the -1 defaults of groupId
        // and dynamicIndex appear literally as -1 and the booleans as true or false.
        this.writer.setIndent(this.getIndent()+2);
        this.writer.writeElement("pageWidth",String.valueOf(page.getPageWidth()));
        this.writer.writeElement("pageHight",String.valueOf(page.getPageHeight()));
        this.writer.writeElement("name",page.getName());
        this.writer.writeElement("title",page.getTitle());
        this.writer.writeElement("description",page.getDescription());
        this.writer.writeElement("iconName",page.getIconName());
        this.writer.writeElement("pictureName",page.getPictureName());
        this.writer.writeElement("textColor",String.valueOf(page.getTextColor()));
        this.writer.writeElement("groupId",String.valueOf(page.getGroupId()));
        this.writer.writeElement("shiftLevel",String.valueOf(page.getShiftLevel()));
        this.writer.writeElement("dynamicIndex",String.valueOf(page.getDynamicIndex()));
        this.writer.writeElement("isPreselected",String.valueOf(page.isPreselected()));
        this.writer.writeElement("visible",String.valueOf(page.isVisible()));
        this.writer.writeElement("contextMessageCode",page.getContextMessageCode());
        this.writer.writeElement("dialogAlias",page.getDialogAlias());
    }    
}
