/*
 * Base node of the anchor definition tree. initialize records the parent, which getPath and the
 * origin lookup rely on. setDomainContext resolves the node's origin entity and parses its active
 * and value expressions, then builds a root scope over the origin. mergeIn copies origin and
 * active from an extension node.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.IMergeable;
import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AbstractNodeType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.ScopeOpRoot;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractNode extends AbstractNodeType implements IExpressionParserTarget,
		IMergeable {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractNode.class);

	@XmlTransient
	private AbstractNode m_parent;

	@XmlTransient
	private IParentEntity m_originEntity;

	@XmlTransient
	private IEntity m_domainEntity;

	@XmlTransient
	private ScopeOpRoot m_scopeOpRoot;

	/**
	 * Builds the path from ids, root first; a root "a" with child "b" gives "/a/b" for the child.
	 */
	public String getPath() {
		if (getParent() != null) {
			return getParent().getPath() + "/" + getId();
		}
		else {
			return "/" + getId();
		}
	}

	/**
	 * Only records the parent, so it must run before getPath or setDomainContext need it.
	 */
	public void initialize(AttachmentAnchorsModel consistencyModel, IDomainModel domainModel,
							AbstractNode parent) {
		m_parent = parent;
	}

	protected IEntity getDomainEntity() {
		return m_domainEntity;
	}

	protected void setDomainContext(IDomainContext context) {
		// The parent's origin entity is read here, so a parent must receive its context before its
		// children. Root nodes start from the domain root entity.
		IParentEntity parentOrigin = (getParent() != null) ? getParent().getOriginEntity()
				: context.getDomainModel().getDomainRootEntity();
		if (getOrigin() != null && getOrigin().getValue() != null) {
			try {
				getOrigin().parse(context, this, parentOrigin);
				if (!(getOrigin().getEntity() instanceof IDomainParentEntity)) {
					LOGGER.error("{}: origin must be domain parent entity. {}", getId(),
							getOrigin().getEntity());
					// On a bad origin, this return and the one after a parse error leave the
					// origin entity, the node entity and the root scope unset.
					return;
				}
				m_originEntity = (IDomainParentEntity)getOrigin().getEntity();
			} catch (ParseException e) {
				LOGGER.error("Invalid origin-path.", e);
				return;
			}
		}
		else {
			m_originEntity = parentOrigin;
		}
		if (getActive() != null && getActive().getValue() != null) {
			try {
				getActive().parse(context, this, getOriginEntity());
			} catch (ParseException e) {
				LOGGER.warn("Invalid active-expression.", e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Illegal argument.", e);
			}
		}
		if (getValue() != null && getValue().getValue() != null) {
			try {
				getValue().parse(context, this, getOriginEntity());
				m_domainEntity = getValue().getEntity();
			} catch (ParseException e) {
				LOGGER.error("Invalid entity-path.", e);
				return;
			}
		}

		// Reached only when origin and value parsed, or were absent.
		m_scopeOpRoot = new ScopeOpRoot(m_originEntity);
	}

	protected AbstractNode getParent() {
		return m_parent;
	}

	public IParentEntity getOriginEntity() {
		return m_originEntity;
	}

	public IEntity getNodeEntity() {
		return m_domainEntity;
	}

	public ScopeOpRoot getScopeOpRoot() {
		return m_scopeOpRoot;
	}

	@Override
	public IParentEntity getScopeHolder() {
		return m_originEntity;
	}

	@Override
	public void mergeIn(Object other) throws MergeException {
		if (other instanceof AbstractNode) {
			AbstractNode otherNode = (AbstractNode)other;
			// Only a node whose extends flag is TRUE may merge in, and only its non-null origin
			// and active replace these.
			if (Boolean.TRUE.equals(otherNode.getExtends())) {
				if (otherNode.getOrigin() != null) setOrigin(otherNode.getOrigin());
				if (otherNode.getActive() != null) setActive(otherNode.getActive());
			}
			else {
				throw new MergeException(this, " extending entity must be marked as extension.");
			}
		}
		else {
			throw new MergeException(this, "incompatibel with " + other.getClass().getName());
		}
	}

	@Override
	public String getMergeId() {
		return this.getId();
	}
}
