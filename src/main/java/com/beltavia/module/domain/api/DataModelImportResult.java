/*
 * Mutable bean returned by IDataModelImporter.doImport, holding whether data was imported, a list
 * of scope ids and an anchor id.
 */
package com.beltavia.module.domain.api;

import java.util.List;

public class DataModelImportResult {
    
    /**
     * Defaults to false; the other fields stay null until set.
     */
    private boolean imported;
    private List<String> scopeIds;
    private String anchorId;

    public List<String> getScopeIds() {
        return scopeIds;
    }

    public void setScopeIds(List<String> scopeIds) {
        this.scopeIds = scopeIds;
    }

    public String getAnchorId() {
        return anchorId;
    }
    
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isImported() {
        return imported;
    }
    
    public void setImported(boolean imported) {
        this.imported = imported;
    }

}
