/*
 * Base for anchor definitions built on a jaxb type. initialize records the parent and fills in a
 * missing active expression and missing descriptors. setDomainContext then parses the code
 * expressions against the node's origin entity. The eval methods use those parsed expressions to
 * compute the active state and the codes for a data context. mergeIn overlays an extension
 * definition onto this one.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.AnchorUtils;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AbstractAnchorDefinitionType;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.ScopeOpRoot;

import java.text.ParseException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAnchorDefinition extends AbstractAnchorDefinitionType implements
		IAttachmentAnchorDefinition {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractAnchorDefinition.class);

	protected final static boolean DEFAULT_ACTIVE = true;

	/**
	 * initialize class
	 * 
	 */
	@Override
	public void initialize(AttachmentAnchorsModel anchorsModel, IDomainModel domainModel, AbstractNode parent) {
		super.initialize(anchorsModel, domainModel, parent);
		// A node with no active expression of its own takes the parent's expression text in a
		// fresh ExpressionString. setDomainContext then parses this node's own copy against this
		// node's origin.
		if ((getActive() == null || getActive().getValue() == null)
				&& getParent() != null && getParent().getActive() != null) {
			ExpressionString exp = new ExpressionString();
			exp.setValue(getParent().getActive().getValue());
			setActive(exp);
		}
		// getTopic and getFormName are the overridden getters, so a Group parent's topic or form
		// name counts as present here. That inherited descriptor is the one initialized below,
		// with this node as owner. Subtopic has no such fallback.
		if (getTopic() == null) {
			setTopic(StringDescriptor.EMPTY);
		}
		if (getSubtopic() == null) {
			setSubtopic(StringDescriptor.EMPTY);
		}
		if (getFormName() == null) {
			setFormName(StringDescriptor.EMPTY);
		}

		getTopic().initialize(anchorsModel, domainModel, this);
		getSubtopic().initialize(anchorsModel, domainModel, this);
		getFormName().initialize(anchorsModel, domainModel, this);
	}

	/**
	 * Retrieves the modality of this anchor
	 * 
	 * @return modality of anchor.
	 */
	@Override
	public final Modality getModality() {
		// Maps the type's modality value to the Modality constant of the same name. An unmatched
		// value returns null, and a null modality type makes the switch throw
		// NullPointerException.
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
	 * With an active expression, only a result of Boolean.TRUE counts as active. Without one, a
	 * node with an entity is active when that entity is non-empty. Any exception while checking is
	 * logged and counts as active. A node with neither is active.
	 */
	public boolean evalActive(IDataContext dataContext) {
		if (getActive() != null) {
			Object valueActive = getActive().eval(dataContext);
			if (!Boolean.TRUE.equals(valueActive)) return false;
		}
		else if (this.getNodeEntity() != null) {
			try {
				IDataContext localContext = dataContext;
				// A node without its own origin evaluates in a context derived from the first
				// scope id found by inverting a root scope over the entity's parent. If no scope
				// id is found, it keeps the given context.
				if ( getOrigin()==null ) {
					ScopeOpRoot sr = new ScopeOpRoot(this.getNodeEntity().getParent());
					List<IScopeId> scopeIds = sr.inverse(dataContext);
					if ( scopeIds.size()>0 ) {
						localContext = dataContext.derive(scopeIds.get(0));
					}
				}
				return !this.getNodeEntity().isEmpty(localContext);
			} catch (Exception e) {
				LOGGER.warn("Invalid evalActive-expression.", e);
				return true;
			}
		}
		return true;
	}

	/**
	 * The calculated expression wins when it yields a String. Otherwise the uuid expression's
	 * String is appended to the static field code after '#', so "ABC" and "42" give "ABC#42".
	 * Non-String results fall through, ending in null.
	 */
	public String evalFieldCode(IDataContext dataContext) {
		if (getCalculatedFieldCode() != null) {
			Object result = getCalculatedFieldCode().eval(dataContext);
			if (result instanceof String) {
				return (String)result;
			}
		}
		if (getFieldCodeUuid() != null) {
			Object result = getFieldCodeUuid().eval(dataContext);
			if (result instanceof String) {
				return combineCodeAndUuid(getFieldCode(), (String)result);
			}
		}
		return null;
	}

	/**
	 * Same precedence as evalFieldCode, applied to the extra code and its expressions.
	 */
	public String evalExtraCode(IDataContext dataContext) {
		if (getCalculatedExtraCode() != null) {
			Object result = getCalculatedExtraCode().eval(dataContext);
			if (result instanceof String) {
				return (String)result;
			}
		}
		if (getExtraCodeUuid() != null) {
			Object result = getExtraCodeUuid().eval(dataContext);
			if (result instanceof String) {
				return combineCodeAndUuid(getExtraCode(), (String)result);
			}
		}
		return null;
	}

	/**
	 * Null unless the variable expression yields a String; evalVariableExtraCode below works the
	 * same way.
	 */
	public String evalVariableFieldCode(IDataContext dataContext) {
		if (getVariableFieldCode() != null) {
			Object result = getVariableFieldCode().eval(dataContext);
			if (result instanceof String) {
				return (String)result;
			}
		}
		return null;
	}

	public String evalVariableExtraCode(IDataContext dataContext) {
		if (getVariableExtraCode() != null) {
			Object result = getVariableExtraCode().eval(dataContext);
			if (result instanceof String) {
				return (String)result;
			}
		}
		return null;
	}

	@Override
	protected void setDomainContext(IDomainContext context) {
		// The base call must come first: it sets the origin entity that every parse below uses.
		super.setDomainContext(context);
		// Each expression is parsed only when it has text. Parse and argument errors are logged
		// and skipped, so the remaining expressions still get parsed.
		if (getCalculatedFieldCode() != null && getCalculatedFieldCode().getValue() != null) {
			try {
				getCalculatedFieldCode().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid 'calculatedFieldCode' expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument in 'calculatedFieldCode' expression.", e);
			}
		}
		if (getCalculatedExtraCode() != null && getCalculatedExtraCode().getValue() != null) {
			try {
				getCalculatedExtraCode().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid 'calculatedExtraCode' expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument in 'calculatedExtraCode' expression.", e);
			}
		}
		if (getFieldCodeUuid() != null && getFieldCodeUuid().getValue() != null) {
			try {
				getFieldCodeUuid().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid 'fieldCodeUuid' expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument in 'fieldCodeUuid' expression.", e);
			}
		}
		if (getExtraCodeUuid() != null && getExtraCodeUuid().getValue() != null) {
			try {
				getExtraCodeUuid().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid 'extraCodeUuid' expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument in 'extraCodeUuid' expression.", e);
			}
		}
		if (getVariableFieldCode() != null && getVariableFieldCode().getValue() != null) {
			try {
				getVariableFieldCode().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid 'variableFieldCode' expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument in 'variableFieldCode' expression.", e);
			}
		}
		if (getVariableExtraCode() != null && getVariableExtraCode().getValue() != null) {
			try {
				getVariableExtraCode().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid 'variableExtraCode' expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument in 'variableExtraCode' expression.", e);
			}
		}

		// The null checks cover nodes on which initialize, which fills in empty descriptors, has
		// not run.
		if(getTopic() != null) getTopic().setDomainContext(context);
		if(getSubtopic() != null) getSubtopic().setDomainContext(context);
		if(getFormName() != null) getFormName().setDomainContext(context);
	}

	/**
	 * After origin and active (AbstractNode), each attribute and element the extension gives
	 * replaces this definition's; topic, subtopic and form name merge through
	 * StringDescriptor.mergeIn. Absent ones keep this definition's values.
	 */
	@Override
	public void mergeIn(Object other) throws MergeException {
		// A null other makes getClass throw NullPointerException.
		if (!(other instanceof AbstractAnchorDefinition)) {
			throw new MergeException(this, "incompatibel with " + other.getClass().getName());
		}
		// The base merge throws unless the other node is marked as an extension, so in that case
		// no field below is replaced.
		super.mergeIn(other);
		AbstractAnchorDefinition o = (AbstractAnchorDefinition) other;
		if (o.fieldCodeUuid != null) fieldCodeUuid = o.fieldCodeUuid;
		if (o.extraCodeUuid != null) extraCodeUuid = o.extraCodeUuid;
		if (o.calculatedFieldCode != null) calculatedFieldCode = o.calculatedFieldCode;
		if (o.calculatedExtraCode != null) calculatedExtraCode = o.calculatedExtraCode;
		if (o.variableFieldCode != null) variableFieldCode = o.variableFieldCode;
		if (o.variableExtraCode != null) variableExtraCode = o.variableExtraCode;
		// Descriptors are merged into this definition's existing objects rather than replaced.
		topic = mergeDescriptor(topic, o.topic);
		subtopic = mergeDescriptor(subtopic, o.subtopic);
		formName = mergeDescriptor(formName, o.formName);
		if (o.fieldCode != null) fieldCode = o.fieldCode;
		if (o.extraCode != null) extraCode = o.extraCode;
		if (o.fieldCodeModifier != null) fieldCodeModifier = o.fieldCodeModifier;
		if (o.extraCodeModifier != null) extraCodeModifier = o.extraCodeModifier;
		if (o.namespace != null) namespace = o.namespace;
		if (o.modalityType != null) modalityType = o.modalityType;
		if (o.purpose != null) purpose = o.purpose;
		if (o.defaultTarget != null) defaultTarget = o.defaultTarget;
		if (o.sortOrder != null) sortOrder = o.sortOrder;
	}

	/**
	 * When either side is null, the non-null one is returned, or null if both are. Otherwise base
	 * is changed in place and returned.
	 */
	static StringDescriptor mergeDescriptor(StringDescriptor base, StringDescriptor extension) {
		if (base == null || extension == null) {
			return base == null ? extension : base;
		}
		base.mergeIn(extension);
		return base;
	}

	@Override
	public String getIdentification() {
		return "AnchorDefinition [path=" + getPath() + "]";
	}

	/**
	 * A null default target flag counts as false.
	 */
	@Override
	public boolean isDefaultTarget() {
		return Boolean.TRUE.equals(getDefaultTarget());
	}

	@Override
	public StringDescriptor getTopic() {
		// Falls back to the parent's topic only when this node has none and the parent is a Group.
		StringDescriptor retval = super.getTopic();
		if(retval == null && getParent() instanceof Group) return ((Group) getParent()).getTopic();
		return retval;
	}

	@Override
	public StringDescriptor getFormName() {
		StringDescriptor retval = super.getFormName();
		if(retval == null && getParent() instanceof Group) return ((Group) getParent()).getFormName();
		return retval;
	}

	private String combineCodeAndUuid(String code, String uuid) {
		// Plain concatenation, so a null code with uuid "7" gives "null#7".
		return code + AnchorUtils.FIELD_CODE_SEPARATOR + uuid;
	}

	@Override
	public String toString() {
		return "AnchorDefinition [id: " + getId() + "; path=" + getPath() + "]";
	}
}
