/*
 * Loads a form descriptor from a classpath resource using StAX and builds a flat list of top-level
 * nodes. The descriptor tag supplies the version, declaration type and tax type. Each element or
 * group built afterwards receives these values, so the descriptor tag has to come before them in
 * the document. FormGroup reads its own children from the same event reader and stops after its
 * closing tag, so this loop only adds top-level elements and groups. validateAgainst reads a
 * second resource, checks that its metadata matches, and appends that resource's nodes to the same
 * list.
 */
package com.beltavia.b.h.b.xml.form;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormDescriptor extends XmlElementBase {

	private static final Logger LOG = LoggerFactory.getLogger(FormDescriptor.class);

	private static final String DESCRIPTOR_TAG = "descriptor";
	private static final String FORM_ELEMENT_TAG = "formelement";
	private static final String FORM_GROUP_TAG = "formgroup";

	private static final String VERSION_ATTR = "version";
	private static final String DECLARATION_TYPE_ATTR = "declarationType";
	private static final String TAX_TYPE_ATTR = "steuerart";

	private ArrayList<FormNode> elements;

	private int version;

	private String declarationType;

	private String taxType;

	public FormDescriptor(String name) throws Exception {
		// The capacity of 100 only sets the initial allocation; the list still grows beyond that
		// as needed.
		this.elements = new ArrayList<FormNode>(100);
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// With this property off, the reader does not resolve external entities referenced by the
		// XML.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		// The resource is resolved relative to this class. A missing resource gives a null stream,
		// which is reported as an IOException, and try-with-resources closes the stream in every
		// case.
		try (InputStream stream = getClass().getResourceAsStream(name)) {
			if (stream == null) {
				throw new IOException("Cannot load XML from resource '" + name + "'");
			} else {
				XMLEventReader reader = factory.createXMLEventReader(stream);
				while (reader.hasNext()) {
					XMLEvent event = reader.nextEvent();
					switch (event.getEventType()) {

					case XMLStreamConstants.START_ELEMENT:
						StartElement element = event.asStartElement();
						switch (element.getName().getLocalPart()) {
						case DESCRIPTOR_TAG:
							// If the version attribute is missing, parseInt receives null and
							// throws a NumberFormatException, which escapes the constructor.
							version = Integer.parseInt(getAttribute(element, VERSION_ATTR));
							declarationType = getAttribute(element, DECLARATION_TYPE_ATTR);
							taxType = getAttribute(element, TAX_TYPE_ATTR);
							break;

						case FORM_ELEMENT_TAG:
							// FormElement reads only the attributes of this start tag, so any
							// nested events are still seen by this loop and ignored.
							FormElement formElement = new FormElement(reader, element, declarationType, taxType);
							elements.add(formElement);
							break;

						case FORM_GROUP_TAG:
							FormGroup formGroup = new FormGroup(reader, element, declarationType, taxType);
							elements.add(formGroup);
							break;

						}

					}
				}
			}
		}
	}

	/**
	 * The first descriptor tag found must carry the same version and declaration type as this
	 * instance. If either differs, an Exception is thrown, but nodes already added from earlier in
	 * that resource stay in the list.
	 */
	public void validateAgainst(String name) throws Exception {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		try (InputStream stream = getClass().getResourceAsStream(name)) {
			if (stream == null) {
				throw new IOException("Cannot load XML from resource '" + name + "'");
			} else {
				XMLEventReader reader = factory.createXMLEventReader(stream);
				while (reader.hasNext()) {
					XMLEvent event = reader.nextEvent();
					switch (event.getEventType()) {

					case XMLStreamConstants.START_ELEMENT:
						StartElement element = event.asStartElement();
						switch (element.getName().getLocalPart()) {
						case DESCRIPTOR_TAG:
							int version = Integer.parseInt(getAttribute(element, VERSION_ATTR));
							String declarationType = getAttribute(element, DECLARATION_TYPE_ATTR);
							// The tax type is not compared. this.declarationType is null if the
							// constructor saw no declarationType attribute, and then this call
							// throws a NullPointerException.
							if (!(this.version == version && this.declarationType.equals(declarationType))) {
								throw new Exception("Metadata ist incompatible.");
							}
							break;

						case FORM_ELEMENT_TAG:
							// Nodes added from the second resource are stamped with this
							// instance's declaration type and tax type, not with the values read
							// from that resource.
							FormElement formElement = new FormElement(reader, element, this.declarationType, taxType);
							elements.add(formElement);
							break;

						case FORM_GROUP_TAG:
							FormGroup formGroup = new FormGroup(reader, element, this.declarationType, taxType);
							elements.add(formGroup);
							break;

						}

					}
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

	public String getTaxType() {
		return taxType;
	}

	/**
	 * Returns a read-only view of the list, so nodes appended later by validateAgainst also show
	 * up through a view taken earlier.
	 */
	public List<FormNode> getElements() {
		return Collections.unmodifiableList(elements);
	}

}
