/*
 * Writes a FormsCatalog to a String through a JAXBContext that is built anew on each call.
 */
package com.beltavia.forms.catalog.xml;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import com.beltavia.forms.catalog.impl.FormsCatalog;

/**
 * Writes a forms catalog as XML text (UTF-8 declaration).
 */
public class CatalogMarshaller {

    public String marshal(FormsCatalog bean, boolean formatted) throws Exception {
        Marshaller m = JAXBContext.newInstance(FormsCatalog.class).createMarshaller();
        // The output goes to a StringWriter, so the encoding only sets the XML declaration; the
        // text stays Java characters until the caller encodes it.
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        // With formatted true, the output gets line breaks and indentation.
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.valueOf(formatted));
        StringWriter out = new StringWriter();
        m.marshal(bean, out);
        return out.toString();
    }
}
