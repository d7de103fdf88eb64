package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.AbstractConsistencyCase;
import com.beltavia.core.consistency.impl.DomainPath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The requiredEntity elements are written after the inherited elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requiredConsistencyCaseType", propOrder = { "requiredEntityPaths" })
public abstract class RequiredConsistencyCaseType extends
		AbstractConsistencyCase {

	@XmlElement(name = "requiredEntity", type = DomainPath.class)
	protected List<DomainPath> requiredEntityPaths;
	@XmlAttribute(name = "numericalValuesIncludeZero")
	protected Boolean numericalValuesIncludeZero;

	/**
	 * Gets the value of the requiredEntityPaths property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the requiredEntityPaths property.
	 * 
	 */
	public List<DomainPath> getRequiredEntityPaths() {
		if (requiredEntityPaths == null) {
			requiredEntityPaths = new ArrayList<DomainPath>();
		}
		return requiredEntityPaths;
	}

	public Boolean getNumericalValuesIncludeZero() {
		// A missing attribute reads as true, unlike extends, which defaults to false. Null is
		// kept, so marshalling leaves the attribute out.
		if (numericalValuesIncludeZero == null) {
			return true;
		} else {
			return numericalValuesIncludeZero;
		}
	}

	// Passing null brings back the true default.
	public void setNumericalValuesIncludeZero(Boolean value) {
		this.numericalValuesIncludeZero = value;
	}

}
