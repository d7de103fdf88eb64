/*
 * Picks the stylesheet configuration for a type and year and wraps it in a new
 * SaxonTransformationService, one per call.
 */
package com.beltavia.module.domain.ch.impl.transform;

import com.beltavia.module.domain.ch.importer.transformation.ITransformationServiceFactory;
import com.beltavia.module.domain.ch.importer.transformation.TransformationService;
import com.beltavia.module.domain.ch.importer.transformation.config.AvailableStylesheetConfiguration;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetType;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetYear;

/**
 * Creates a transformation service for the stylesheet configured for a type and year.
 */
public class SaxonTransformationServiceFactory implements ITransformationServiceFactory {

    @Override
    public TransformationService<String, String> createFrom(StylesheetType stylesheetType, StylesheetYear stylesheetYear) {
        // getByTypeYear chooses the configuration; the returned service holds only that
        // configuration, so a fresh instance per request shares nothing with earlier ones.
        return new SaxonTransformationService(AvailableStylesheetConfiguration.getByTypeYear(stylesheetType, stylesheetYear));
    }
}
