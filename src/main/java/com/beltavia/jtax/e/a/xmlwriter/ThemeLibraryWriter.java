/*
 * Serializes a ThemeLibrary as one ThemeLibrary element: first an optional Fonts section with one
 * Font per entry of the library's font map, then a Themes section with one Theme per theme.
 * write() fixes that order and calls writeFont and writeTheme. All output goes through one shared
 * FormXmlWriter, whose indent each step sets before it opens or closes an element. Font bytes
 * appear only in the Fonts section, while each Theme carries the settings read from its ThemeInfo.
 */
package com.beltavia.jtax.e.a.xmlwriter;

import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.xmlexport.BaseXmlWriter;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.barcode.ThemeLibrary.FontData;
import com.beltavia.jtax.e.a.model.ThemeInfo;
import com.beltavia.jtax.util2.BinaryEncoder;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
     <ThemeLibrary>
        <Fonts>
            <Font fontMapKey="0" fontBinaryLength="28572">
                <fontCheckSum>305419896</fontCheckSum>
                <fontBytes>AAEAAAAN ... </fontBytes>

                	:
                	:

            </Font>
        </Fonts>

        <Themes>
            <Theme>
                <id>1</id>
                <name>Default</name>
                <colorBorderDeafault>-4144960</colorBorderDeafault>
                <colorBorderMouseOver>-16750512</colorBorderMouseOver>
                <colorBorderFocus>-16749876</colorBorderFocus>
                <colorBorderError>-3407872</colorBorderError>
                <borderWidth>1</borderWidth>
                <fontName>SansSerif</fontName>
                <fontStyle>0</fontStyle>
                <fontSize>10</fontSize>
                <squeezeText>true</squeezeText>
                <backColor>-1638405</backColor>
                <foreColor>-16777216</foreColor>
                <manualBackColor>-32640</manualBackColor>
                <manualForeColor>-65536</manualForeColor>
                <opaque>true</opaque>
                <selectionColor>-16751616</selectionColor>
                <selectedTextColor>-1</selectedTextColor>
                <formatDate>dd.MM.yyyy HH:mm</formatDate>
                <colorTableCurrentRow>-21931</colorTableCurrentRow>
                <colorTableCurrentRowBorder>-21931</colorTableCurrentRowBorder>
                <colorTableSelectedRow>-4608002</colorTableSelectedRow>
                <colorTableSelectedRowBorder>-10265390</colorTableSelectedRowBorder>
                <colorSelectorNeutral>-1118482</colorSelectorNeutral>
                <colorSelectorCurrent>-13790</colorSelectorCurrent>
                <colorSelectorSelected>-15626161</colorSelectorSelected>
                <fontEmbedded>false</fontEmbedded>
                <fontId>0</fontId>
                <hasFadingBorder>false</hasFadingBorder>
                <calcBackColor>-32640</calcBackColor>
                <calcForeColor>-1</calcForeColor>
                <commentBackColor>-4473925</commentBackColor>
                <commentForeColor>-16777216</commentForeColor>
                <fontNameWin></fontNameWin>
                <fontNameMac></fontNameMac>
                <fontNameUnix></fontNameUnix>
                <checkboxAsCross>true</checkboxAsCross>
                <printBackground>false</printBackground>
                <printBorder>false</printBorder>
                <widthPrintBorder>0.3</widthPrintBorder>
                <colorPrintBorder>-1</colorPrintBorder>
                <readOnlyBackColor>-1</readOnlyBackColor>
                <readOnlyForeColor>-1</readOnlyForeColor>
                <checkboxAsCheckmark>false</checkboxAsCheckmark>
                <checkboxAsRectangle>false</checkboxAsRectangle>
            </Theme>
        </Themes>
    </ThemeLibrary> */

public class ThemeLibraryWriter extends BaseXmlWriter
{
    private static final Logger logger = LoggerFactory.getLogger(ThemeLibraryWriter.class);
    
    private FormXmlWriter writer;
    private ThemeLibrary library;
    
    
    /**
     * Keeps references to the shared writer and the library; nothing is written until write() is
     * called, so changes made to the library before that call are included.
     */
    public ThemeLibraryWriter(FormXmlWriter writer, ThemeLibrary library)
    {
        this.writer = writer;
        this.library = library;
    }
    
    
    /**
     * Fonts come before Themes. The Fonts element is skipped entirely when getFonts() is empty,
     * while Themes is always written, and stays empty when count() is 0.
     */
    public void write() throws XMLStreamException, IOException
    {
        this.writer.startElement("ThemeLibrary");

        // first schreibe alle Fonts
        if(this.library.getFonts().size() > 0)
        {
            this.writer.setIndent(this.getIndent()+1);
            this.writer.startElement("Fonts");
            // Fonts follow the iteration order of the font map's key set, and each key is looked
            // up again to get its FontData.
            for (Integer nKey : this.library.getFontMap().keySet()) 
            {
                FontData fontData = this.library.getFontMap().get(nKey);
                writeFont(nKey,fontData);
            }
            // Reset after the loop because writeFont leaves the indent at the Font level.
            this.writer.setIndent(this.getIndent()+1);
            this.writer.endElement(); // Fonts
        }
        
        // then write the theme
        this.writer.setIndent(this.getIndent()+1);
        this.writer.startElement("Themes");
        for (int i=0; i < this.library.count(); i++) 
        {
            // getStorage() supplies the ThemeInfo whose fields are written; themes appear in index
            // order from 0 to count()-1.
            writeTheme(this.library.getThema(i).getStorage());
        }
        this.writer.setIndent(this.getIndent()+1);
        this.writer.endElement(); // Themes        
        
        
        // Closed at the fixed level 1 regardless of getIndent(), while it was opened at whatever
        // indent the writer held when write() began.
        this.writer.setIndent(1);
        this.writer.endElement(); // ThemeLibrary        
    }
    
    
    /**
     * Theme opens and closes at getIndent()+2, and its children sit at getIndent()+3. Child order
     * is set by the calls below, not by the field order in ThemeInfo. Every value passes through
     * String.valueOf: ints come out as signed decimals (the sample shows negative colors such as
     * -16777216), booleans as true or false, and the float print width 0.3f as 0.3.
     */
    private void writeTheme(ThemeInfo theme) throws IOException, XMLStreamException
    {
        this.writer.setIndent(this.getIndent()+2);
        this.writer.startElement("Theme");
        
        this.writer.setIndent(this.getIndent()+3);
        this.writer.writeElement("id",String.valueOf(theme.getBorderStyle()));
        // String.valueOf(Object) turns a null name into the text null instead of failing; the same
        // holds for fontName, formatDate and the three per-platform font names.
        this.writer.writeElement("name",String.valueOf(theme.getName()));
        this.writer.writeElement("colorBorderDeafault",String.valueOf(theme.getColorBorderDefault()));
        this.writer.writeElement("colorBorderMouseOver",String.valueOf(theme.getColorBorderMouseOver()));
        this.writer.writeElement("colorBorderFocus",String.valueOf(theme.getColorBorderFocus()));
        this.writer.writeElement("colorBorderError",String.valueOf(theme.getColorBorderError()));
        this.writer.writeElement("borderWidth",String.valueOf(theme.getBorderWidth()));
        this.writer.writeElement("fontName",String.valueOf(theme.getFontName()));
        this.writer.writeElement("fontStyle",String.valueOf(theme.getFontStyle()));
        this.writer.writeElement("fontSize",String.valueOf(theme.getFontSize()));
        this.writer.writeElement("squeezeText",String.valueOf(theme.isSqueezeText()));
        this.writer.writeElement("backColor",String.valueOf(theme.getBackColor()));
        this.writer.writeElement("foreColor",String.valueOf(theme.getForeColor()));
        this.writer.writeElement("manualBackColor",String.valueOf(theme.getManualBackColor()));
        this.writer.writeElement("manualForeColor",String.valueOf(theme.getManualForeColor()));
        this.writer.writeElement("opaque",String.valueOf(theme.isOpaque()));
        this.writer.writeElement("selectionColor",String.valueOf(theme.getSelectionColor()));
        this.writer.writeElement("selectedTextColor",String.valueOf(theme.getSelectedTextColor()));
        this.writer.writeElement("formatDate",String.valueOf(theme.getFormatDate()));
        this.writer.writeElement("colorTableCurrentRow",String.valueOf(theme.getColorTableCurrentRow()));
        this.writer.writeElement("colorTableCurrentRowBorder",String.valueOf(theme.getColorTableCurrentRowBorder()));
        this.writer.writeElement("colorTableSelectedRow",String.valueOf(theme.getColorTableSelectedRow()));
        this.writer.writeElement("colorTableSelectedRowBorder",String.valueOf(theme.getColorTableSelectedRowBorder()));
        this.writer.writeElement("colorSelectorNeutral",String.valueOf(theme.getColorSelectorNeutral()));
        this.writer.writeElement("colorSelectorCurrent",String.valueOf(theme.getColorSelectorCurrent()));
        this.writer.writeElement("colorSelectorSelected",String.valueOf(theme.getColorSelectorSelected()));
        this.writer.writeElement("fontEmbedded",String.valueOf(theme.isFontEmbedded()));
        this.writer.writeElement("fontId",String.valueOf(theme.getFontId()));
        this.writer.writeElement("hasFadingBorder",String.valueOf(theme.getHasFadingBorder()));
        this.writer.writeElement("calcBackColor",String.valueOf(theme.getCalcBackColor()));
        this.writer.writeElement("calcForeColor",String.valueOf(theme.getCalcForeColor()));
        this.writer.writeElement("commentBackColor",String.valueOf(theme.getCommentBackColor()));
        this.writer.writeElement("commentForeColor",String.valueOf(theme.getCommentForeColor()));
        this.writer.writeElement("fontNameWin",String.valueOf(theme.getFontNameWin()));
        this.writer.writeElement("fontNameMac",String.valueOf(theme.getFontNameMac()));
        this.writer.writeElement("fontNameUnix",String.valueOf(theme.getFontNameUnix()));
        this.writer.writeElement("checkboxAsCross",String.valueOf(theme.isCheckboxAsCross()));
        this.writer.writeElement("printBackground",String.valueOf(theme.isPrintBackground()));
        this.writer.writeElement("printBorder",String.valueOf(theme.isPrintBorder()));
        this.writer.writeElement("widthPrintBorder",String.valueOf(theme.getWidthPrintBorder()));
        this.writer.writeElement("colorPrintBorder",String.valueOf(theme.getColorPrintBorder()));
        this.writer.writeElement("readOnlyBackColor",String.valueOf(theme.getReadOnlyBackColor()));
        this.writer.writeElement("readOnlyForeColor",String.valueOf(theme.getReadOnlyForeColor()));  
        this.writer.writeElement("checkboxAsCheckmark",String.valueOf(theme.isCheckboxAsCheckmark()));
        this.writer.writeElement("checkboxAsRectangle",String.valueOf(theme.isCheckboxAsRectangle()));
        
        // Reset to the Theme level after the children so the end tag lines up with the start tag.
        this.writer.setIndent(this.getIndent()+2);
        this.writer.endElement(); // Theme
    }
    
    /**
     * Both attributes are written straight after startElement and before any child, so they land
     * on the Font start tag. fontBinaryLength is the length of the raw byte array, not of the
     * encoded text; in the sample it is 28572. The FontData id goes into fontCheckSum.
     */
    private void writeFont(Integer key, FontData fontData) throws IOException, XMLStreamException
    {
        this.writer.setIndent(this.getIndent()+2);
        this.writer.startElement("Font");
        this.writer.writeAttribute("fontMapKey",String.valueOf(key));
        this.writer.writeAttribute("fontBinaryLength",String.valueOf(fontData.getData().length));
        
        this.writer.setIndent(this.getIndent()+3);
        this.writer.writeElement("fontCheckSum",String.valueOf(fontData.getId()));
        // BinaryEncoder.encode turns the raw bytes into text, so the raw length is available from
        // the attribute without decoding this element.
        this.writer.writeElement("fontBytes",BinaryEncoder.encode(fontData.getData()));
        
        this.writer.setIndent(this.getIndent()+2);
        this.writer.endElement(); // Font
    }    
}
