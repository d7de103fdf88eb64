/*
 * Represents a formgroup tag together with the formelement children that follow it. The
 * constructor keeps reading from the reader it shares with FormDescriptor, starting just after the
 * group's start tag. It adds every formelement start tag it meets and skips every other event. It
 * returns at the first formgroup end tag, which leaves the reader positioned for the caller's loop
 * to resume. If the stream ends first, the group keeps whatever children it has collected by then.
 */
package com.beltavia.b.h.b.xml.form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormGroup extends XmlElementBase implements FormNode {

	private static final Logger LOG = LoggerFactory.getLogger(FormGroup.class);

	private static final String NAMESPACE_ATTR = "namespace";

	private static final String GROUP_ID_ATTR = "groupId";

	private static final String FORM_ELEMENT_TAG = "formelement";

	private static final String FORM_GROUP_TAG = "formgroup";

	private String namespace;

	private String groupId;

	private String declarationType;

	private String taxType;

	private List<FormElement> elements;

	public FormGroup(XMLEventReader parentReader, StartElement startElement, String declarationType, String taxType)
			throws Exception {
		this.declarationType = declarationType;
		this.taxType = taxType;
		this.namespace = getAttribute(startElement, NAMESPACE_ATTR);
		this.groupId = getAttribute(startElement, GROUP_ID_ATTR);
		this.elements = new ArrayList<FormElement>();

		while (parentReader.hasNext()) {
			XMLEvent event = parentReader.nextEvent();
			switch (event.getEventType()) {

			case XMLStreamConstants.START_ELEMENT:
				StartElement element = event.asStartElement();
				switch (element.getName().getLocalPart()) {

				case FORM_ELEMENT_TAG:
					FormElement formElement = new FormElement(parentReader, element, this.declarationType, taxType);
					elements.add(formElement);
					break;

				}
				// This break is required: without it, a start event would fall into the
				// END_ELEMENT case, and asEndElement would be called on a start event.
				break;
			case XMLStreamConstants.END_ELEMENT:
				// Only an end tag named formgroup ends the loop; end tags of formelement and any
				// other tag are passed over.
				if (FORM_GROUP_TAG.equals(event.asEndElement().getName().getLocalPart())) {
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
