/*
 * Abstract node that chooses between two domain paths by a condition expression. condition and
 * trueValue are required elements, falseValue is optional, and they are written in that order. The
 * node also carries a required id and the optional relevant and extends flags. When an attribute
 * is missing, relevant reads as true and extends reads as false. The class only holds these values
 * and does no evaluation itself.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.DomainPath;
import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *  Definition of a bifurcation status.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entitySelectorType", propOrder = {"condition", "trueValue", "falseValue"})
public abstract class EntitySelectorType extends AbstractNode implements Serializable {

	private static final long serialVersionUID = 1L;
	// The required flag affects the schema only, so the field is still null if it was never
	// unmarshalled or set.
	@XmlElement(required = true, type = ExpressionString.class)
    protected ExpressionString condition;
    @XmlElement(required = true, type = DomainPath.class)
    protected DomainPath trueValue;
    // Optional, and left null when the element is absent.
    @XmlElement(type = DomainPath.class)
    protected DomainPath falseValue;
    // Whitespace is collapsed on read, so padding around the id is removed.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    @XmlAttribute(name = "relevant")
    protected Boolean relevant;
    // The field has a leading underscore because extends is a Java keyword, while the XML
    // attribute is still named extends.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    public ExpressionString getCondition() {
        return condition;
    }

    public void setCondition(ExpressionString value) {
        this.condition = value;
    }

    public DomainPath getTrueValue() {
        return trueValue;
    }

    public void setTrueValue(DomainPath value) {
        this.trueValue = value;
    }

    /**
     * Path to the node which can be evaluated if the condition is false
     * 
     */
    public DomainPath getFalseValue() {
        return falseValue;
    }

    public void setFalseValue(DomainPath value) {
        this.falseValue = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // A missing relevant attribute counts as true, and only an explicit false turns it off.
    public Boolean getRelevant() {
        if (relevant == null) {
            return true;
        } else {
            return relevant;
        }
    }

    public void setRelevant(Boolean value) {
        this.relevant = value;
    }

    // A missing extends attribute counts as false.
    public Boolean getExtends() {
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    public void setExtends(Boolean value) {
        this._extends = value;
    }

}
