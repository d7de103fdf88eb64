/*
 * Reads a document through its accessor and returns its metadata as a map from string keys to
 * values.
 */
package com.beltavia.module.domain.api;

import com.beltavia.core.domain.api.IDocumentAccessor;

import java.util.Map;

public interface IMetaDataExtractor {

    /**
     * Predefined key names for metadata entries.
     */
    public static final String AHV_NUMBER = "ahvNumber";
    public static final String TAX_ID = "taxId";
    public static final String VAT_NUMBER = "vatNumber";
    public static final String TAX_YEAR = "taxYear";
    public static final String TAX_PERIOD = "taxPeriod";
    public static final String FULL_NAME = "fullName";
    
    Map<String, Object> extractMetaData(IDocumentAccessor docAccessor);
    
}
