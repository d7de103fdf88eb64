/*
 * Abstract JAXB type that adds one optional valid expression element to a consistency case;
 * ObjectFactory builds ConsistencyCase for this type, so unmarshalled cases hold it through that
 * subclass.
 */
package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.AbstractConsistencyCase;
import com.beltavia.core.consistency.impl.ExpressionString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consistencyCaseType", propOrder = { "valid" })
public abstract class ConsistencyCaseType extends AbstractConsistencyCase {

	@XmlElement(type = ExpressionString.class)
	protected ExpressionString valid;

	// Returns null when the document has no valid element.
	public ExpressionString getValid() {
		return valid;
	}

	public void setValid(ExpressionString value) {
		this.valid = value;
	}

}
