/*
 * Base of every node in the anchor tree. It keeps the parent link, builds the node's path from the
 * ids, and in resolve works out the origin entity, the parsed active expression, the value entity
 * and a scope operation rooted at the origin. initialize must set the parent before resolve runs.
 * A parent must also resolve before its children, because a child takes the parent's origin entity
 * as its starting point. mergeIn lets a node marked as an extension override origin and active.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.Mergeable;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AbstractNodeType;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.domain.DomainParentEntity;
import com.beltavia.core.domain.expression.EntityContainer;
import com.beltavia.core.domain.expression.EntityNode;
import com.beltavia.core.domain.expression.impl.ScopeOperation;
import com.beltavia.core.domain.expression.parser.ScopeProvider;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of all nodes in the anchor definition tree. Nodes have a reference to
 * their parent (none at top level) and access to the scope settings.
 */
public abstract class AnchorNode extends AbstractNodeType implements Mergeable, ScopeProvider {

	private static final Logger LOGGER = LoggerFactory.getLogger(AnchorNode.class);

	@XmlTransient
	private AnchorNode m_parent;

	@XmlTransient
	private EntityContainer m_originEntity;
	
	@XmlTransient
	private EntityNode m_domainEntity;
	
	@XmlTransient
	private ScopeOperation m_scopeOpRoot;
	
	public AnchorNode() {
	}
	
	/**
	 * Recursive over the parents: for example, node "a" inside top-level group "g" gives "/g/a".
	 */
	public String getPath() {
		if (getParentNode() != null) {
			return getParentNode().getPath() + "/" + getId();
		}
		return "/" + getId();
	}

	/**
	 * Only stores the parent link; subclasses extend this.
	 */
	public void initialize(AttachmentAnchorsModel anchorDefinition, DomainModel dataModel, AnchorNode parent) {
		this.m_parent = parent;
	}

	protected EntityNode getDomainEntity() {
		return m_domainEntity;
	}
	
	protected void resolve(DomainContext domainContext) {
		// resolve path
		EntityContainer parentEntity;
		// The node's paths are resolved relative to the parent's origin entity, or to the domain
		// root entity for a top-level node.
		if (getParentNode() != null) {
			parentEntity = getParentNode().getOriginEntity();
		} else {
			parentEntity = domainContext.getModel().getDomainRootEntity();
		}
		if (getOrigin() != null && getOrigin().getValue() != null) {
			try {
				getOrigin().resolveReference(domainContext, this, parentEntity);
				if (getOrigin().getEntity() instanceof DomainParentEntity) {
					m_originEntity = (DomainParentEntity) getOrigin().getEntity();
				} else {
					LOGGER.error("{}: origin must be domain parent entity. {}", getId(), getOrigin().getEntity());
					// Returning early also skips the active, value and scope-operation steps, so
					// getScopeOpRoot stays null for this node.
					return;
				}
			} catch (ParseException ex) {
				LOGGER.error("Invalid origin-path.", ex);
				return;
			}
		} else {
			// Without an origin of its own, the node shares its parent's entity.
			m_originEntity = parentEntity;
		}
		// resolve active
		if (getActive() != null && getActive().getValue() != null) {
			try {
				getActive().resolveExpression(domainContext, this, getOriginEntity());
			} catch (ParseException ex) {
				LOGGER.warn("Invalid active-expression.", ex);
			} catch (IllegalArgumentException ex) {
				LOGGER.warn("Illegal argument.", ex);
			}
		}
		// resolve domain-entity reference
		if (getValue() != null && getValue().getValue() != null) {
			try {
				getValue().resolveReference(domainContext, this, getOriginEntity());
				// getNodeEntity and getDomainEntity both return this field.
				m_domainEntity = getValue().getEntity();
			} catch (ParseException ex) {
				LOGGER.error("Invalid entity-path.", ex);
				return;
			}
		}
		
		// Created last, from the origin entity, and only reached when the origin and value
		// references did not fail.
		m_scopeOpRoot = new ScopeOperation(m_originEntity);
	}

	protected AnchorNode getParentNode() {
		return m_parent;
	}

	public EntityContainer getOriginEntity() {
		return m_originEntity;
	}
	
	/**
	 * The domain entity is the reference to the 'value'-entity (e.g.
	 * /party/law/rechtsschutz).
	 * @return reference to the scope-entity
	 */
	public EntityNode getNodeEntity() {
		return m_domainEntity;
	}

	/**
	 * Scope operation that uses the origin-entity as root.
	 * @return ScopeOperation
	 */
	public ScopeOperation getScopeOpRoot() {
		return m_scopeOpRoot;
	}

	/**
	 * Returns the same origin entity as getOriginEntity.
	 */
	public EntityContainer getScopeHolder() {
		return m_originEntity;
	}
	
	@Override
	public void mergeIn(Object extensionElement) throws MergeException {
		if (extensionElement instanceof AnchorNode) {
			final AnchorNode other = (AnchorNode) extensionElement;
			// Only an element explicitly flagged as extending may merge. It overrides origin and
			// active only where it sets them; other fields stay unchanged here.
			if (Boolean.TRUE.equals(other.getExtends())) {
				if (other.getOrigin() != null) {
					setOrigin(other.getOrigin());
				}
				if (other.getActive() != null) {
					setActive(other.getActive());
				}
			} else {
				throw new MergeException(this, " extending entity must be marked as extension.");
			}
		} else {
			throw new MergeException(this, "incompatibel with " + extensionElement.getClass().getName());
		}
	}

	@Override
	public String getMergeId() {
		return getId();
	}

}
