package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.IMergeable;
import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.impl.jaxb.AbstractNodeType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.ScopeOpRoot;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common parts of all nodes.
 */
public abstract class AbstractNode extends AbstractNodeType implements IExpressionParserTarget, IMergeable {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractNode.class);
    /**
     * The parent node.
     */
    @XmlTransient
    private AbstractNode m_parent;
    /**
     * The current entity.
     */
    @XmlTransient
    private IParentEntity m_originEntity;

    @XmlTransient
    private ScopeOpRoot m_scopeOpRoot;

    /**
     * {@inheritDoc}.
     */
    public String getPath() {
        // Built from the root down, e.g. case "c" in group "g" gives "/g/c". Before initialize has
        // set the parent, only "/" plus the id is returned.
        if (getParent() != null) {
            return getParent().getPath() + "/" + getId();
        }
        return "/" + getId();
    }

    /**
     * Initialization.
     * 
     * @param consistencyModel
     *            the consistency model
     * @param domainModel
     *            the domain model
     * @param aparent
     *            the parent
     */
    public void initialize(final ConsistencyModel consistencyModel, final IDomainModel domainModel,
                           final AbstractNode aparent) {
        m_parent = aparent;
    }

    /**
     * Inject the domain context.
     * 
     * @param context
     *            the domain context
     */
    protected void setDomainContext(final IDomainContext context) {
        // The parent's origin must already be resolved, so parents receive the domain context
        // before their children. Top-level nodes start from the domain root entity.
        IParentEntity parentOrigin = getParent() != null ? getParent().getOriginEntity() : context.getDomainModel()
            .getDomainRootEntity();
        if (getOrigin() == null || getOrigin().getValue() == null) {
            // Without an origin of its own, the node uses its parent's origin.
            m_originEntity = parentOrigin;
        } else {
            try {
                getOrigin().parse(context, this, parentOrigin);
                // The origin must resolve to a domain parent entity. On this or a parse error, the
                // origin entity and scope root are not assigned.
                if (!(getOrigin().getEntity() instanceof IDomainParentEntity)) {
                    LOGGER.error("{}: origin must be domain parent entity. {}", getId(), getOrigin().getEntity());
                    return;
                }
                m_originEntity = (IDomainParentEntity) getOrigin().getEntity();
            } catch (ParseException e) {
                LOGGER.error("Invalid origin-path.", e);
                return;
            }
        }
        // The scope root is always built from the resolved origin entity.
        m_scopeOpRoot = new ScopeOpRoot(m_originEntity);
    }

    /**
     * Get the parent. The top-level element has no parent.
     * 
     * @return the parent or {@code null}
     */
    protected AbstractNode getParent() {
        return m_parent;
    }

    /**
     * Get the base entity. If origin is set the origin entity otherwise the
     * entity of parent group.
     * 
     * @return the base entity
     */
    public IParentEntity getOriginEntity() {
        return m_originEntity;
    }

    /**
     * Get the scope root.
     * 
     * @return the scope root.
     */
    protected ScopeOpRoot getScopeOpRoot() {
        return m_scopeOpRoot;
    }

    @Override
    public IParentEntity getScopeHolder() {
        // Expressions of this node are parsed with the origin entity as their scope holder.
        return m_originEntity;
    }

    /**
     * Calculate entry in consistency model. Includes entries of children.
     * 
     * @param context
     *            scope
     */
    protected abstract void upgrade(IDataContext context);

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeIn(final Object other) throws MergeException {
        if (!(other instanceof AbstractNode)) {
            throw new MergeException(this, "incompatibel with " + other.getClass().getName());
        }
        final AbstractNode otherNode = (AbstractNode) other;
        // A null extends flag counts as not marked.
        if (!Boolean.TRUE.equals(otherNode.getExtends())) {
            throw new MergeException(this, " extending entity must be marked as extension.");
        }
        // Only non-null values from the extension replace this node's values.
        if (otherNode.getOrigin() != null) {
            setOrigin(otherNode.getOrigin());
        }
        if (otherNode.getActive() != null) {
            setActive(otherNode.getActive());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMergeId() {
        return getId();
    }
}
