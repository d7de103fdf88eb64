/*
 * Extends the document accessor with operations on one loaded data model. Values are read and
 * updated by a path and a name, and element scopes are created, removed and moved. Consistency
 * checks can be run, and localized resources resolved. Attachments and their anchors are managed
 * as well. Values come back as EntityDto, attachments as AttachmentDto, and the underlying domain
 * model, readable data model and consistency data can also be reached directly.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachments2.api.AnchorQueryEngine;
import com.beltavia.core.consistency.CaseSeverity;
import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.consistency.data.IConsistencyDataId;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IDocumentAccessor;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.taxcloud.dto.AttachmentAnchorDto;
import com.beltavia.taxcloud.dto.AttachmentDto;
import com.beltavia.taxcloud.dto.ConsistencyCaseDto;
import com.beltavia.taxcloud.dto.EntityDto;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public interface DataModelAccessor extends IDocumentAccessor
{
    IDataContext createGlobalContext();

    IDomainModel getDomainModel();

    IDataModelReader.IReadableDataModel getDataModel();
    
    Map<String, Object> extractMetaData();

    EntityDto getValue(String path, String name);

    IEnumeration getEnumerationConstraint(String path, String name);

    void updateValue(String path, String name, Object value);
    
    /**
     * Like the three-argument updateValue, but the flag controls whether a protected value may be
     * overwritten.
     */
    void updateValue(String path, String name, Object value, boolean overrideProtected);

    /**
     * Clears the overridden state of the value at the given path and name.
     */
    void resetOverriddenState(String path, String name);

    IUpdateList getUpdateList();

    IScopeId createElementScope(String domainPath, String scopeName);

    /**
     * The scope to remove is named by its domain path, its scope name and its id in string form.
     */
    void removeElementScope(String domainPath, String scopeName, String scopeId);

    /**
     * rowTarget is the row position the scope is moved to.
     */
    void moveElementScope(String domainPath, String scopeName, String scopeId, int rowTarget);

    Set<IDataId> getAffectedDataIds(IConsistencyDataId dataId);

    IConsistencyData getConsistencyData();

    /**
     * includeSummary and the severity set narrow which consistency cases are returned for the
     * locale.
     */
    List<ConsistencyCaseDto> getConsistencyCheck(Locale locale, boolean includeSummary,
            Set<CaseSeverity> caseSeverity);

    /**
     * Any trailing parameters are passed along with the resource key for the given type and
     * locale.
     */
    String getResource(IDomainResource.ResourceType type, Locale locale, String resource, Object... parameters);
    
    String addAttachment(AttachmentDto attachment);
    
    /**
     * Builds an attachment DTO from a reference and a property map.
     */
    AttachmentDto createAttachment(String ref, Map<String,Object> properties);
    
    void updateAttachment(AttachmentDto attachment, String ref);
    
    AttachmentDto getAttachment(String ref);
    
    List<AttachmentDto> getAttachments();
    
    void removeAttachment(String ref);
    
    /**
     * includeSystem controls whether system anchors are listed as well.
     */
    List<AttachmentAnchorDto> getAttachmentAnchorsForTaxStatement(Locale locale, boolean includeSystem);
    
    IAttachmentAnchor findAttachmentAnchorById(AnchorId anchorId, Locale locale);
    
    AttachmentAnchorDto getAttachmentAnchor(Locale locale, String domainPath);
    
    List<AttachmentAnchorDto> getAttachmentAnchors(Locale locale, boolean includeSystem);
    
    List<AttachmentAnchorDto> getInactiveAttachmentAnchors(Locale locale);
    
    AnchorQueryEngine createAnchorQueryEngine();
}
