package com.beltavia.core.consistency.impl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importType")
public class ImportType {

	/**
	 * required only shapes the schema. Without schema validation, unmarshalling a missing src
	 * leaves it null.
	 */
	@XmlAttribute(name = "src", required = true)
	protected String src;
	/**
	 * Optional, and null when absent, with no default.
	 */
	@XmlAttribute(name = "version")
	protected String version;

	/**
	 * Gets the value of the src property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSrc() {
		return src;
	}

	/**
	 * Sets the value of the src property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSrc(String value) {
		this.src = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}
