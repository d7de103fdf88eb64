package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Map;

/**
 * The DataModelWriter is used for writing a model.
 */
public interface DataModelWriter {
    /** Begin a model write. */
    public void beginModel() throws IOException;
    /** End a model write. */
    public void endModel() throws IOException;
    /** Write the domain for the model. */
    public void writeDomain(String domain) throws IOException;
    /** Write the upgrade level for the model. */
    public void writeUpgradeLevel(int level) throws IOException;
    /** Write the model metadata. */
    public void writeMetadata(Map<String, String> data) throws IOException;
    /** Write the model properties. */
    public void writeProperties(Properties data) throws IOException;
    /** Write the models annotations. */
    public void writeAnnotations(AnnotationSet annotations) throws IOException;
    /** Write a model scope. */
    public void writeScope(Scope scope) throws IOException;
    /** Abort write operation. */
    public void abort() throws IOException;
    /** Write a data item. */
    public void writeItem(DataItem item) throws IOException;
    /** Write the data value of an item. */
    public void writeItemValue(DataItem item) throws IOException;
    /** Write the value flags of the item. */
    public void writeItemFlags(DataItem item) throws IOException;
    /** Write the reference values of a data item. */
    public void writeItemDefaults(DataItem item) throws IOException;
    /** Write a list value. */
    void writeListValue(ListValue list) throws IOException;
}
