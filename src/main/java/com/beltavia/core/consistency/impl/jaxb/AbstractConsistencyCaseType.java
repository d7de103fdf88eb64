package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.AbstractNode;
import com.beltavia.core.consistency.impl.ConsistencyCase;
import com.beltavia.core.consistency.impl.DomainPath;
import com.beltavia.core.consistency.impl.ExpressionString;
import com.beltavia.core.consistency.impl.MessageDescriptor;
import com.beltavia.core.consistency.impl.RequiredConsistencyCase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB reads and writes the fields directly, so getter defaults such as the
 * ERROR severity never reach the XML. XmlSeeAlso registers ConsistencyCase and
 * RequiredConsistencyCase with the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractConsistencyCaseType", propOrder = { "sortKey", "messageDescriptor", "affectedEntityPaths" })
@XmlSeeAlso({ ConsistencyCase.class, RequiredConsistencyCase.class })
public abstract class AbstractConsistencyCaseType extends AbstractNode {

	// This sortKey is an expression element, while staticSortKey is a plain attribute that is also
	// named "sortKey". The two do not clash, and both may be set.
	@XmlElement(type = ExpressionString.class)
	protected ExpressionString sortKey;

	@XmlElement(name = "message", type = MessageDescriptor.class)
	protected MessageDescriptor messageDescriptor;

	// Null until unmarshalling finds an affectedEntity element or the getter is first called.
	@XmlElement(name = "affectedEntity", type = DomainPath.class)
	protected List<DomainPath> affectedEntityPaths;
	@XmlAttribute(name = "severity")
	protected SeverityType severityType;
	@XmlAttribute(name = "sortKey")
	protected String staticSortKey;

	/**
	 * Gets the value of the sortKey property.
	 * 
	 * @return possible object is {@link ExpressionString }
	 * 
	 */
	public ExpressionString getSortKey() {
		return sortKey;
	}

	/**
	 * Sets the value of the sortKey property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionString }
	 * 
	 */
	public void setSortKey(ExpressionString value) {
		this.sortKey = value;
	}

	/**
	 * Gets the value of the messageDescriptor property.
	 * 
	 * @return possible object is {@link MessageDescriptor }
	 * 
	 */
	public MessageDescriptor getMessageDescriptor() {
		return messageDescriptor;
	}

	/**
	 * Sets the value of the messageDescriptor property.
	 * 
	 * @param value
	 *            allowed object is {@link MessageDescriptor }
	 * 
	 */
	public void setMessageDescriptor(MessageDescriptor value) {
		this.messageDescriptor = value;
	}

	/**
	 * Gets the value of the affectedEntityPaths property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the affectedEntityPaths property.
	 * 
	 */
	public List<DomainPath> getAffectedEntityPaths() {
		// Created lazily so callers can add without a null check. An untouched list stays null,
		// and no affectedEntity elements are written.
		if (affectedEntityPaths == null) {
			affectedEntityPaths = new ArrayList<DomainPath>();
		}
		return this.affectedEntityPaths;
	}

	/**
	 * Gets the value of the severity property, {@link SeverityType#ERROR} if
	 * not set.
	 * 
	 * @return possible object is {@link SeverityType }
	 * 
	 */
	public SeverityType getSeverityType() {
		// A missing attribute reads as ERROR. The field stays null, so marshalling leaves the
		// attribute out.
		if (severityType == null) {
			return SeverityType.ERROR;
		} else {
			return severityType;
		}
	}

	/**
	 * Sets the value of the severity property.
	 * 
	 * @param value
	 *            allowed object is {@link SeverityType }
	 * 
	 */
	public void setSeverityType(SeverityType value) {
		// Passing null brings back the ERROR default.
		this.severityType = value;
	}

	/**
	 * Gets the value of the staticSortKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStaticSortKey() {
		return staticSortKey;
	}

	/**
	 * Sets the value of the staticSortKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStaticSortKey(String value) {
		this.staticSortKey = value;
	}

}
