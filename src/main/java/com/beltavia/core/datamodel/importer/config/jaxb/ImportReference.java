/*
 * JAXB binding for an import reference, whose only content is a required src attribute.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importReference")
public class ImportReference {

    @XmlAttribute(name = "src", required = true)
    protected String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String value) {
        this.src = value;
    }

}
