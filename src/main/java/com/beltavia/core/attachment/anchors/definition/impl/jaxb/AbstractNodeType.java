package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import com.beltavia.core.attachment.anchors.definition.impl.AbstractAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.DomainPath;
import com.beltavia.core.attachment.anchors.definition.impl.ExpressionString;
import com.beltavia.core.attachment.anchors.definition.impl.Group;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for abstractNodeType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="abstractNodeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="origin" type="pathType"/>
 *         &lt;element name="value" type="pathType"/>
 *         &lt;element name="active" type="expressionStringType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}Name" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractNodeType", propOrder = { "origin", "value", "active" })
@XmlSeeAlso({ Group.class, AbstractAnchorDefinition.class })
public abstract class AbstractNodeType {

	// JAXB binds these fields directly, and elements are written in propOrder order: origin,
	// value, active.
	@XmlElement(type = DomainPath.class)
	protected DomainPath origin;
	@XmlElement(type = DomainPath.class)
	protected DomainPath value;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString active;
	// CollapsedStringAdapter trims the id and collapses runs of inner whitespace to one space on
	// both read and write, so "  a   b " becomes "a b".
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	// The leading underscore is there because extends is a Java keyword. The attribute name keeps
	// the XML spelling.
	@XmlAttribute(name = "extends")
	protected Boolean _extends;

	/**
	 * Gets the value of the origin property.
	 * 
	 * @return possible object is {@link PathType }
	 * 
	 */
	public DomainPath getOrigin() {
		return origin;
	}

	/**
	 * Sets the value of the origin property.
	 * 
	 * @param value
	 *            allowed object is {@link PathType }
	 * 
	 */
	public void setOrigin(DomainPath value) {
		this.origin = value;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link PathType }
	 * 
	 */
	public DomainPath getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link PathType }
	 * 
	 */
	public void setValue(DomainPath value) {
		this.value = value;
	}

	/**
	 * Gets the value of the active property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionString getActive() {
		return active;
	}

	/**
	 * Sets the value of the active property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setActive(ExpressionString value) {
		this.active = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the extends property.
	 * 
	 * @return possible object {@link Boolean } is {@link Boolean }
	 * 
	 */
	public Boolean getExtends() {
		// An absent attribute reads as false, so callers can unbox without a check. The field
		// stays null, so marshalling still leaves the attribute out.
		if (_extends == null) {
			return false;
		} else {
			return _extends;
		}
	}

	/**
	 * Sets the value of the extends property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setExtends(Boolean value) {
		this._extends = value;
	}

}
