/*
 * Holds the behaviour shared by every concrete anchor definition. After the superclass links the
 * node to its parent, initialize copies the parent's active-expression text when the node has
 * none, fills in missing text descriptors and attaches them to the model. resolve then parses the
 * code expressions against the node's origin entity and applies the descriptor parameters. The
 * eval methods run those parsed expressions against a runtime Scope. Topic and form-name lookups
 * fall back to an enclosing AnchorGroup. initialize must run before resolve, and resolve before
 * any eval call, because an unparsed expression evaluates to null.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.AnchorConstants;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.definition.AnchorExpressionSource;
import com.beltavia.core.attachment.anchors.definition.IAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AbstractAnchorDefinitionType;
import com.beltavia.core.datamodel.EntityReference;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.domain.expression.impl.ScopeOperation;
import com.beltavia.core.domain.scope.Scope;

import java.text.ParseException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for concrete anchor type definitions. Implements the common functions of
 * the anchors.
 */
public abstract class AnchorDefinition extends AbstractAnchorDefinitionType implements IAnchorDefinition {

	private static final Logger LOGGER = LoggerFactory.getLogger(AnchorDefinition.class);
	
	protected static final boolean DEFAULT_ACTIVE = true;	
	
	@Override
	public void initialize(AttachmentAnchorsModel anchorDefinition, DomainModel dataModel, AnchorNode parent) {
		// The superclass call must come first: it stores the parent link, which the active
		// inheritance below and the group fallback in getTopicDescriptor and getFormNameDescriptor
		// both read.
		super.initialize(anchorDefinition, dataModel, parent);

		// inherit the active expression of the parent, if none is set
		if ((getActive() == null || getActive().getValue() == null) && 
				getParentNode() != null && getParentNode().getActive() != null) {
			// Only the raw expression text is copied, into a new field, so resolve later parses it
			// again against this node's own origin entity instead of sharing the parent's parsed
			// expression.
			final ExpressionField field = new ExpressionField();
			field.setValue(getParentNode().getActive().getValue());
			setActive(field);
		}		
		
		// getTopicDescriptor falls back to a parent AnchorGroup, so the default is set only when
		// neither this node nor its group has a topic. When the group has one, the group's
		// descriptor is the one attached below. The subtopic has no such fallback.
		if (getTopicDescriptor() == null) {
			setTopic(StringDescriptor.INSTANCE);
		}
		if (getSubtopic() == null) {
			setSubtopic(StringDescriptor.INSTANCE);
		}
		if (getFormNameDescriptor() == null) {
			setFormName(StringDescriptor.INSTANCE);
		}
		// Every descriptor is non-null by this point because of the defaults above. Attaching
		// happens here, before resolve calls applyParams on the same descriptors.
		getTopicDescriptor().attach(anchorDefinition, dataModel, this);
		getSubtopic().attach(anchorDefinition, dataModel, this);
		getFormNameDescriptor().attach(anchorDefinition, dataModel, this);
	}

	@Override
	public final Modality getModality() {
		// Maps the bound modality type one-to-one onto the public enum; any constant not listed
		// yields null.
		switch (getModalityType()) {
			case FIRST_TIME_MANDATORY:
				return Modality.FIRST_TIME_MANDATORY;
			case MANDATORY:
				return Modality.MANDATORY;
			case MANDATORY_ON_PAPER:
				return Modality.MANDATORY_ON_PAPER;
			case NO_BUY_SALE_MANDATORY:
				return Modality.NO_BUY_SALE_MANDATORY;
			case OPTIONAL:
				return Modality.OPTIONAL;
			case VD_OPTIONAL_1:
				return Modality.VD_OPTIONAL_1;
			case VD_OPTIONAL_2:
				return Modality.VD_OPTIONAL_2;
			case VD_OPTIONAL_3:
				return Modality.VD_OPTIONAL_3;
			default:
				return null;
		}
	}

	/**
	 * Decides whether the anchor applies in the given scope. An explicit active expression takes
	 * priority. Without one, the anchor is active when its value entity holds data. With neither,
	 * it is active.
	 */
	public boolean evalActive(Scope scope) {
		if (getActive() != null) {
			final Object res = getActive().evaluate(scope);
			// Only Boolean.TRUE passes. A String "true", or the null that ExpressionField.evaluate
			// returns when no expression was parsed, both give false.
			if (!Boolean.TRUE.equals(res)) {
				return false;
			}
		} else if (getNodeEntity() != null) {
			try {
				Scope evalScope = scope;
				// With no origin set, evaluation moves to the first scope found for the parent of
				// the node entity; if none is found, the given scope is used unchanged.
				if (getOrigin() == null) {
					// for empty originDefinition use always the first element with given parent.
					final ScopeOperation expression = new ScopeOperation(getNodeEntity().getParent());
					final List<?> easList = expression.resolveScopes(scope);
					if (easList.size() > 0) {
						evalScope = scope.createChild((EntityReference) easList.get(0));
					}
				}								
				return !getNodeEntity().isEmpty(evalScope);
			} catch (Exception ex) {
				// A failed lookup is only logged and falls through to the final return, so the
				// anchor then counts as active.
				LOGGER.warn("Invalid evalActive-expression.", ex);
			}
		}
		return true;
	}
	
	/**
	 * A calculated code wins when it evaluates to a String. Otherwise the uuid expression is
	 * appended to the static field code, for example field code "A" with uuid result "u1" gives
	 * "A", the separator and "u1". When neither yields a String, the result is null.
	 */
	public String evalFieldCode(Scope scope) {
		if (getCalculatedFieldCode() != null) {
			final Object res = getCalculatedFieldCode().evaluate(scope);
			if (res instanceof String) {
				return (String) res;
			}
		}

		if (getFieldCodeUuid() != null) {
			final Object res = getFieldCodeUuid().evaluate(scope);
			if (res instanceof String) {
				return joinPath(getFieldCode(), (String) res);
			}
		}

		return null;
	}
	
	/**
	 * Follows the same order as evalFieldCode: first the calculated extra code, then the static
	 * extra code joined with the uuid expression's result, otherwise null.
	 */
	public String evalExtraCode(Scope scope) {
		if (getCalculatedExtraCode() != null) {
			final Object res = getCalculatedExtraCode().evaluate(scope);
			if (res instanceof String) {
				return (String) res;
			}
		}

		if (getExtraCodeUuid() != null) {
			final Object res = getExtraCodeUuid().evaluate(scope);
			if (res instanceof String) {
				return joinPath(getExtraCode(), (String) res);
			}
		}

		return null;
	}
	
	/**
	 * No static fallback applies here: any non-String result, including null, returns null.
	 */
	public String evalVariableFieldCode(Scope scope) {
		if (getVariableFieldCode() != null) {
			final Object res = getVariableFieldCode().evaluate(scope);
			if (res instanceof String) {
				return (String) res;
			}
		}
		return null;
	}

	public String evalVariableExtraCode(Scope scope) {
		if (getVariableExtraCode() != null) {
			final Object res = getVariableExtraCode().evaluate(scope);
			if (res instanceof String) {
				return (String) res;
			}
		}
		return null;
	}
	
	@Override
	protected void resolve(DomainContext domainContext) {
		// super.resolve sets the origin entity, which is passed as the parse root to every
		// expression below. Each expression is parsed only when its raw text is present. A parse
		// failure is logged and leaves that field unparsed, so its evaluation returns null and the
		// eval methods fall through to their next choice.
		super.resolve(domainContext);
		// resolve calculatedFieldCode
		if (getCalculatedFieldCode() != null && getCalculatedFieldCode().getValue() != null) {
			try {
				getCalculatedFieldCode().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid 'calculatedFieldCode' expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument in 'calculatedFieldCode' expression.", ex);
			}
		}
		// resolve calculatedExtraCode
		if (getCalculatedExtraCode() != null && getCalculatedExtraCode().getValue() != null) {
			try {
				getCalculatedExtraCode().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid 'calculatedExtraCode' expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument in 'calculatedExtraCode' expression.", ex);
			}
		}
		// resolve fieldCodeUuid
		if (getFieldCodeUuid() != null && getFieldCodeUuid().getValue() != null) {
			try {
				getFieldCodeUuid().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid 'fieldCodeUuid' expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument in 'fieldCodeUuid' expression.", ex);
			}
		}
		// resolve extraCodeUuid
		if (getExtraCodeUuid() != null && getExtraCodeUuid().getValue() != null) {
			try {
				getExtraCodeUuid().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid 'extraCodeUuid' expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument in 'extraCodeUuid' expression.", ex);
			}
		}
		// resolve variableFieldCode
		if (getVariableFieldCode() != null && getVariableFieldCode().getValue() != null) {
			try {
				getVariableFieldCode().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid 'variableFieldCode' expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument in 'variableFieldCode' expression.", ex);
			}
		}
		// resolve variableExtraCode
		if (getVariableExtraCode() != null && getVariableExtraCode().getValue() != null) {
			try {
				getVariableExtraCode().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid 'variableExtraCode' expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument in 'variableExtraCode' expression.", ex);
			}
		}
		// apply parameters
		if (getTopicDescriptor() != null) {
			getTopicDescriptor().applyParams(domainContext);
		}
		if (getSubtopic() != null) {
			getSubtopic().applyParams(domainContext);
		}
		if (getFormNameDescriptor() != null) {
			getFormNameDescriptor().applyParams(domainContext);
		}
	}
	
	public String getIdentification() {
		return "AnchorDefinition [path=" + getPath() + "]";
	}
			
	
	public boolean isDefaultTarget() {
		// A missing default-target flag counts as false.
		return Boolean.TRUE.equals(getDefaultTarget());
	}
		
	/**
	 * Use parent, if topic is empty.
	 */
	@Override
	public StringDescriptor getTopicDescriptor() {
		final StringDescriptor topic = super.getTopicDescriptor();
		// Only the direct parent is consulted, and only when it is an AnchorGroup.
		if (topic == null && getParentNode() instanceof AnchorGroup) {
			return ((AnchorGroup) getParentNode()).getTopicDescriptor();
		}
		return topic;
	}

	/**
	 * Use parent, if form-name is empty.
	 */
	@Override 
	public StringDescriptor getFormNameDescriptor(){
	  final StringDescriptor formName = super.getFormNameDescriptor();
	  if (formName == null && getParentNode() instanceof AnchorGroup) {
			return ((AnchorGroup) getParentNode()).getFormNameDescriptor();
        }
	  return formName;
	}
	
	/**
	 * Join both parts with the separator constant.
	 * @return String
	 */
	private String joinPath(final String pPart1, final String pPart2) {
		return pPart1 + AnchorConstants.SEPARATOR + pPart2;
	}

	@Override
	public String toString() {
		return "AnchorDefinition [id: " + getId() + "; path=" + getPath() + "]";
	}	
	
	@Override
	public AnchorExpressionSource getFormName() {
		// Going through the descriptor getters gives interface callers the same group fallback.
		return getFormNameDescriptor();
	}

	@Override
	public AnchorExpressionSource getTopic() {
		return getTopicDescriptor();
	}	
}
