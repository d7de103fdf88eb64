/*
 * Reads a form descriptor XML resource with StAX into a list of form items. The constructor takes
 * version, declaration type and steuerart from the descriptor element, then creates a FormGroup or
 * FormElement for each matching start tag, passing those two descriptor values down. The
 * descriptor element must therefore come before the items, or they get nulls. verifyAndLoad reads
 * a second resource, checks that its version and type match, and appends that resource's items to
 * the same list.
 */
package com.beltavia.declaration.model.form;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormDescriptor extends XmlElementBase {

    private static final Logger log = LoggerFactory.getLogger(FormDescriptor.class);

    private static final String DESCRIPTOR = "descriptor";
    private static final String FORM_ELEMENT = "formelement";
    private static final String FORM_GROUP = "formgroup";

    private static final String VERSION = "version";
    private static final String DECLARATION_TYPE = "declarationType";
    private static final String STEUERART = "steuerart";

    private ArrayList<FormItem> items;
    private int version;
    private String declarationType;
    private String steuerart;

    /**
     * Builds the descriptor from a classpath resource. The name is resolved by
     * Class.getResourceAsStream, so a name without a leading slash is relative to this class's
     * package.
     */
    public FormDescriptor(String metadataResourceName) throws Exception {

        items = new ArrayList<>(100);

        XMLInputFactory factory = XMLInputFactory.newInstance();
        // External entities are not resolved while parsing.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

        try (InputStream input = this.getClass().getResourceAsStream(metadataResourceName)) {

            if (input == null) {
                throw new IOException("Cannot load XML from resource '" + metadataResourceName + "'");
            }

            XMLEventReader reader = factory.createXMLEventReader(input);

            while (reader.hasNext()) {
                XMLEvent node = reader.nextEvent();

                switch (node.getEventType()) {
                case XMLEvent.START_ELEMENT:
                    StartElement startElement = node.asStartElement();

                    switch (startElement.getName().getLocalPart()) {
                    case DESCRIPTOR: {
                        // The version attribute must be present and numeric; otherwise
                        // Integer.parseInt throws and construction fails.
                        this.version = Integer.parseInt(getAttribute(startElement, VERSION));
                        this.declarationType = getAttribute(startElement, DECLARATION_TYPE);
                        this.steuerart = getAttribute(startElement, STEUERART);
                    }
                        break;

                    case FORM_GROUP: {
                        // FormGroup reads events from the same reader up to its closing formgroup
                        // tag. The outer loop then resumes after the whole group, so the group's
                        // elements are not added here a second time.
                        FormGroup form = new FormGroup(reader, startElement, this.declarationType, this.steuerart);
                        this.items.add(form);
                    }
                        break;

                    case FORM_ELEMENT: {
                        // FormElement only reads attributes and does not advance the reader.
                        FormElement form = new FormElement(reader, startElement, this.declarationType, this.steuerart);
                        this.items.add(form);
                    }
                        break;

                    }
                    break;

                }
            }

        }
    }

    /**
     * Appends a second resource's items after those already loaded. It throws if that resource's
     * version or declarationType differs from the ones the constructor read. New items get the
     * steuerart from the constructor; the second descriptor's own steuerart is not read.
     */
    public void verifyAndLoad(String metadataResourceName) throws Exception {

        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

        try (InputStream input = this.getClass().getResourceAsStream(metadataResourceName)) {

            if (input == null) {
                throw new IOException("Cannot load XML from resource '" + metadataResourceName + "'");
            }

            XMLEventReader reader = factory.createXMLEventReader(input);

            while (reader.hasNext()) {
                XMLEvent node = reader.nextEvent();

                switch (node.getEventType()) {
                case XMLEvent.START_ELEMENT:
                    StartElement startElement = node.asStartElement();

                    switch (startElement.getName().getLocalPart()) {
                    case DESCRIPTOR: {
                        // Both values come from the constructor, so this check needs a descriptor
                        // whose declarationType attribute was present.
                        if (this.version != Integer.parseInt(getAttribute(startElement, VERSION))
                                || !this.declarationType.equals(getAttribute(startElement, DECLARATION_TYPE))) {
                            throw new Exception("Metadata ist incompatible.");
                        }
                    }
                        break;

                    case FORM_GROUP: {
                        FormGroup form = new FormGroup(reader, startElement, this.declarationType, this.steuerart);
                        this.items.add(form);
                    }
                        break;

                    case FORM_ELEMENT: {
                        FormElement form = new FormElement(reader, startElement, this.declarationType, this.steuerart);
                        this.items.add(form);
                    }
                        break;

                    }
                    break;

                }
            }
        }
    }

    public int getVersion() {
        return version;
    }

    public String getDeclarationType() {
        return declarationType;
    }

    /**
     * A read-only view of the live list, so items appended later by verifyAndLoad show up in it.
     * The items themselves stay mutable, as applyDefaultTaxCase relies on.
     */
    public List<FormItem> getItems() {
        return Collections.unmodifiableList(items);
    }

}
