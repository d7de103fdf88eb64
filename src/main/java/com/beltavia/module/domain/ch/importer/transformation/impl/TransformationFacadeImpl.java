/*
 * Runs a string transformation through a service that the injected factory picks by stylesheet
 * type and year. The result of that service is returned unchanged. The factory must be injected
 * through the setter before transform is used.
 */
package com.beltavia.module.domain.ch.importer.transformation.impl;

import com.beltavia.module.domain.ch.importer.transformation.ITransformationFacade;
import com.beltavia.module.domain.ch.importer.transformation.ITransformationServiceFactory;
import com.beltavia.module.domain.ch.importer.transformation.TransformationService;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetType;
import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetYear;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransformationFacadeImpl implements ITransformationFacade {
    private final static Logger LOGGER = LoggerFactory.getLogger(TransformationFacadeImpl.class);
    private ITransformationServiceFactory transformationServiceFactory;

    /**
     * The field has no default, so calling transform before this setter fails with a
     * NullPointerException at the factory call.
     */
    public void setTransformationServiceFactory(ITransformationServiceFactory transformationServiceFactory) {
	this.transformationServiceFactory = transformationServiceFactory;
    }

    @Override
    public String transform(String source, StylesheetType stylesheetType, StylesheetYear stylesheetYear) {
	TransformationService<String, String> service = transformationServiceFactory.createFrom(stylesheetType,
		stylesheetYear);

	final String result = service.transform(source);

	return result;
    }

}
