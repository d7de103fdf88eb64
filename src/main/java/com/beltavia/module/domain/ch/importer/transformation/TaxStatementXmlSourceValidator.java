/*
 * Checks, by reading only up to the first element with StAX, that a source is an eCH-0196 tax
 * statement for the configured tax year. Every failure is logged and returned as false rather than
 * thrown.
 */
package com.beltavia.module.domain.ch.importer.transformation;

import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetYear;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accepts an eCH-0196 e-tax statement (root element taxStatement in an eCH-0196 namespace) whose
 * taxPeriod is the stylesheet year.
 */
public class TaxStatementXmlSourceValidator implements XmlSourceValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaxStatementXmlSourceValidator.class);

    private static final String ROOT_ELEMENT = "taxStatement";
    /**
     * Matched with startsWith, so every namespace version under this prefix is accepted.
     */
    private static final String NAMESPACE_PREFIX = "http://www.ech.ch/xmlns/eCH-0196/";

    private final StylesheetYear year;

    public TaxStatementXmlSourceValidator(StylesheetYear year) {
        this.year = year;
    }

    @Override
    public boolean isValid(String source) {
        try {
            XMLInputFactory factory = XMLInputFactory.newFactory();
            // DTD support is off, so a DOCTYPE is not processed while the root is sought.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(source));
            // Stops at the first start element, which is the root; if the source has none, next()
            // runs past the end and throws, and the catch below turns that into false.
            while (reader.next() != XMLStreamConstants.START_ELEMENT) {
                // skip prolog and comments
            }
            String ns = reader.getNamespaceURI();
            // Both the local name and the namespace must fit; a taxStatement in no namespace gives
            // null and is rejected.
            if (!ROOT_ELEMENT.equals(reader.getLocalName()) || ns == null || !ns.startsWith(NAMESPACE_PREFIX)) {
                LOGGER.info("Not an eCH-0196 tax statement: {} {}", ns, reader.getLocalName());
                return false;
            }
            // Reads the unqualified taxPeriod attribute of the root; when it is missing the value
            // is null and the year check below fails.
            String taxPeriod = reader.getAttributeValue(null, "taxPeriod");
            // The year is compared as text, e.g. tax year 2020 gives "2020", which must equal the
            // attribute exactly, so " 2020" fails.
            if (!String.valueOf(year.getTaxYear()).equals(taxPeriod)) {
                LOGGER.info("Tax statement of period {} given, {} expected", taxPeriod, year.getTaxYear());
                return false;
            }
            return true;
        } catch (XMLStreamException | RuntimeException e) {
            LOGGER.info("Source is no readable XML: {}", e.getMessage());
            return false;
        }
    }
}
