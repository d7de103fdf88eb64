package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IStringConstraints;
import com.beltavia.core.domain.dependency.DefaultDependencySpaceImpl;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.jaxb.EnumDiscipline;
import com.beltavia.core.domain.jaxb.StringConstraintsType;

import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Represents all constraints known for a {@link StringEntity}.
 */
public class StringConstraints extends StringConstraintsType implements IStringConstraints {

    /**
     * The dependency space for tracking update requirements after constraints changed.
     */
    @XmlTransient
    private IDependencySpace m_dependencySpace;

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.constraints.IStringConstraints#hasDynamics()
     */
    public boolean hasDynamics() {
        // No enumeration means the constraints are static.
        if (getEnumeration() != null) {
            return getEnumeration().isDynamic();
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.constraints.IStringConstraints#getDependencySpace()
     */
    public IDependencySpace getDependencySpace() {
        // This stays null unless setDomainContext found a dynamic enumeration.
        return m_dependencySpace;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.constraints.IStringConstraints#getMaxLength()
     */
    public int getMaxLength() {
        // Null maxChars maps to 0, which applyConstraints treats as no length limit.
        return (getMaxChars() == null) ? 0 : getMaxChars().intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.constraints.IStringConstraints#getEnumerationData(com.beltavia.core.domain.api.IDataContext)
     */
    public IEnumeration getEnumerationData(IDataContext context) {
        if (getEnumeration() != null) {
            return getEnumeration().getData(context);
        }
        // Callers must handle null when no enumeration is configured.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.constraints.IStringConstraints#getEnumerationValues(com.beltavia.core.domain.api.IDataContext)
     */
    public List<?> getEnumerationValues(IDataContext context) {
        if (getEnumeration() != null) {
            return getEnumeration().getValues(context);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.constraints.IStringConstraints#isEnumerationLenient()
     */
    public boolean isEnumerationLenient() {
        // No enumeration counts as lenient, so no membership check is done.
        if (getEnumeration() != null) {
            return getEnumeration().getDiscipline() == EnumDiscipline.LENIENT;
        }
        return true;
    }

    /**
     * Whether the enumeration, if any, has a rigid discipline.
     * 
     * @return <code>true</code> if an enumeration exists and is rigid
     */
    public boolean isEnumerationRigid() {
        // This is not the negation of isEnumerationLenient: without an enumeration, lenient is
        // true and rigid is false.
        if (getEnumeration() != null) {
            return getEnumeration().getDiscipline() == EnumDiscipline.RIGID;
        }
        return false;
    }

    /**
     * Associate this instance with the entity.
     * 
     * @param parent
     *            Must the the one and only owning entity
     */
    public void setDomainContext(final StringEntity parent, IDomainContext context) {
        if (getEnumeration() != null) {
            // This must run before isDynamic, because it creates the provider that isDynamic asks.
            getEnumeration().setDomainContext(parent, context);
            if (getEnumeration().isDynamic()) {
                // The provider is dynamic and maintains its own
                // dependency space. Just provide a new space for the
                // constraints, becauce the entity provides them for
                // propagation.

                // ----------
                // Having constraints that use dependencies to other data-items
                // means that these must be tracked.
                // The model of this constraint is used for communication.
                m_dependencySpace = new DefaultDependencySpaceImpl();
                // This relays the enumeration's dependency events onto this object's own space,
                // which the owning entity listens to.
                getEnumeration().getDependencySpace().addDependant(new IDependent() {
                    public void update(Object source, IDataContext ctxt, IDependencyEvent event) {
                        StringConstraints.this.getDependencySpace().propagate(this, ctxt, event);
                    }
                });
            }
        }
    }
}
