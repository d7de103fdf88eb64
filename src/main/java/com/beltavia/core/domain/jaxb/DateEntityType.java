/*
 * JAXB binding for the abstract dateEntityType schema type, adding to AbstractValueEntity an
 * optional nested constraints element and a constraint-set attribute. With field access, JAXB
 * reads and writes these fields directly. The accessors do no checks and supply no defaults, so
 * each getter returns null until unmarshalling or a setter fills the field.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.DateConstraints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract type for data entities with a date value.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateEntityType", propOrder = {"constraints"})
public abstract class DateEntityType extends AbstractValueEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	// The declared type tells JAXB to create a DateConstraints when it reads this element.
	@XmlElement(type = DateConstraints.class)
    protected DateConstraints constraints;
    // Kept as a plain string, and nothing in this class looks it up.
    @XmlAttribute(name = "constraint-set")
    protected String constraintSet;

    public DateConstraints getConstraints() {
        return constraints;
    }

    public void setConstraints(DateConstraints value) {
        this.constraints = value;
    }

    public String getConstraintSet() {
        return constraintSet;
    }

    public void setConstraintSet(String value) {
        this.constraintSet = value;
    }

}
