/*
 * Builds an ordered list of form nodes by streaming a descriptor XML resource from the classpath
 * with StAX, taking version, declaration type and tax type from the descriptor element. The shared
 * event reader is passed into each group and element constructor. A group consumes events through
 * its closing tag, so this loop only meets form nodes outside any group. loadAndCheckCompatible
 * appends nodes from further resources to the same list and compares against the version and
 * declaration type the constructor stored.
 */
package com.beltavia.formdef.model;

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

/**
 * Readed data class of the standard XML. Instances of this class are loaded from a standard XML
 * (see FormXmlBase) reader.
 * 
 *
 */
public class FormDescriptor extends FormXmlBase {

    private static final Logger logger = LoggerFactory.getLogger(FormDescriptor.class);

    private static final String DESCRIPTOR_TAG = "descriptor";

    private static final String FORM_ELEMENT_TAG = "formelement";

    private static final String FORM_GROUP_TAG = "formgroup";

    private static final String VERSION_ATTR = "version";

    private static final String DECLARATION_TYPE_ATTR = "declarationType";

    private static final String TAX_TYPE_ATTR = "steuerart";

    private ArrayList<FormNode> elements;

    private String declarationType;

    private String taxType;

    private int version;

    public FormDescriptor(String descriptorResourceName) throws Exception {
	this.elements = new ArrayList<>(100);
	XMLInputFactory inputFactory = XMLInputFactory.newInstance();
	// External entities are disabled so a descriptor cannot pull in content from outside the
	// resource.
	inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	InputStream inputStream;
	// A missing resource gives null rather than an exception, so it is turned into an IOException
	// here.
	inputStream = this.getClass().getResourceAsStream(descriptorResourceName);
	if (inputStream == null) {
	    throw new IOException("Cannot load XML from resource '" + descriptorResourceName + "'");
	}
	try {
	    XMLEventReader reader = inputFactory.createXMLEventReader(inputStream);
	    while (reader.hasNext()) {
		XMLEvent event = reader.nextEvent();
		switch (event.getEventType()) {
		case XMLEvent.START_ELEMENT:
		    StartElement stElement = event.asStartElement();
		    switch (stElement.getName().getLocalPart()) {
		    case DESCRIPTOR_TAG:
			// Groups and elements get whatever declaration and tax type have been read so far, so
			// the descriptor tag must come before them. A missing or non-numeric version makes
			// parseInt throw NumberFormatException.
			version = Integer.parseInt(readAttribute(stElement, VERSION_ATTR));
			declarationType = readAttribute(stElement, DECLARATION_TYPE_ATTR);
			taxType = readAttribute(stElement, TAX_TYPE_ATTR);
			break;
		    case FORM_GROUP_TAG:
			FormGroup group = new FormGroup(reader, stElement, declarationType, taxType);
			elements.add(group);
			break;
		    case FORM_ELEMENT_TAG:
			FormElement element = new FormElement(reader, stElement, declarationType, taxType);
			elements.add(element);
			break;
		    default:
		    }
		default:
		    // Ignore
		}

	    }
	} finally {
	    // Closed in finally so a failed parse or a throwing node constructor does not leave the
	    // resource stream open.
	    inputStream.close();
	}

    }

    /**
     * Loads further form nodes from a descriptor resource. Its version and declaration type have
     * to match the ones already loaded.
     * 
     * @param descriptorResourceName
     * @throws Exception if the metadata is incompatible
     */
    public void loadAndCheckCompatible(String descriptorResourceName) throws Exception {
	XMLInputFactory inputFactory = XMLInputFactory.newInstance();
	inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	InputStream inputStream;
	inputStream = this.getClass().getResourceAsStream(descriptorResourceName);
	if (inputStream == null) {
	    throw new IOException("Cannot load XML from resource '" + descriptorResourceName + "'");
	}
	try {
	    XMLEventReader reader = inputFactory.createXMLEventReader(inputStream);
	    // A resource without a descriptor element is never checked, yet its nodes are still
	    // appended.
	    while (reader.hasNext()) {
		XMLEvent event = reader.nextEvent();
		switch (event.getEventType()) {
		case XMLEvent.START_ELEMENT:
		    StartElement stElement = event.asStartElement();
		    switch (stElement.getName().getLocalPart()) {
		    case DESCRIPTOR_TAG:
			int version = Integer.parseInt(readAttribute(stElement, VERSION_ATTR));
			String declarationType = readAttribute(stElement, DECLARATION_TYPE_ATTR);
			// Tax type is not compared, and the nodes below keep the first resource's tax type. A
			// null stored declaration type would make this equals call throw NullPointerException.
			if (this.version != version || !(this.declarationType.equals(declarationType))) {
			    throw new Exception("Metadata ist incompatible.");
			}
			break;
		    case FORM_GROUP_TAG:
			// this.declarationType is required because the local from the descriptor case stays in
			// scope across the whole switch block without being definitely assigned here.
			FormGroup group = new FormGroup(reader, stElement, this.declarationType, taxType);
			elements.add(group);
			break;
		    case FORM_ELEMENT_TAG:
			FormElement element = new FormElement(reader, stElement, this.declarationType, taxType);
			elements.add(element);
			break;
		    default:
		    }
		default:
		    // Ignore
		}

	    }
	} finally {
	    inputStream.close();
	}

    }

    public int getVersion() {
	return version;
    }

    public String getDeclarationType() {
	return declarationType;
    }

    public String getTaxType() {
	return taxType;
    }

    public List<FormNode> getElements() {
	return Collections.unmodifiableList(elements);
    }
}
