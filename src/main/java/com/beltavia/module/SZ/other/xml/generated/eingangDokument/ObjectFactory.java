package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package. <p>An ObjectFactory
 * allows you to programatically construct new instances of the Java
 * representation for XML content.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Message }
	 * 
	 */
	public Message createMessage() {
		// Listing the classes here lets JAXB find them when a context is built from the package
		// name. Message is the document root.
		return new Message();
	}

	/**
	 * Create an instance of {@link HeaderType }
	 * 
	 */
	public HeaderType createHeaderType() {
		return new HeaderType();
	}

	/**
	 * Create an instance of {@link ContentType }
	 * 
	 */
	public ContentType createContentType() {
		return new ContentType();
	}

	/**
	 * Create an instance of {@link PersonIdentificationType }
	 * 
	 */
	public PersonIdentificationType createPersonIdentificationType() {
		// Types from other packages, such as UidStructureType, are registered by their own
		// ObjectFactory, not by this one.
		return new PersonIdentificationType();
	}

	/**
	 * Create an instance of {@link CaseIdentificationType }
	 * 
	 */
	public CaseIdentificationType createCaseIdentificationType() {
		return new CaseIdentificationType();
	}

	/**
	 * Create an instance of {@link FormIdentificationType }
	 * 
	 */
	public FormIdentificationType createFormIdentificationType() {
		return new FormIdentificationType();
	}

}
