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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayElementSelectorType", propOrder = {
		"indexExpression", "primary"
})
public abstract class ArrayElementSelectorType
extends AbstractNode
implements Serializable{
    private static final long serialVersionUID = 1L;
    // Both elements are required by the schema and appear in the order indexExpression, then
    // primary.
    @XmlElement(required = true, type = ExpressionString.class)
    protected ExpressionString indexExpression;
    @XmlElement(required = true, type = DomainPath.class)
    protected DomainPath primary;
    // Required; whitespace is collapsed on read, so "  s  t " becomes "s t".
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    @XmlAttribute(name = "relevant")
    protected Boolean relevant;

    /**
     * Ruft den Wert der indexExpression-Eigenschaft ab.
     *
     */
    public ExpressionString getIndexExpression() {
        return indexExpression;
    }

    /**
     * Legt den Wert der indexExpression-Eigenschaft fest.
     *
     */
    public void setIndexExpression(ExpressionString value) {
        this.indexExpression = value;
    }

    /**
     * Ruft den Wert der primary-Eigenschaft ab.
     *
     */
    public DomainPath getPrimary() {
        return primary;
    }

    /**
     * Legt den Wert der primary-Eigenschaft fest.
     *
     */
    public void setPrimary(DomainPath value) {
        this.primary = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     */
    @Override
	public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der relevant-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getRelevant() {
        // An absent relevant attribute reads as true, the same rule as in AbstractEntityType.
        if (relevant == null) {
            return true;
        } else {
            return relevant;
        }
    }

    /**
     * Legt den Wert der relevant-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setRelevant(Boolean value) {
        this.relevant = value;
    }

}
