/*
 * Abstract JAXB base for nodes of a consistency model: it maps an origin path and an active
 * expression as child elements, in that order, plus an id attribute and an extends attribute.
 * Field access means JAXB reads and writes the fields directly, so a default supplied by a getter
 * never appears in marshalled XML. Group and AbstractConsistencyCase are registered as subclasses
 * so the JAXB context knows them.
 */
package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.AbstractConsistencyCase;
import com.beltavia.core.consistency.impl.DomainPath;
import com.beltavia.core.consistency.impl.ExpressionString;
import com.beltavia.core.consistency.impl.Group;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractNodeType", propOrder = { "origin", "active" })
@XmlSeeAlso({ Group.class, AbstractConsistencyCase.class })
public abstract class AbstractNodeType {

	@XmlElement(type = DomainPath.class)
	protected DomainPath origin;
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString active;
	// Required on input; the adapter trims the value and collapses inner whitespace runs, so "  a
	// b " is stored as "a b".
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	@XmlAttribute(name = "extends")
	protected Boolean _extends;

	public DomainPath getOrigin() {
		return origin;
	}

	public void setOrigin(DomainPath value) {
		this.origin = value;
	}

	public ExpressionString getActive() {
		return active;
	}

	public void setActive(ExpressionString value) {
		this.active = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	// An absent attribute leaves _extends null, and this returns FALSE instead, so callers never
	// get null; setExtends(null) still omits the attribute on output.
	public Boolean getExtends() {
		if (_extends == null) {
			return Boolean.FALSE;
		} else {
			return _extends;
		}
	}

	public void setExtends(Boolean value) {
		this._extends = value;
	}

}
