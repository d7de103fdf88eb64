/*
 * Writes one ModuleInfo into an element the caller has already started on the shared
 * FormXmlWriter. The version becomes an attribute of that element, and every other field becomes a
 * child element in a fixed order.
 */
package com.beltavia.jtax.e.a.xmlwriter;

import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.e.a.model.ModuleInfo;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuleWriter
{
    private static final Logger logger = LoggerFactory.getLogger(ModuleWriter.class);
    
    private FormXmlWriter writer;
    private ModuleInfo moduleInfo;
    
    
    public ModuleWriter(FormXmlWriter writer, ModuleInfo moduleInfo)
    {
        this.writer = writer;
        this.moduleInfo = moduleInfo;
    }
    
    /**
     * Has to run while the caller's start tag is still open, because the version attribute is
     * written first and no attribute can be added to a tag once a child follows. The indent is set
     * to the fixed level 1, not relative to the caller, and numbers and the flag pass through
     * String.valueOf.
     */
    public void write() throws XMLStreamException, IOException
    {
        this.writer.setIndent(1);
        // attributes
        this.writer.writeAttribute("version",String.valueOf(moduleInfo.getVersion()));

        this.writer.writeElement("name",moduleInfo.getName());
        this.writer.writeElement("title",moduleInfo.getTitle());
        this.writer.writeElement("description",moduleInfo.getDescription());
        this.writer.writeElement("iconName",moduleInfo.getIconName());
        this.writer.writeElement("pictureName",moduleInfo.getPictureName());
        this.writer.writeElement("textColor",String.valueOf(moduleInfo.getTextColor()));
        this.writer.writeElement("isDirectory",String.valueOf(this.moduleInfo.isDirectory()));
        this.writer.writeElement("directoryRootNamespace",moduleInfo.getDirectoryRootNamespace());
        // The domain paths, like the other string fields,
        // are passed on as they are.
        this.writer.writeElement("basDomainPath",moduleInfo.getBasDomainPath());
        this.writer.writeElement("parentDomainPath",moduleInfo.getParentDomainPath());

    }
   
}
