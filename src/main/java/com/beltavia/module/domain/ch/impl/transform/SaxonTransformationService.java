/*
 * Turns a source XML string into the result of a class-path stylesheet in two passes. A validator
 * check comes first and can end the call with an empty string. The first pass parses the source
 * and either strips its namespaces or copies it into a DOM tree. The second pass runs the compiled
 * stylesheet over that tree, with the configured parameters, into a string. Parse and
 * transformation failures are wrapped in XslTransformerException naming the stylesheet.
 */
package com.beltavia.module.domain.ch.impl.transform;

import com.beltavia.module.domain.ch.importer.transformation.TransformationService;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetConfiguration;
import com.beltavia.module.domain.ch.importer.transformation.exception.XslTransformerException;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Runs one configured import stylesheet over a source document with the XSLT processor of the
 * platform (TrAX). The stylesheets call the collectors of importer.transformation.extension as
 * Java extension functions. Sources the validator rejects give an empty result.
 */
public class SaxonTransformationService implements TransformationService<String, String> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SaxonTransformationService.class);

    /** Folder of the import stylesheets on the class path. */
    private static final String STYLESHEET_PATH = "/importer/transformation/";

    /** Copies elements and attributes under their local names only. */
    private static final String REMOVE_NAMESPACES_XSL =
            "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:template match='*'><xsl:element name='{local-name()}'><xsl:apply-templates select='@*|node()'/></xsl:element></xsl:template>"
            + "<xsl:template match='@*'><xsl:attribute name='{local-name()}'><xsl:value-of select='.'/></xsl:attribute></xsl:template>"
            + "<xsl:template match='text()|comment()|processing-instruction()'><xsl:copy/></xsl:template>"
            + "</xsl:stylesheet>";

    /**
     * Supplies the validator, the namespace flag, the stylesheet parameters and the stylesheet
     * name; the service keeps no other state.
     */
    private final StylesheetConfiguration configuration;

    public SaxonTransformationService(StylesheetConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public String transform(String source) {
        // A rejected source is never parsed, and the caller gets "" rather than an exception.
        if (!configuration.validator().isValid(source)) {
            return "";
        }
        try {
            // A new factory is made on each call, so the stylesheet is compiled again for every
            // transform.
            TransformerFactory factory = TransformerFactory.newInstance();
            // the stylesheets use Java extension functions
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, false);

            // Holds the intermediate tree between the two passes; the second pass reads its root
            // node.
            DOMResult document = new DOMResult();
            // With removeNamespaces set, elements and attributes are rebuilt under their local
            // names only, which the namespace-free JAXB bindings in extension.domain need;
            // otherwise the identity transformer copies the source unchanged.
            Transformer prepare = configuration.removeNamespaces()
                    ? factory.newTransformer(new StreamSource(new StringReader(REMOVE_NAMESPACES_XSL)))
                    : factory.newTransformer();
            // The parser is namespace aware, so local-name() in the stripping stylesheet sees
            // names without prefixes.
            SAXParserFactory parsers = SAXParserFactory.newInstance();
            parsers.setNamespaceAware(true);
            // External general and parameter entities and external DTDs are not loaded, so the
            // source string alone decides the parsed content.
            parsers.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parsers.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parsers.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = parsers.newSAXParser().getXMLReader();
            prepare.transform(new SAXSource(reader, new InputSource(new StringReader(source))), document);

            Transformer transformer = loadStylesheet(factory).newTransformer();
            // Parameters must be set before transform is called; each map entry becomes a
            // stylesheet parameter with a string value.
            for (Map.Entry<String, String> param : configuration.transformationParams().entrySet()) {
                transformer.setParameter(param.getKey(), param.getValue());
            }
            StringWriter result = new StringWriter();
            // The second pass reads the DOM built above, not the original string, so any namespace
            // stripping holds for the stylesheet too.
            transformer.transform(new DOMSource(document.getNode()), new StreamResult(result));
            return result.toString();
        } catch (TransformerException e) {
            throw new XslTransformerException("Transformation with " + configuration.stylesheetName() + " failed", e);
        } catch (ParserConfigurationException | SAXException e) {
            throw new XslTransformerException("Transformation with " + configuration.stylesheetName() + " failed", e);
        }
    }

    private Templates loadStylesheet(TransformerFactory factory) throws TransformerException {
        // The leading slash makes the lookup absolute on the class path, e.g. a name "x.xsl"
        // resolves to /importer/transformation/x.xsl.
        URL url = SaxonTransformationService.class.getResource(STYLESHEET_PATH + configuration.stylesheetName());
        if (url == null) {
            throw new XslTransformerException("Stylesheet not found: " + configuration.stylesheetName());
        }
        LOGGER.debug("Transforming with {}", url);
        // The stylesheet is loaded by its URL, so relative imports inside it resolve against its
        // own location.
        return factory.newTemplates(new StreamSource(url.toExternalForm()));
    }
}
