/*
 * Reads one formgroup from a StAX reader and keeps the formelement children found inside it, in
 * document order. The constructor takes the group's attributes, then pulls events from the shared
 * reader until the first closing formgroup tag, so the caller's loop continues after the group.
 * Children get the descriptor's declarationType and steuerart, which the group only passes along.
 */
package com.beltavia.declaration.model.form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormGroup extends XmlElementBase implements FormItem {

    private static final Logger log = LoggerFactory.getLogger(FormGroup.class);

    private static final String NAMESPACE = "namespace";
    private static final String GROUP_ID = "groupId";
    private static final String SORTID_BASE = "sortidbase";
    private static final String FORM_ELEMENT = "formelement";
    private static final String FORM_GROUP = "formgroup";

    private String declarationType;
    private String steuerart;
    private String namespace;
    private String groupId;
    private ArrayList<FormElement> elements;
    private long sortIdBase;

    /**
     * Takes the reader positioned just after the group's start tag and leaves it just after the
     * matching end tag.
     */
    public FormGroup(XMLEventReader reader, StartElement groupNode, String declarationType, String steuerart)
            throws Exception {

        this.declarationType = declarationType;
        this.steuerart = steuerart;
        this.namespace = getAttribute(groupNode, NAMESPACE);
        this.groupId = getAttribute(groupNode, GROUP_ID);

        // A missing sortidbase gives 0, the same default FormElement uses.
        String sortIdBaseString = getAttribute(groupNode, SORTID_BASE);
        if (sortIdBaseString != null) {
            sortIdBase = Long.parseLong(sortIdBaseString);
        } else {
            sortIdBase = 0L;
        }

        elements = new ArrayList<>();

        // If the stream ends before a closing formgroup tag, construction ends with the elements
        // read so far.
        while (reader.hasNext()) {
            XMLEvent node = reader.nextEvent();

            switch (node.getEventType()) {
            case XMLEvent.START_ELEMENT:
                StartElement startElement = node.asStartElement();

                switch (startElement.getName().getLocalPart()) {
                // Start tags other than formelement are passed over here.
                case FORM_ELEMENT: {
                    FormElement form = new FormElement(reader, startElement, this.declarationType, steuerart);
                    this.elements.add(form);
                }
                    break;

                }
                break;

            case XMLEvent.END_ELEMENT:
                EndElement endElement = node.asEndElement();
                // Only a formgroup end tag ends the group; the end tags of child elements are
                // skipped.
                if (FORM_GROUP.equals(endElement.getName().getLocalPart())) {
                    // end of current element found
                    return;
                }
                break;
            }
        }
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public long getSortIdBase() {
        return sortIdBase;
    }

    /**
     * A read-only view; the elements themselves stay mutable.
     */
    public List<FormElement> getElements() {
        return Collections.unmodifiableList(elements);
    }

}
