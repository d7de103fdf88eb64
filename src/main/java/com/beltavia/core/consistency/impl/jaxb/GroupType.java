package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.AbstractConsistencyCase;
import com.beltavia.core.consistency.impl.AbstractNode;
import com.beltavia.core.consistency.impl.ConsistencyCase;
import com.beltavia.core.consistency.impl.RequiredConsistencyCase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = { "cases" })
public abstract class GroupType extends AbstractNode {

	// The element name picks the class: "case" becomes ConsistencyCase and "case-req" becomes
	// RequiredConsistencyCase. Both kinds share one list in document order.
	@XmlElements({ @XmlElement(name = "case", type = ConsistencyCase.class),
			@XmlElement(name = "case-req", type = RequiredConsistencyCase.class) })
	protected List<AbstractConsistencyCase> cases;

	// A plain string attribute, unlike the expression-valued sortKey element on cases.
	@XmlAttribute(name = "sortKey")
	protected String sortKey;

	/**
	 * Gets the value of the cases property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cases property.
	 * 
	 */
	public List<AbstractConsistencyCase> getCases() {
		// Created lazily, and the live list is returned. A list never touched stays null, and no
		// case elements are written.
		if (cases == null) {
			cases = new ArrayList<AbstractConsistencyCase>();
		}
		return this.cases;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String value) {
		this.sortKey = value;
	}

}
