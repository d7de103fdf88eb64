/*
 * Reads one formgroup element from a shared StAX reader, keeping its namespace and group id and
 * collecting the formelement nodes inside it. The constructor consumes events until the group's
 * closing tag, which leaves the reader positioned for the caller's loop to continue after the
 * group.
 */
package com.beltavia.formdef.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data class represeting a group of form elements. Instances of this class are loaded from a
 * standard XML (see FormXmlBase) reader.
 * 
 *
 */
public class FormGroup extends FormXmlBase implements FormNode {

    private static final Logger logger = LoggerFactory.getLogger(FormGroup.class);

    private static final String NAMESPACE_KEY = "namespace";

    private static final String GROUP_ID_KEY = "groupId";

    private static final String FORM_ELEMENT_TAG = "formelement";

    private static final String FORM_GROUP_TAG = "formgroup";

    private String declarationType;

    private String taxType;

    private String namespace;

    private String groupId;

    private List<FormElement> elements;

    /**
     * Constructor reading the element completely.
     * 
     * @param reader Reader
     * @param element Created the wrapping element
     * @throws Exception
     */
    public FormGroup(XMLEventReader reader, StartElement element, String declarationType,
	    String taxType) throws Exception {
	this.declarationType = declarationType;
	this.taxType = taxType;
	namespace = readAttribute(element, NAMESPACE_KEY);
	groupId = readAttribute(element, GROUP_ID_KEY);

	elements = new ArrayList<>();

	// Returns at the first formgroup end tag. If the stream ends first, the group keeps whatever
	// elements it has collected.
	while (reader.hasNext()) {
	    XMLEvent event = reader.nextEvent();

	    switch (event.getEventType()) {
	    case XMLEvent.START_ELEMENT:
		// Reusing the parameter does no harm because the group's own attributes were already read
		// above.
		element = event.asStartElement();

		switch (element.getName().getLocalPart()) {
		case FORM_ELEMENT_TAG:
		    // FormElement reads only the attributes of its start tag, so its end tag and any
		    // children arrive here as further events. Other start tags are skipped.
		    FormElement formElement = new FormElement(reader, element, this.declarationType,
			    taxType);
		    elements.add(formElement);
		    break;
		default:
		}
		break;
	    case XMLEvent.END_ELEMENT:
		EndElement endElement = event.asEndElement();
		String tagName = endElement.getName().getLocalPart();
		if (FORM_GROUP_TAG.equals(tagName)) {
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

    public List<FormElement> getElements() {
	return Collections.unmodifiableList(elements);
    }
}
