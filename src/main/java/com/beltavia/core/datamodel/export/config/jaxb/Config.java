package com.beltavia.core.datamodel.export.config.jaxb;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents an exporter config. 
 *
 *
 */
@XmlRootElement(namespace = "http://www.ringler.ch/xml-exporter-config/1", name = "config")
public class Config extends ConfigType {

}
