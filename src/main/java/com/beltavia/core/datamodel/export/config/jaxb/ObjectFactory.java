/*
 * JAXB registry that creates the package's bound types.
 */
package com.beltavia.core.datamodel.export.config.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Yields the root subclass Config although the declared type is ConfigType.
     */
    public ConfigType createConfigType() {
        return new Config();
    }

    public RegexPath createRegexPath() {
        return new RegexPath();
    }

    public TaggedPath createTaggedPath() {
        return new TaggedPath();
    }

}
