/*
 * Describes how one source document is transformed: stylesheet file name, source validator,
 * namespace flag and stylesheet parameters.
 */
package com.beltavia.module.domain.ch.importer.transformation.config;

import com.beltavia.module.domain.ch.importer.transformation.XmlSourceValidator;

import java.util.Map;

public interface StylesheetConfiguration {

    String stylesheetName();

    XmlSourceValidator validator();

    boolean removeNamespaces();

    Map<String, String> transformationParams();


}
