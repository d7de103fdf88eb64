/*
 * Declares how a string-to-string transformation service is obtained for a stylesheet type and
 * year, one implementation per transformation engine.
 */
package com.beltavia.module.domain.ch.importer.transformation;

import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetType;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetYear;

/**
 * Creates the transformation service for a stylesheet type and year.
 */
public interface ITransformationServiceFactory {

    TransformationService<String, String> createFrom(StylesheetType stylesheetType, StylesheetYear stylesheetYear);
}
