/*
 * Builds a fresh metadata map for a document by running the inherited identification, base and
 * personal extraction steps on it in turn, then returning it.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.domain.api.IDocumentAccessor;
import com.beltavia.module.domain.commons.MetaDataExtractorBase;

import java.util.HashMap;
import java.util.Map;

public class SzMetaDataExtractor extends MetaDataExtractorBase {

    public Map<String,Object> extractMetaData( IDocumentAccessor accessor ) {
        Map<String,Object> metaData = new HashMap<>();
        addIdentificationMetaData(accessor, metaData);
        addBaseMetaDataNP( accessor, metaData );
        addBasePersonalMetaDataNP( accessor, metaData );
        return metaData;
    }
    
}
