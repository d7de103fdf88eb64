/*
 * Abstract binding for numeric data entities. It adds to AbstractValueEntity an optional
 * constraints element, an optional round element and a constraint-set attribute. propOrder puts
 * constraints before round when writing XML. No getter supplies a default, so any of the three can
 * be null.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.DecimalConstraints;
import com.beltavia.core.domain.impl.DecimalRound;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract type for data entities with a numeric value.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalEntityType", propOrder = {"constraints", "round"})
public abstract class DecimalEntityType extends AbstractValueEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	// Unmarshalled as DecimalConstraints, and null when the element is missing.
	@XmlElement(type = DecimalConstraints.class)
    protected DecimalConstraints constraints;
    // Unmarshalled as DecimalRound, and null when no round element is present.
    @XmlElement(type = DecimalRound.class)
    protected DecimalRound round;
    // Stored as given, and this class never resolves it against the constraints element.
    @XmlAttribute(name = "constraint-set")
    protected String constraintSet;

    public DecimalConstraints getConstraints() {
        return constraints;
    }

    public void setConstraints(DecimalConstraints value) {
        this.constraints = value;
    }

    public DecimalRound getRound() {
        return round;
    }

    public void setRound(DecimalRound value) {
        this.round = value;
    }

    public String getConstraintSet() {
        return constraintSet;
    }

    public void setConstraintSet(String value) {
        this.constraintSet = value;
    }

}
