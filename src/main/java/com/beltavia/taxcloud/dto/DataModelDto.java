/*
 * Carries a data model with its database id and version, name, consistency data, metadata,
 * timestamps and creator, plus a flag telling whether the model was created in this call. clone
 * makes a shallow copy of every field except the data model. It deep-copies the model by
 * serializing and deserializing it, so the copy's model can be changed without touching the
 * original.
 */
package com.beltavia.taxcloud.dto;

import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataModelReader;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.SerializationUtils;

public class DataModelDto implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private IDataModelReader.IReadableDataModel dataModel;
    private UUID dbId;
    private Integer dbVersion;
    private String modelName;
    private IConsistencyData consistencyData;
    private Map<String, Object> metaData;
    private Date lastModified;
    private Date createdAt;
    private String createdBy;
    /*
     * Indicator wether the model was created (within this call) or retrieved from the database
     */
    private boolean created;

    public Map<String, Object> getMetaData() {
        return metaData;
    }

    public void setMetaData(final Map<String, Object> metaData) {
        this.metaData = metaData;
    }

    public IDataModelReader.IReadableDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(final IDataModelReader.IReadableDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public UUID getDbId() {
        return dbId;
    }

    public void setDbId(final UUID dbId) {
        this.dbId = dbId;
    }

    public Integer getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(final Integer dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(final String modelName) {
        this.modelName = modelName;
    }

    public IConsistencyData getConsistencyData() {
        return consistencyData;
    }

    public void setConsistencyData(final IConsistencyData consistencyData) {
        this.consistencyData = consistencyData;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public DataModelDto clone() {
        DataModelDto clone;
        try {
            // super.clone copies every field by reference, so consistencyData, metaData and the
            // Date fields stay shared between the original and the clone.
            clone = (DataModelDto) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // should not happen, as we implement Cloneable
            throw new RuntimeException(e.getMessage(), e);
        }
        // A null data model stays null in the clone.
        if (dataModel != null) {
            // The round trip needs the model object to be Serializable at runtime; otherwise the
            // cast throws ClassCastException, and SerializationUtils wraps serialization failures
            // in its own runtime exception.
            clone.dataModel = (IDataModelReader.IReadableDataModel) SerializationUtils.deserialize(SerializationUtils.serialize((Serializable) dataModel));
        }
        return clone;
    }

}
