package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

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
	 * Create an instance of {@link OrganisationIdentificationRoot }
	 * 
	 */
	public OrganisationIdentificationRoot createOrganisationIdentificationRoot() {
		// JAXB reads the create methods of this @XmlRegistry class to find the classes in the
		// package, so a type dropped from here may no longer be known to a context built from the
		// package name.
		return new OrganisationIdentificationRoot();
	}

	/**
	 * Create an instance of {@link OrganisationIdentificationType }
	 * 
	 */
	public OrganisationIdentificationType createOrganisationIdentificationType() {
		return new OrganisationIdentificationType();
	}

	/**
	 * Create an instance of {@link NamedOrganisationIdType }
	 * 
	 */
	public NamedOrganisationIdType createNamedOrganisationIdType() {
		return new NamedOrganisationIdType();
	}

	/**
	 * Create an instance of {@link UidStructureType }
	 * 
	 */
	public UidStructureType createUidStructureType() {
		return new UidStructureType();
	}

}
