/*
 * Collects errors, warnings and infos by path during a merge, records base and extending source
 * ids, and renders them as a report.
 */
package com.beltavia.core.domain;

public interface IErrorHandler extends IModelReaderContext {

    String getRootId();

    void setLevel(int level);

    int getLevel();
    
    void addParentId(String parentId);
    
    boolean hasErrors();
    
    boolean hasReport();
    
    String getReport(boolean verbose);

    void addError(String path, MergeError mergeError);
    
    void addWarning(String path, MergeError mergeError);

    void addInfo(String path, MergeError mergeError);
    
    void setBaseSourceId(String baseSourceId);
    
    void addExtendSourceId(String extendSourceId, String nodeId);


	String getExtendSourceId(String mergeId);
}
