/*
 * Lets JAXB find this package's classes through @XmlRegistry. Each create method returns a new
 * instance built by that class's no-argument constructor.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * The public no-argument constructor lets JAXB instantiate the registry itself.
     */
    public ObjectFactory() {
    }
    
    public PersonIdentificationRoot createPersonIdentificationRoot() {
        return new PersonIdentificationRoot();
    }

    public PersonIdentificationType createPersonIdentificationType() {
        return new PersonIdentificationType();
    }

    public NamedPersonIdType createNamedPersonIdType() {
        return new NamedPersonIdType();
    }

    public PersonIdentificationKeyOnlyType createPersonIdentificationKeyOnlyType() {
        return new PersonIdentificationKeyOnlyType();
    }

    public PersonIdentificationLightType createPersonIdentificationLightType() {
        return new PersonIdentificationLightType();
    }

    public DatePartiallyKnownType createDatePartiallyKnownType() {
        return new DatePartiallyKnownType();
    }
}
