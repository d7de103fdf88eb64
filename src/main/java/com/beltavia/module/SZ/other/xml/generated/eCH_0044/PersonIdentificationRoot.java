/*
 * Wraps one PersonIdentificationType as the document root element personIdentificationRoot, so it
 * can be marshalled or unmarshalled on its own.
 */
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "personIdentification"
})
@XmlRootElement(name = "personIdentificationRoot")
public class PersonIdentificationRoot {

    // The required=true flag marks the child as mandatory in the binding. Yet the constructor and
    // setter accept null, so callers must set it before marshalling.
    @XmlElement(required = true)
    protected PersonIdentificationType personIdentification;

    public PersonIdentificationRoot() {}

	public PersonIdentificationRoot(
			PersonIdentificationType personIdentification) {
		this.personIdentification = personIdentification;
	}

	public PersonIdentificationType getPersonIdentification() {
        return personIdentification;
    }
    public void setPersonIdentification(PersonIdentificationType value) {
        this.personIdentification = value;
    }
}
