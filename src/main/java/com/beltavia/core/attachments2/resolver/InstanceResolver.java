/*
 * Resolves an anchor model against a domain model and the data reachable from a scope context. It
 * produces anchor instances that carry evaluated properties, fields and attachments, and then
 * groups their attachments into processing units. findAnchors takes each anchor in the model and
 * checks its origin, array and property paths in the domain model. It then walks every element
 * scope reached through the origin's parent chain and builds an AnchorInstance for each element
 * that passes the active/inactive filter. findUnits runs findAnchors with a default filter and
 * passes the result to buildUnits, which links attachments to units either through an evaluated
 * link expression or through an anchor id. The three constructor arguments are the only state, and
 * they are shared by all methods.
 */
package com.beltavia.core.attachments2.resolver;

import com.beltavia.core.attachments2.api.AnchorQuery;
import com.beltavia.core.attachments2.api.ModelView;
import com.beltavia.core.attachments2.dto.AnchorDescriptionDto;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.AnchorField;
import com.beltavia.core.attachments2.dto.AnchorFieldInstance;
import com.beltavia.core.attachments2.dto.AnchorFilter;
import com.beltavia.core.attachments2.dto.AnchorInstance;
import com.beltavia.core.attachments2.dto.AttachmentInstance;
import com.beltavia.core.attachments2.dto.AttachmentRefInstance;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.dto.UnitDto;
import com.beltavia.core.attachments2.dto.UnitInstance;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.DomainException;
import com.beltavia.core.domain.DomainEntity;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.domain.ValueEntity;
import com.beltavia.core.domain.scope.ScopeContext;
import com.beltavia.core.domain.constraints.Constraints;
import com.beltavia.core.domain.constraints.EnumConstraints;
import com.beltavia.core.domain.enumeration.EnumerationData;
import com.beltavia.core.domain.enumeration.EnumerationItem;
import com.beltavia.core.domain.expression.CompiledExpression;
import com.beltavia.core.domain.expression.ExpressionEntity;
import com.beltavia.core.domain.expression.ExpressionException;
import com.beltavia.core.domain.expression.parser.ExpressionParser;
import com.beltavia.core.domain.expression.parser.ParserContext;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanceResolver implements AnchorQuery {
    
    private final static Logger log = LoggerFactory.getLogger(InstanceResolver.class.getName());

    /**
     * Id of the attachment field that names an attachment. findAnchors adds it to an anchor's
     * attachment properties when it is not configured, and buildUnits and findAttachmentFields
     * match attachments by this field's value.
     */
    private final static String refKey = "ref";

    /**
     * May be null; findAnchors and buildUnits then log a warning and return an empty list instead
     * of failing.
     */
    private ModelView anchorModel;
    private DomainModel domainModel;
    private ScopeContext scopeContext;

    public InstanceResolver(ModelView anchorModel, DomainModel domainModel, ScopeContext scopeContext) {
        this.anchorModel = anchorModel;
        this.domainModel = domainModel;
        this.scopeContext = scopeContext;
    }


    /**
     * Anchors are visited in the order of anchorModel.getAnchorIds(), then parent scope, then
     * origin element. Any anchor that passes the filter must resolve its origin to an
     * ExpressionEntity, its anchor path to an array entity, and each extra and attachment property
     * to a value entity. Otherwise a DomainException is thrown and no partial result is returned.
     */
    public List<AnchorInstance> findAnchors(AnchorFilter filter) {
        List<AnchorInstance> result = new ArrayList<>();
        // Built before the null check on anchorModel, so scopeContext and its data instance must
        // be non-null even when there is no model.
        ScopeContext rootScopeContext = this.scopeContext.forScope(this.scopeContext.getDataInstance().getRootScopeId());

        if( anchorModel == null) {
            log.warn("anchorModel does not exist.");
            return result;
        }

        for( String anchorId : anchorModel.getAnchorIds()) {
            AnchorDto anchor = anchorModel.getAnchor(anchorId);

            // An empty origin or anchor id in the filter matches everything; for example, filter
            // origin "a" skips every anchor whose origin is "b" but keeps all anchors when it is
            // empty.
            if( ( StringUtils.isNotEmpty( filter.getOrigin()) && !StringUtils.equals( filter.getOrigin(), anchor.getOrigin()))
                 || ( StringUtils.isNotEmpty(filter.getAnchorId()) && !StringUtils.equals( filter.getAnchorId(), anchor.getId()))) continue;

            DomainEntity originEntity = domainModel.findEntity( anchor.getOrigin());
            if( originEntity == null) {
                throw new DomainException( DomainException.ErrorCode.INVALID_DOMAIN_PATH, "Origin not found: " + anchor.getOrigin(),new Object[0]);
            }
            else if( !(originEntity instanceof ExpressionEntity)) {
                throw new DomainException( DomainException.ErrorCode.INVALID_ENTITY_TYPE, "Origin is not a parent entity: " + anchor.getOrigin(),new Object[0]);
            }
            ExpressionEntity originParentEntity = (ExpressionEntity) originEntity;

            // Anchor paths are relative to the origin: origin "x" with anchor path "y" resolves
            // "x/y".
            String anchorPath = anchor.getOrigin() + "/"  + anchor.getAnchorPath();
            DomainEntity anchorEntity = domainModel.findEntity(anchorPath);
            if( anchorEntity == null) {
                throw new DomainException( DomainException.ErrorCode.INVALID_DOMAIN_PATH, "Anchor entity not found: " + anchorPath,new Object[0]);
            }
            else if( !anchorEntity.isArrayEntity()) {
                throw new DomainException( DomainException.ErrorCode.INVALID_ENTITY_TYPE, "Anchor entity is not an array entity: " + anchorPath,new Object[0]);
            }

            // Extra anchor properties are resolved relative to the origin and keyed by property
            // id, so the per-instance loop below can reuse the resolved entities.
            Map<String, ValueEntity> extraProperties = new HashMap<>();
            for(AnchorDomainProperty prop : anchor.getAnchorDomainProperties().values()) {
                String extraProp = anchor.getOrigin() + "/"  + prop.getDomainPath();
                DomainEntity e = domainModel.findEntity(extraProp);
                if( e == null) {
                    throw new DomainException( DomainException.ErrorCode.INVALID_DOMAIN_PATH, "Anchor extra entity not found: " + extraProp,new Object[0]);
                }
                else if( !e.isValueEntity()) {
                    throw new DomainException( DomainException.ErrorCode.INVALID_ENTITY_TYPE, "Anchor extra entity is not a value entity: " + extraProp,new Object[0]);
                }

                extraProperties.put( prop.getId(), (ValueEntity) e);
            }
            
            Map<String, ValueEntity> attachmentProperties = new HashMap<>();
            // Copied so that the implicit ref entry added below stays local to this call and is
            // not put into the anchor definition.
            Map<String, AnchorDomainProperty> attachmentDomainProperties = new HashMap<>( anchor.getAttachmentDomainProperties());

            // When no ref property is configured, one with id and domain path "ref" is added.
            // Every attachment then carries a ref field, and origin/anchorPath/ref must exist as a
            // value entity or a DomainException is thrown.
            if( !attachmentDomainProperties.containsKey( refKey)) {
                AnchorDomainProperty prop = new AnchorDomainProperty();
                prop.setId( refKey);
                prop.setDomainPath( refKey);
                attachmentDomainProperties.put( prop.getId(), prop);
            }

            for(AnchorDomainProperty prop : attachmentDomainProperties.values()) {
                // Attachment properties are resolved below the anchor array, for example origin
                // "x", anchor path "y" and domain path "ref" give "x/y/ref".
                String attPropPath = anchor.getOrigin() + "/"  + anchor.getAnchorPath() + "/" + prop.getDomainPath();
                DomainEntity e = domainModel.findEntity(attPropPath);
                if( e == null) {
                    throw new DomainException( DomainException.ErrorCode.INVALID_DOMAIN_PATH, "Attachment entity not found: " + attPropPath,new Object[0]);
                }
                else if( !e.isValueEntity()) {
                    throw new DomainException( DomainException.ErrorCode.INVALID_ENTITY_TYPE, "Attachment entity is not a value entity: " + attPropPath,new Object[0]);
                }

                attachmentProperties.put( prop.getId(), (ValueEntity) e);
            }            

            // Each scope returned is an element scope of the origin's parent container, that is, a
            // place where the origin's own elements can be listed.
            List<ScopeId> parentScopeIds = parentScopes( rootScopeContext, originEntity);
            for( ScopeId parentScopeId : parentScopeIds) {
                ScopeContext parentScopeContext = rootScopeContext.forScope( parentScopeId);
                // A parent scope where the origin is inactive is skipped entirely unless inactive
                // instances are requested; when it is kept, its elements are still tested one by
                // one below.
                if( !originParentEntity.isActive( parentScopeContext) && !filter.isFetchInactive()) continue;
                for( ScopeId elementScopeId : originParentEntity.getElementScopes( parentScopeContext)) {

                    // The origin element scope is mapped onto the anchor entity's scope, so the
                    // anchor's activity, sort, properties and fields are all evaluated at the
                    // anchor instance.
                    ScopeId anchorInstScopeId = anchorEntity.adjustScopeId( elementScopeId);                    
                    ScopeContext anchorScopeCtx = parentScopeContext.forScope( anchorInstScopeId);

                    boolean isActive = anchorEntity.isActive( anchorScopeCtx);
                    boolean isEnabled = anchorEntity.isEnabled( anchorScopeCtx);

                    // An instance is kept only if its state is requested; with both fetch flags
                    // false no instance is produced.
                    if( (isActive && filter.isFetchActive()) || (!isActive && filter.isFetchInactive())) {
                        AnchorInstance anchorIns = new AnchorInstance();

                        anchorIns.setAnchorId( anchorId);
                        anchorIns.setDomainPath( anchorPath);
                        anchorIns.setScopeId( anchorInstScopeId);
                        anchorIns.setEnabled( isEnabled);
                        anchorIns.setModalityType( anchor.getModalityType());

                        ExpressionParser expressionParser = domainModel.getDomainContext().getExpressionParser();

                        // The sort expression is parsed again for each instance and evaluated in
                        // its scope. A parse error becomes a ResolutionException, and a null
                        // result is stored as the empty string by ObjectUtils.toString.
                        if (StringUtils.isNotEmpty( anchor.getSortExpr())) {    
                            CompiledExpression ce = null; 
                                
                            try {
                                ce = expressionParser.parse(originEntity, originParentEntity, anchor.getSortExpr());
                            } catch (ParseException | ExpressionException e) {
                                throw new ResolutionException("Error parsing expression <" + anchor.getSortExpr() + ">", e);
                            }     
                            
                            anchorIns.setSort( ObjectUtils.toString( ce.eval( anchorScopeCtx)));
                        }    

                        if( anchor.getDescription() != null) {
                            anchorIns.setDescriptionKey( anchor.getDescription().getKey());
                            // The parameters are null when the description has no params, not an
                            // empty list.
                            anchorIns.setDescriptionParams( evaluateParams( anchor.getDescription(), expressionParser, originEntity, originParentEntity, anchorScopeCtx));
                        }

                        // Each property value is an expression source parsed against the origin,
                        // and the raw evaluated object is stored under the property key.
                        for( Map.Entry<String, String> prop : anchor.getProperties().entrySet()) {                            
                            String propKey = prop.getKey();
                            String propValueExpr = prop.getValue();

                            CompiledExpression ce = null; 
                            
                            try {
                                ce = expressionParser.parse(originEntity, originParentEntity, propValueExpr);
                            } catch (ParseException | ExpressionException e) {
                                throw new ResolutionException("Error parsing expression <" + propValueExpr + ">", e);
                            }           
 
                            Object propValue = ce.eval( anchorScopeCtx);
                            anchorIns.getProperties().put( propKey, propValue);
                        }

                        // One field per extra anchor property, each read at a scope adjusted from
                        // the anchor instance scope.
                        if( !anchor.getAnchorDomainProperties().isEmpty()) {
                            List<AnchorField> anchorDomainFields = new ArrayList<>();
                            for( String fieldKey : anchor.getAnchorDomainProperties().keySet()) {
                                ValueEntity fieldEntity = extraProperties.get(fieldKey);
                                AnchorDomainProperty fieldProp = anchor.getAnchorDomainProperties().get(fieldKey);
                                ScopeId fieldScopeId = fieldEntity.adjustScopeId( anchorInstScopeId);
                                AnchorField field = buildField(fieldEntity, anchorScopeCtx.forScope( fieldScopeId));
                                field.setId(fieldKey);
                                field.setScopeId(fieldScopeId);
                                if( fieldProp.getDescription() != null) {                            
                                    field.setDescriptionKey( fieldProp.getDescription().getKey());
                                    evaluateParams( fieldProp.getDescription(), expressionParser, fieldEntity, (ExpressionEntity) anchorEntity, anchorScopeCtx);
                                }
                                anchorDomainFields.add(field);
                            } 
                            anchorIns.setFields( anchorDomainFields);
                        }                        

                        List<AttachmentInstance> attInstances = new ArrayList<>();
                        // Each element of the anchor array inside this instance becomes one
                        // AttachmentInstance; the cast relies on anchorEntity having passed the
                        // array check above.
                        for( ScopeId attScpId : ((ExpressionEntity)anchorEntity).getElementScopes( anchorScopeCtx)) {
                            AttachmentInstance att = new AttachmentInstance();
                            att.setScopeId( attScpId);
                            List<AnchorField> attDomainFields = new ArrayList<>();
                            // Every attachment property, including the implicit ref, becomes a
                            // field whose scope is adjusted from the attachment's own element
                            // scope.
                            for( String fieldKey : attachmentDomainProperties.keySet()) {
                                ValueEntity fieldEntity = attachmentProperties.get( fieldKey);
                                AnchorDomainProperty fieldProp = attachmentDomainProperties.get(fieldKey);
                                ScopeId fieldScopeId = fieldEntity.adjustScopeId( attScpId);
                                AnchorField field = buildField(fieldEntity, anchorScopeCtx.forScope( fieldScopeId));
                                field.setId(fieldKey);
                                field.setScopeId(fieldScopeId);
                                if( fieldProp.getDescription() != null) {                            
                                    field.setDescriptionKey( fieldProp.getDescription().getKey());
                                    evaluateParams( fieldProp.getDescription(), expressionParser, fieldEntity, (ExpressionEntity) anchorEntity, anchorScopeCtx);
                                }
                                attDomainFields.add(field);
                            } 
                            att.setFields( attDomainFields);
                            attInstances.add( att);
                        }
                        anchorIns.setAttachments(attInstances);

                        result.add( anchorIns);

                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads the field value from the data item whose type and id match the entity at the context's
     * scope. It copies the entity's enabled, active, calculated and overridden state, and for enum
     * constraints adds the max length and the allowed values as strings.
     */
    private AnchorField buildField(ValueEntity fieldEntity, ScopeContext scopeContext) {
        AnchorField field = new AnchorField();

        field.setDomainPath( fieldEntity.getPath());
        field.setEntityType( fieldEntity.getType().name().toLowerCase());

        // Enum.valueOf throws IllegalArgumentException if the entity type has no ItemType constant
        // with the same name.
        ItemType itemType = ItemType.valueOf(fieldEntity.getType().name());

        Object value = scopeContext.getDataInstance().getScope(scopeContext.getScopeId())
            .getItem( itemType, fieldEntity.getId())
            .getValue();

        field.setValue( value);

        field.setEnabled( fieldEntity.isEnabled( scopeContext));
        field.setActive( fieldEntity.isActive( scopeContext));
        field.setCalculated( fieldEntity.isCalculated( scopeContext));
        field.setOverriden( fieldEntity.isOverridden( scopeContext));

        Constraints constraints = fieldEntity.getConstraints();
        if( constraints instanceof EnumConstraints) {
            EnumConstraints enumConstraints = (EnumConstraints) constraints;

            // A max length of zero or less is treated as unset and leaves the field's default in
            // place.
            if (enumConstraints.getMaxLength() > 0) {
                field.setMaxLength( enumConstraints.getMaxLength());
            }

            EnumerationData enumerationData = enumConstraints.getEnumerationData( scopeContext);
            if( enumerationData != null) {
                List<String> enumerationValues = new ArrayList<>();
                for( EnumerationItem item : enumerationData.getItems()) {
                    // Enumeration values are exposed as strings; ObjectUtils.toString turns a null
                    // item value into "".
                    enumerationValues.add( ObjectUtils.toString(item.getValue()));
                }    
                field.setEnumeration(enumerationValues);
            }
        }

        return field;
    }    

    /**
     * The id is a processing id in the anchor model. Anchors are collected with a default
     * AnchorFilter, so which active or inactive instances appear depends on that filter's
     * defaults.
     */
    public List<UnitInstance> findUnits( String id) {
        List<AnchorInstance> anchorInstances = findAnchors(new AnchorFilter());    
        return buildUnits( id, anchorInstances);
    }

    /**
     * Parses and evaluates each description parameter in order against the given entity, parent
     * and scope. It returns null when the description is null or has no params, and any parse
     * error becomes a ResolutionException.
     */
    private List evaluateParams( AnchorDescriptionDto description, ExpressionParser expressionParser, ParserContext originEntity, ExpressionEntity originParentEntity, ScopeContext anchorScopeCtx) {
        if( description == null || CollectionUtils.isEmpty( description.getParams())) return null;
        List params = new ArrayList();
        for( String param : description.getParams()) {

            CompiledExpression ce = null; 
                            
            try {
                ce = expressionParser.parse(originEntity, originParentEntity, param);
            } catch (ParseException | ExpressionException e) {
                throw new ResolutionException("Error parsing expression <" + param + ">", e);
            }           
            
            params.add( ce.eval( anchorScopeCtx));
        }
        return params;
    }

    /**
     * Produces one UnitInstance per unit of the processing, in the processing's order, even when
     * no attachment matches. An unknown processing id throws a ResolutionException.
     */
    private List<UnitInstance> buildUnits(String processingId, List<AnchorInstance> anchorInstances) {
        List<UnitInstance> units = new ArrayList<>();

        if( anchorModel == null) {
            log.warn("anchorModel does not exist.");
            return units;
        }
        
        ProcessingDto processing = anchorModel.getProcessing( processingId);
        if( processing == null) {
            throw new ResolutionException( "No such processing: " + processingId);
        }

        // Link expressions are evaluated at the root scope, not at any anchor instance.
        ScopeContext rootScopeContext = scopeContext.forScope( this.scopeContext.getDataInstance().getRootScopeId());

        ExpressionParser expressionParser = domainModel.getDomainContext().getExpressionParser();

        // Maps each ref to the instance that holds it; when two instances share a ref, the one
        // that comes later in the list wins. Refs come from collectRefs, so a null ref value is
        // keyed as "null".
        Map<String, AnchorInstance> anchorInstanceMap = new HashMap<>();
        for( AnchorInstance anchorInstance : anchorInstances) {
            for( String ref : collectRefs( anchorInstance)) {
                anchorInstanceMap.put( ref, anchorInstance);
            }
        }

        for( UnitDto unit : processing.getUnits()) {
            UnitInstance unitInstance = new UnitInstance();
            units.add( unitInstance);

            unitInstance.setId( unit.getId());

            // Link mode: the expression is parsed against the domain model with no entity and
            // evaluated once. A collection result gives one ref per element, a single value is
            // turned into a string, and null gives no refs.
            if( unit.getAnchorLinkPath() != null) {
                
                CompiledExpression ce = null;
                try {
                    ce = expressionParser.parse( null, domainModel, unit.getAnchorLinkPath());
                } catch (ParseException | ExpressionException e) {
                    throw new ResolutionException("Error parsing expression <" + unit.getAnchorLinkPath() + ">", e);
                }

                List<String> refs = new ArrayList<>();
                Object result = ce.eval( rootScopeContext);
                if( result instanceof Collection ) {
                    refs.addAll( (Collection) result);
                }
                else if( result != null) {
                    refs.add( ObjectUtils.toString( result));
                }

                for(String ref : refs) {
                    // Null refs and refs that match no anchor instance are skipped silently, so a
                    // unit can end up with fewer refs than the expression returned.
                    if( ref == null) continue;
                    AnchorInstance anchorInstance = anchorInstanceMap.get( ref);
                    if( anchorInstance == null) continue;
                    AttachmentRefInstance attachmentRef = buildAttachmentRef( anchorInstance, unit);

                    List<AnchorFieldInstance> refFields = findAttachmentFields( anchorInstance, ref);
                    attachmentRef.setDomainProperties( refFields);

                    unitInstance.getAttachmentRefs().add( attachmentRef);
                }

            }

            else {
                // Anchor-ref mode: each attachment of each instance of the named anchor yields one
                // attachment ref, in instance order and then attachment order.
                String anchorId = unit.getAnchorRef();
                for( AnchorInstance anchorInstance : anchorInstances) {
                    if( StringUtils.equals( anchorId, anchorInstance.getAnchorId())) {

                        List<String> refs = collectRefs( anchorInstance);
                        for(String ref : refs) {
                            AttachmentRefInstance attachmentRef = buildAttachmentRef( anchorInstance, unit);

                            List<AnchorFieldInstance> refFields = findAttachmentFields( anchorInstance, ref);
                            attachmentRef.setDomainProperties( refFields);

                            unitInstance.getAttachmentRefs().add( attachmentRef);
                        }
                    }
                }
            }
        }

        return units;
    }
    
    /**
     * Copies the fields of the first attachment whose ref field equals the given ref. All fields
     * of that attachment are included.
     * Returns null when no attachment matches.
     */
    private List<AnchorFieldInstance> findAttachmentFields(AnchorInstance anchorInstance, String ref) {
        for( AttachmentInstance attInstance : anchorInstance.getAttachments()) {
            boolean isFound = false;
            List<AnchorFieldInstance> result = new ArrayList<>();
            for( AnchorField field : attInstance.getFields()) {
                AnchorFieldInstance fieldCopy = new AnchorFieldInstance();
                fieldCopy.setId( field.getId());
                fieldCopy.setValue( field.getValue());

                result.add( fieldCopy);

                // Only a stored value that is itself a String equal to ref matches; String.equals
                // does not convert other value types.
                if( refKey.equals( field.getId()) && ref.equals( field.getValue())) {
                    isFound = true;
                }
            }            
            if( isFound) return result;
        }
        return null;
    }

    /**
     * Gathers the value of every field with id "ref" across all attachments, in attachment order.
     * Duplicates are kept, and a null value becomes the string "null" through Objects.toString.
     */
    private List<String> collectRefs( AnchorInstance anchorInstance) {
        ArrayList<String> result = new ArrayList<>();

        anchorInstance.getAttachments().forEach( att -> {
            att.getFields().forEach( field -> {
                if( StringUtils.equals("ref", field.getId())) {
                    result.add( Objects.toString( field.getValue()));
                }
            });
        });

        return result;
    }

    /**
     * Later puts override earlier ones. The anchor's own properties come first, then the fixed
     * keys sort, anchorId, description, descriptionParams and modalityType replace any property of
     * the same name, and the unit's properties replace everything. For example, a unit property
     * "sort" hides the evaluated sort.
     */
    private AttachmentRefInstance buildAttachmentRef( AnchorInstance anchorInstance, UnitDto unit) {
        AttachmentRefInstance attachmentRef = new AttachmentRefInstance();

        attachmentRef.getProperties().putAll( anchorInstance.getProperties());
        attachmentRef.getProperties().put("sort", anchorInstance.getSort());
        attachmentRef.getProperties().put("anchorId", anchorInstance.getAnchorId());
        attachmentRef.getProperties().put("description", anchorInstance.getDescriptionKey());
        attachmentRef.getProperties().put("descriptionParams", anchorInstance.getDescriptionParams());
        attachmentRef.getProperties().put("modalityType", anchorInstance.getModalityType());
        attachmentRef.getProperties().putAll( unit.getProperties());

        return attachmentRef;
    }

	/**
	 * A null origin gives no scopes, so findAnchors would build no instances for it.
	 */
	private List<ScopeId> parentScopes(ScopeContext scopeCtx, DomainEntity originEntity) {
        return originEntity == null ? Collections.emptyList() : collectScopes(scopeCtx, originEntity.getParent());
    }

	/**
	 * Recursively expands the container chain from the top. Null gives no scopes and the domain
	 * model itself gives only the root scope. Any other container gives its element scopes inside
	 * each scope of its own parent. For example, model → A with 2 elements → B with 3 elements
	 * each gives 6 scopes for B.
	 */
	private List<ScopeId> collectScopes(ScopeContext scopeCtx, ExpressionEntity parent) {
		if (parent == null) return Collections.emptyList();
		if (parent instanceof DomainModel) 
			return Collections.singletonList( scopeCtx.getDataInstance().getRootScopeId());

		List<ScopeId> result = new ArrayList<>();                           
		for( ScopeId parentScopeId : collectScopes( scopeCtx, parent.getParent())) {
			ScopeContext parentScopeContext = scopeCtx.forScope( parentScopeId);
			List<ScopeId> parentElementIds = parent.getElementScopes(parentScopeContext); 
			result.addAll( parentElementIds);
		}
		
		return result;
	}


    
}
