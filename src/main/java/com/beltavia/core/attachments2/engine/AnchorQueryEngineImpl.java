/*
 * Resolves configured anchor definitions against the domain model and current data, producing one
 * anchor instance per matching scope with evaluated sort, description, properties, fields and
 * attachments. getAnchors first checks every domain path an anchor needs, then walks the origin
 * entity's element scopes down from the global scope, deriving a data context for each child and
 * evaluating expressions there. getProcessingOutput then fills the units of a processing profile
 * from those instances, matching a unit to anchors either through a link expression that yields
 * ref values or through the anchor id. Attachments are tied together by the value of their ref
 * field, which is always fetched even when it is not configured.
 */
package com.beltavia.core.attachments2.engine;

import com.beltavia.core.attachments2.api.AnchorQueryEngine;
import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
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
import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.DomainModelException;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.constraints.IStringConstraints;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.IEnumerationEntry;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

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

public class AnchorQueryEngineImpl implements AnchorQueryEngine {
	private static final Logger LOGGER = LoggerFactory.getLogger(AnchorQueryEngineImpl.class.getName());
	/**
	 * Id and relative domain path of the attachment field whose value identifies an attachment;
	 * getAnchors adds it to every anchor's attachment fields, and the processing step matches
	 * units against its values.
	 */
	private static final String REF_ENTITY_ID = "ref";
	/**
	 * May be null, in which case both public queries log a warning and return an empty list.
	 */
	private AttachmentAnchorModel anchorModel;
	private IDomainModel domainModel;
	private IDataContext dataContext;

	public AnchorQueryEngineImpl(AttachmentAnchorModel anchorModel, IDomainModel domainModel,
			IDataContext dataContext) {
		this.anchorModel = anchorModel;
		this.domainModel = domainModel;
		this.dataContext = dataContext;
	}

	@Override
	public List<AnchorInstance> getAnchors(AnchorFilter filter) {
		List<AnchorInstance> result = new ArrayList<>();

		// Root context from which every element scope below is derived.
		IDataContext global = dataContext.derive(dataContext.getDataModel().getGlobalScopeId());

		if (anchorModel == null) {
			LOGGER.warn("anchorModel does not exist.");
			return result;
		}
		for (String anchorId : anchorModel.getAnchorIds()) {
			// An empty origin or anchor id in the filter matches every anchor; a non-empty one
			// must equal the anchor's value exactly.
			AnchorDto anchor = anchorModel.getAnchor(anchorId);

			// check filter
			if ((StringUtils.isNotEmpty(filter.getOrigin())
					&& !StringUtils.equals(filter.getOrigin(), anchor.getOrigin()))
					|| (StringUtils.isNotEmpty(filter.getAnchorId())
							&& !StringUtils.equals(filter.getAnchorId(), anchor.getId()))) {
				continue;
			}

			// retrieve some required domain entities
			IDomainEntity entity = domainModel.findEntity(anchor.getOrigin());
			// The origin must exist and be a parent entity because its element scopes are
			// enumerated below; a failure here aborts the whole query, not just this anchor.
			if (entity == null) {
				throw new DomainModelException(DomainModelException.ErrorType.INVALID_DOMAIN_PATH,
						"Origin not found: " + anchor.getOrigin());
			}
			if (!(entity instanceof IParentEntity)) {
				throw new DomainModelException(DomainModelException.ErrorType.INVALID_ENTITY_TYPE,
						"Origin is not a parent entity: " + anchor.getOrigin());
			}

			IParentEntity parentEntity = (IParentEntity) entity;

			// The anchor path is relative to the origin, so origin "a/b" with anchor path "docs"
			// gives "a/b/docs"; each element of this array entity becomes one attachment.
			String anchorDomainPath = anchor.getOrigin() + "/" + anchor.getAnchorPath();
			IDomainEntity anchorEntity = domainModel.findEntity(anchorDomainPath);
			if (anchorEntity == null) {
				throw new DomainModelException(DomainModelException.ErrorType.INVALID_DOMAIN_PATH,
						"Anchor entity not found: " + anchorDomainPath);
			}
			if (!anchorEntity.isArrayEntity()) {
				throw new DomainModelException(DomainModelException.ErrorType.INVALID_ENTITY_TYPE,
						"Anchor entity is not an array entity: " + anchorDomainPath);
			}

			// Anchor-level fields resolve relative to the origin, must be value entities, and are
			// keyed by property id so the per-scope loop can look them up without searching the
			// model again.
			Map<String, IDomainValueEntity> anchorInstanceEntites = new HashMap<>();
			for (AnchorDomainProperty extraDto : anchor.getAnchorDomainProperties().values()) {
				String extraEntityPath = anchor.getOrigin() + "/" + extraDto.getDomainPath();
				IDomainEntity extraEntity = domainModel.findEntity(extraEntityPath);
				if (extraEntity == null) {
					throw new DomainModelException(DomainModelException.ErrorType.INVALID_DOMAIN_PATH,
							"Anchor extra entity not found: " + extraEntityPath);
				}
				if (!extraEntity.isValueEntity()) {
					throw new DomainModelException(DomainModelException.ErrorType.INVALID_ENTITY_TYPE,
							"Anchor extra entity is not a value entity: " + extraEntityPath);
				}
				anchorInstanceEntites.put(extraDto.getId(), (IDomainValueEntity) extraEntity);
			}

			// Attachment fields resolve relative to the anchor array; the copied map lets the ref
			// field be added without changing the map the anchor definition returns.
			Map<String, IDomainValueEntity> attachmentEntities = new HashMap<>();
			Map<String, AnchorDomainProperty> attachmentExtraFields = new HashMap<>(
					anchor.getAttachmentDomainProperties());
			// A configured "ref" property takes precedence over the default, whose path is just
			// "ref" under the anchor array.
			if (!attachmentExtraFields.containsKey(REF_ENTITY_ID)) {
				AnchorDomainProperty refDto = new AnchorDomainProperty();
				refDto.setId(REF_ENTITY_ID);
				refDto.setDomainPath(REF_ENTITY_ID);
				attachmentExtraFields.put(refDto.getId(), refDto);
			}
			for (AnchorDomainProperty extraDto : attachmentExtraFields.values()) {
				String extraEntityPath = anchor.getOrigin() + "/" + anchor.getAnchorPath() + "/"
						+ extraDto.getDomainPath();
				IDomainEntity extraEntity = domainModel.findEntity(extraEntityPath);
				if (extraEntity == null) {
					throw new DomainModelException(DomainModelException.ErrorType.INVALID_DOMAIN_PATH,
							"Attachment entity not found: " + extraEntityPath);
				}
				if (!extraEntity.isValueEntity()) {
					throw new DomainModelException(DomainModelException.ErrorType.INVALID_ENTITY_TYPE,
							"Attachment entity is not a value entity: " + extraEntityPath);
				}
				attachmentEntities.put(extraDto.getId(), (IDomainValueEntity) extraEntity);
			}

			// fetch relevant entities

			for (IScopeId elementScope : getEntityScopes(global, entity)) {
				IDataContext elementContext = global.derive(elementScope);

				// is entity active?
				if (!parentEntity.isActive(elementContext) && !filter.isFetchInactive()) {
					continue;
				}
				for (IScopeId childScope : parentEntity.getElementScopes(elementContext)) {
					// Maps the origin element's scope onto the anchor array's scope for that
					// element.
					IScopeId childAnchorScope = anchorEntity.adjustScopeId(childScope);
					IDataContext childAnchorContext = elementContext.derive(childAnchorScope);
					// make sure enabled/active fields are calculated
					boolean active = anchorEntity.isActive(childAnchorContext);
					boolean enabled = anchorEntity.isEnabled(childAnchorContext);

					// With both fetch flags set every child scope yields an instance; with neither
					// set none does.
					if ((active && filter.isFetchActive()) || (!active && filter.isFetchInactive())) {

						AnchorInstance anchorInst = new AnchorInstance();
						anchorInst.setAnchorId(anchorId);
						anchorInst.setDomainPath(anchorDomainPath);
						anchorInst.setScopeId(childAnchorScope);
						anchorInst.setEnabled(enabled);
						anchorInst.setModalityType(anchor.getModalityType());

						// One parser per instance, shared by the sort, description, property and
						// field expressions below.
						IExpressionParser parser = domainModel.getDomainContext().getParserFactory()
								.createParser(domainModel.getDomainContext());
						IExpression expression;

						// calc anchor sort expression
						if (StringUtils.isNotEmpty(anchor.getSortExpr())) {
							try {
								// Expressions are parsed against the origin entity and evaluated
								// in the anchor's child context; a parse failure aborts the query
								// with the expression text, and a null result becomes an empty
								// sort string through ObjectUtils.toString.
								expression = parser.parse(entity, parentEntity, anchor.getSortExpr());
							} catch (ParseException | UninitializedEntityException e) {
								throw new AnchorQueryEngineException(
										"Error parsing expression <" + anchor.getSortExpr() + ">", e);
							}
							Object evalParam = expression.eval(childAnchorContext);
							anchorInst.setSort(ObjectUtils.toString(evalParam));
						}

						// calc anchor description expression
						if (anchor.getDescription() != null) {
							anchorInst.setDescriptionKey(anchor.getDescription().getKey());
							// The parameter list is null when the description has no params.
							anchorInst.setDescriptionParams(
									processDescriptionParams(anchor.getDescription(), parser, entity, parentEntity, childAnchorContext));
						}

						// calc anchor properties
						for (Map.Entry<String, String> propEntry : anchor.getProperties().entrySet()) {
							String propKey = propEntry.getKey();
							String propExpression = propEntry.getValue();
							try {
								expression = parser.parse(entity, parentEntity, propExpression);
							} catch (ParseException | UninitializedEntityException e) {
								throw new AnchorQueryEngineException(
										"Error parsing expression <" + propExpression + ">", e);
							}
							// Property values keep the evaluated object's type, unlike the sort
							// value, which is converted to text.
							Object evalParam = expression.eval(childAnchorContext);
							anchorInst.getProperties().put(propKey, evalParam);
						}

						// calc anchor fields
						if (!anchor.getAnchorDomainProperties().isEmpty()) {
							List<AnchorField> fields = new ArrayList<>();
							for (String fieldId : anchor.getAnchorDomainProperties().keySet()) {
								IDomainValueEntity fieldEntity = anchorInstanceEntites.get(fieldId);
								AnchorDomainProperty fieldDto = anchor.getAnchorDomainProperties().get(fieldId);
								// Adjusting from the anchor's child scope makes each anchor
								// instance read its own field values.
								IScopeId fieldScope = fieldEntity.adjustScopeId(childAnchorScope);
								IDataContext fieldContext = childAnchorContext.derive(fieldScope);

								AnchorField anchorField = getAnchorField(fieldEntity, fieldContext);
								anchorField.setId(fieldId);
								anchorField.setScopeId(fieldScope);
								if (fieldDto.getDescription() != null) {
									anchorField.setDescriptionKey(fieldDto.getDescription().getKey());
									processDescriptionParams(fieldDto.getDescription(), parser, fieldEntity, (IParentEntity) anchorEntity, childAnchorContext);
								}
								fields.add(anchorField);
							}
							anchorInst.setFields(fields);
						}
						// calc attachments
						List<AttachmentInstance> attachments = new ArrayList<>();
						// Each element of the anchor array becomes one attachment, with every
						// attachment field read in that element's adjusted scope; an array with no
						// elements gives an empty list.
						for (IScopeId anchorElementScope : ((IParentEntity) anchorEntity)
								.getElementScopes(childAnchorContext)) {
							AttachmentInstance attachment = new AttachmentInstance();
							attachment.setScopeId(anchorElementScope);
							List<AnchorField> fields = new ArrayList<>();
							for (String fieldId : attachmentExtraFields.keySet()) {
								IDomainValueEntity fieldEntity = attachmentEntities.get(fieldId);
								AnchorDomainProperty fieldDto = attachmentExtraFields.get(fieldId);
								IScopeId fieldScope = fieldEntity.adjustScopeId(anchorElementScope);
								IDataContext fieldContext = childAnchorContext.derive(fieldScope);

								AnchorField anchorField = getAnchorField(fieldEntity,
										fieldContext);
								anchorField.setId(fieldId);
								anchorField.setScopeId(fieldScope);
								if (fieldDto.getDescription() != null) {
									anchorField.setDescriptionKey(fieldDto.getDescription().getKey());
									processDescriptionParams(fieldDto.getDescription(), parser, fieldEntity, (IParentEntity) anchorEntity, childAnchorContext);
								}
								fields.add(anchorField);
							}
							attachment.setFields(fields);
							attachments.add(attachment);
						}
						anchorInst.setAttachments(attachments);
						result.add(anchorInst);
					}
				}
			}

		}
		return result;
	}

	/**
	 * Builds a field snapshot: the raw value is read from the data model scope of the given
	 * context by mapping the entity type's name onto ItemType, so valueOf throws
	 * IllegalArgumentException if that name has no matching ItemType constant.
	 */
	private AnchorField getAnchorField(IDomainValueEntity entity, IDataContext context) {
		AnchorField result = new AnchorField();
		result.setDomainPath(entity.getPath());
		result.setEntityType(entity.getType().name().toLowerCase());
		ItemType itemType = ItemType.valueOf(entity.getType().name());
		IDataItem item = context.getDataModel().getScope(context.getScopeId()).getItem(itemType, entity.getId());
		result.setValue(item.getValue());
		result.setEnabled(entity.isEnabled(context));
		result.setActive(entity.isActive(context));
		result.setCalculated(entity.isCalculated(context));
		result.setOverriden(entity.isOverridden(context));
		// calculate constraints
		IConstraints constraints = entity.getConstraints();
		// Only string constraints contribute: a max length of zero or less is left unset, and
		// enumeration entries are evaluated in this context and turned into text, a null value
		// becoming an empty string.
		if (constraints instanceof IStringConstraints) {
			IStringConstraints stringConstraints = (IStringConstraints) constraints;
			if (stringConstraints.getMaxLength() > 0) {
				result.setMaxLength(stringConstraints.getMaxLength());
			}
			IEnumeration enumData = stringConstraints.getEnumerationData(context);
			if (enumData != null) {
				List<String> enumValues = new ArrayList<>();
				for (IEnumerationEntry enumEntry : enumData.getEntries()) {
					String value = ObjectUtils.toString(enumEntry.getValue());
					enumValues.add(value);
				}
				result.setEnumeration(enumValues);
			}
		}
		return result;
	}

	@Override
	public List<UnitInstance> getProcessingOutput(String profileId) {
		// Anchors are gathered with a freshly constructed filter, so selection follows its default
		// origin, id and fetch flags.
		AnchorFilter anchorFilter = new AnchorFilter();
		return getProcessingOutput(profileId, getAnchors(anchorFilter));
	}

	/**
	 * Parses and evaluates each description parameter in order, against the given target and
	 * parent and in the given context; returns null rather than an empty list when there is no
	 * description or no params.
	 */
	private List processDescriptionParams(AnchorDescriptionDto dto, IExpressionParser parser, IExpressionParserTarget targetEntity, IParentEntity parentEntity, IDataContext dataContext) {
		if (dto == null || CollectionUtils.isEmpty(dto.getParams())) {
			return null;
		}
		List result = new ArrayList();
		for (String paramStr : dto.getParams()) {
			IExpression expression;
			try {
				expression = parser.parse(targetEntity, parentEntity, paramStr);
			} catch (ParseException | UninitializedEntityException e) {
				throw new AnchorQueryEngineException("Error parsing expression <" + paramStr + ">", e);
			}
			Object evalParam = expression.eval(dataContext);
			result.add(evalParam);
		}
		return result;
	}

	private List<UnitInstance> getProcessingOutput(String profileId, List<AnchorInstance> allInstances) {
		List<UnitInstance> result = new ArrayList<>();

		if (anchorModel == null) {
			LOGGER.warn("anchorModel does not exist.");
			return result;
		}
		// An unknown profile id is an error rather than an empty result.
		ProcessingDto processing = anchorModel.getProcessing(profileId);
		if (processing == null) {
			throw new AnchorQueryEngineException("No such processing: " + profileId);
		}
		IDataContext global = dataContext.derive(dataContext.getDataModel().getGlobalScopeId());
		IExpressionParser parser = domainModel.getDomainContext().getParserFactory()
				.createParser(domainModel.getDomainContext());

		// now process each unit description...

		Map<String, AnchorInstance> refToAnchorMap = new HashMap<>();
		// Maps every ref value to the anchor instance that holds it; when two instances share a
		// ref, the later one in the list wins.
		for (AnchorInstance anchor : allInstances) {
			for (String ref : getAnchorRefs(anchor)) {
				refToAnchorMap.put(ref, anchor);
			}
		}

		for (UnitDto unit : processing.getUnits()) {
			UnitInstance unitInstance = new UnitInstance();
			result.add(unitInstance);
			unitInstance.setId(unit.getId());

			if (unit.getAnchorLinkPath() != null) {
				// calculate unit's anchor ref...
				IExpression expression;
				try {
					// The link expression has no target and the domain model as parent, and is
					// evaluated in the global context, so it addresses data from the root.
					expression = parser.parse(null, domainModel, unit.getAnchorLinkPath());
				} catch (ParseException | UninitializedEntityException e) {
					throw new AnchorQueryEngineException("Error parsing expression <" + unit.getAnchorLinkPath() + ">",
							e);
				}
				List<String> unitRefs = new ArrayList<>();
				Object evalParam = expression.eval(global);
				// A collection result contributes all of its elements through an unchecked cast;
				// any other non-null value is converted to text, and null yields no refs.
				if (evalParam instanceof Collection<?>) {
					unitRefs.addAll((Collection<? extends String>) evalParam);
				} else {
					if (evalParam != null) {
						unitRefs.add(ObjectUtils.toString(evalParam));
					}
				}

				for (String unitRef : unitRefs) {
					if (unitRef != null) {
						// add attachment ref, if such exists
						AnchorInstance anchor = refToAnchorMap.get(unitRef);
						if (anchor != null) {
							AttachmentRefInstance attachmentRef = createAttachmentRefInstance(anchor, unit);
							attachmentRef.setDomainProperties(getAttachmentFields(anchor, unitRef));
							unitInstance.getAttachmentRefs().add(attachmentRef);
						}
					}
				}
			} else {
				// add attachment refs
				String anchorId = unit.getAnchorRef();
				for (AnchorInstance anchor : allInstances) {
					if (StringUtils.equals(anchorId, anchor.getAnchorId())) {
						for (String ref : getAnchorRefs(anchor)) {
							AttachmentRefInstance attachmentRef = createAttachmentRefInstance(anchor, unit);
							attachmentRef.setDomainProperties(getAttachmentFields(anchor, ref));
							unitInstance.getAttachmentRefs().add(attachmentRef);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the fields of the first attachment whose ref field equals the given ref, copied as
	 * id and value pairs, or null when no attachment matches.
	 */
	private List<AnchorFieldInstance> getAttachmentFields(AnchorInstance anchor, String ref) {
		for (AttachmentInstance att : anchor.getAttachments()) {
			boolean refMatches = false;
			List<AnchorFieldInstance> result = new ArrayList<>();
			for (AnchorField field : att.getFields()) {
				AnchorFieldInstance fieldInst = new AnchorFieldInstance();
				fieldInst.setId(field.getId());
				fieldInst.setValue(field.getValue());
				result.add(fieldInst);
				if (REF_ENTITY_ID.equals(field.getId()) && ref.equals(field.getValue())) {
					refMatches = true;
				}
			}
			if (refMatches) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Collects the text of each attachment's ref field in attachment order; a null value becomes
	 * the string "null" through Objects.toString.
	 */
	private List<String> getAnchorRefs(AnchorInstance anchor) {
		List<String> result = new ArrayList<>();
		anchor.getAttachments().forEach(att -> {
			att.getFields().forEach(field -> {
				if (StringUtils.equals(REF_ENTITY_ID, field.getId())) {
					result.add(Objects.toString(field.getValue()));
				}
			});

		});
		return result;
	}

	/**
	 * Anchor properties are written first, then the fixed keys, then the unit's properties, so on
	 * a name clash the unit wins over the fixed keys and both win over anchor properties.
	 */
	private AttachmentRefInstance createAttachmentRefInstance(AnchorInstance anchor, UnitDto unit) {
		AttachmentRefInstance ref = new AttachmentRefInstance();
		ref.getProperties().putAll(anchor.getProperties());
		ref.getProperties().put("sort", anchor.getSort());
		ref.getProperties().put("anchorId", anchor.getAnchorId());
		ref.getProperties().put("description", anchor.getDescriptionKey());
		ref.getProperties().put("descriptionParams", anchor.getDescriptionParams());
		ref.getProperties().put("modalityType", anchor.getModalityType());
		ref.getProperties().putAll(unit.getProperties());
		return ref;
	}

	/**
	 * A null entity yields no scopes; otherwise the entity's scopes come from its parent's element
	 * scopes.
	 */
	private List<IScopeId> getEntityScopes(IDataContext globalContext, IDomainEntity entity) {
		return entity == null ? Collections.emptyList()
				: getElementScopes(globalContext, entity.getParent());
	}

	/**
	 * Recurses to the root: a domain model parent has the single global scope, and every lower
	 * parent expands each scope of its own parent into its element scopes, so two parent elements
	 * with three children each give six scopes.
	 */
	private List<IScopeId> getElementScopes(IDataContext globalContext, IParentEntity parent) {
		if (parent == null) {
			return Collections.emptyList();
		}
		if (parent instanceof IDomainModel) {
			return Collections.singletonList(globalContext.getDataModel().getGlobalScopeId());
		}

		List<IScopeId> result = new ArrayList<>();
		for (IScopeId scopeId : getElementScopes(globalContext, parent.getParent())) {
			IDataContext parentContext = globalContext.derive(scopeId);
			result.addAll(parent.getElementScopes(parentContext));
		}
		return result;
	}

}
