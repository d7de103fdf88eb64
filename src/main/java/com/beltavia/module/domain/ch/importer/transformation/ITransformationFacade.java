/*
 * Declares the entry point that turns an imported document string into data model text for a given
 * stylesheet type and year.
 */
package com.beltavia.module.domain.ch.importer.transformation;

import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetType;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetYear;

/**
 * Transforms an imported document (tax statement, salary declaration) into the internal data
 * model format.
 */
public interface ITransformationFacade {

    String transform(String source, StylesheetType stylesheetType, StylesheetYear stylesheetYear);
}
