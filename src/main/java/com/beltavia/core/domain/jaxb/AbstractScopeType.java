/*
 * Maps the JAXB "abstractScopeType": a scope entity holding its "implements" elements, followed by
 * an ordered, mixed list of child nodes. The XML element name of each child decides which concrete
 * class JAXB creates on unmarshal.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.ArrayElementSelector;
import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.BooleanEntity;
import com.beltavia.core.domain.impl.DateEntity;
import com.beltavia.core.domain.impl.DecimalEntity;
import com.beltavia.core.domain.impl.EntitySelector;
import com.beltavia.core.domain.impl.Implementation;
import com.beltavia.core.domain.impl.Processor;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.core.domain.impl.StructureEntity;
import com.beltavia.core.domain.impl.ViewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the protected lists directly, not the getters. propOrder writes all
 * "implements" elements before the child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractScopeType", propOrder = { "implementedInterfaces", "standardElementChoice" })
@XmlSeeAlso({ StructureEntity.class, ArrayEntity.class })
public abstract class AbstractScopeType extends AbstractEntity implements Serializable {

	private final static long serialVersionUID = 1L;
	// Every "implements" element is unmarshalled as an Implementation.
	@XmlElement(name = "implements", type = Implementation.class)
	protected List<Implementation> implementedInterfaces;
	// Child nodes of different kinds share one list and keep their document order. For example, a
	// "string" element followed by a "date" element gives a StringEntity followed by a DateEntity.
	@XmlElements({ @XmlElement(name = "structure", type = StructureEntity.class),
			@XmlElement(name = "array", type = ArrayEntity.class),
			@XmlElement(name = "secondaryArray", type = SecondaryArrayEntity.class),
			@XmlElement(name = "view", type = ViewEntity.class),
			@XmlElement(name = "processor", type = Processor.class),
			@XmlElement(name = "decimal", type = DecimalEntity.class),
			@XmlElement(name = "string", type = StringEntity.class),
			@XmlElement(name = "date", type = DateEntity.class),
			@XmlElement(name = "boolean", type = BooleanEntity.class),
			@XmlElement(name = "entitySelector", type = EntitySelector.class),
			@XmlElement(name = "arrayElementSelector", type = ArrayElementSelector.class) })
	protected List<AbstractNode> standardElementChoice;

	// Both getters create their list lazily, so they never return null. They return the live list,
	// so callers add entries to it directly.
	public List<Implementation> getImplementedInterfaces() {
		if (implementedInterfaces == null) {
			implementedInterfaces = new ArrayList<Implementation>();
		}
		return this.implementedInterfaces;
	}

	public List<AbstractNode> getStandardElementChoice() {
		if (standardElementChoice == null) {
			standardElementChoice = new ArrayList<AbstractNode>();
		}
		return this.standardElementChoice;
	}

}
