/*
 * Turns an XML stream into a FormsCatalog through JAXB, building a new JAXBContext for
 * FormsCatalog on every call.
 */
package com.beltavia.forms.catalog.io;

import java.io.InputStream;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.JAXBContext;

import com.beltavia.forms.catalog.impl.FormsCatalog;

/**
 * Reads a forms catalog written by CatalogMarshaller.
 */
public class FormsCatalogReader {

    /**
     * With strict, anything the catalog classes do not know (an unknown element, attribute or
     * enumeration value) fails the read; otherwise it is skipped.
     */
    public FormsCatalog read(InputStream in, boolean strict) throws Exception {
        Unmarshaller u = JAXBContext.newInstance(FormsCatalog.class).createUnmarshaller();
        if (strict) {
            // The handler returns false for every validation event, which makes JAXB stop and
            // throw an UnmarshalException at the first one.
            u.setEventHandler(event -> false);
        }
        return (FormsCatalog) u.unmarshal(in);
    }
}
