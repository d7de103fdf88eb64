/*
 * Reference to an imported domain, made of a required src attribute and an optional version
 * attribute.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of an imported domain.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importType")
public class ImportType implements Serializable {

	private static final long serialVersionUID = 1L;
	@XmlAttribute(name = "src", required = true)
    protected String src;
    /**
     * No default is applied, so getVersion returns null when the attribute is absent.
     */
    @XmlAttribute(name = "version")
    protected String version;

    public String getSrc() {
        return src;
    }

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
