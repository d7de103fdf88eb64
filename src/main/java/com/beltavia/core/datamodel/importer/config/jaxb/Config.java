package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of the import configuration.
 *
 */
@XmlRootElement(name = "config", namespace = "http://www.ringler.ch/xml-importer-config/1")
public class Config
    extends ConfigType {

}
