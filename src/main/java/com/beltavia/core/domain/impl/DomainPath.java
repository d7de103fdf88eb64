/*
 * Entity path read from XML that must be parsed into an entity reference before use; parse
 * resolves it against an origin entity through the context's expression parser and stores the
 * reference. The other methods then use that reference to find the target entity and to map a data
 * context to the target's scope ids, short-circuiting when the reference stays in the same scope.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;
import com.beltavia.core.domain.jaxb.PathType;

import java.text.ParseException;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainPath extends PathType {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DomainPath.class);

    /**
     * Stays null until a parse succeeds; a parse with no path text or no parser leaves it as it
     * was.
     */
    @XmlTransient
    private IEntityReference m_reference;

    public void parse(IDomainContext context, IExpressionParserTarget target, IParentEntity origin) throws ParseException {
        if (getValue() != null) {
            IExpressionParser parser = context.getParser();
            if (parser != null) {
                // Retry after initializing the entity the parser could not resolve yet
                while(true) {
                    // The loop ends only when parsing succeeds or throws anything other than
                    // UninitializedEntityException, for example a ParseException, which propagates
                    // to the caller.
                    try {
                        m_reference = parser.parseEntityReference(target, origin, getValue());
                        break;
                    } catch (UninitializedEntityException e) {
                    	IDomainNode node = (IDomainNode) e.getEntity();
                        node.setDomainContext(context);
                        LOGGER.warn("parse :: {}", e.getMessage());
                    }
                }
            } else {
                LOGGER.warn("No parser found.");
            }
        }  else {
        	LOGGER.warn("Entity reference is empty.");
        }
    }

    public IEntity getEntity() {
        if (m_reference!=null) {
            return m_reference.getEntity();
        } else {
            return null;
        }
    }

    /**
     * A same-scope reference reuses the given context. Otherwise exactly one target scope gives a
     * derived context, and none or several give null, several also logging an error.
     */
    public IDataContext deriveDataContext(IDataContext context) {
        if (m_reference.isSameScope()) {
            return context;
        } else {
            List<IScopeId> scopes = evalScopeIds(context);
            if (scopes.size()==1) {
                return context.derive(scopes.get(0));
            } else if (scopes.size()>1) {
                LOGGER.error("Expection n:1 relation, but domain path delivers more than one scope: {}", getValue());
            }
        }
        return null;
    }

    /**
     * For a same-scope reference the result is the context's own scope as a one-element list;
     * otherwise the reference computes the scopes.
     */
    public List<IScopeId> evalScopeIds(IDataContext context) {
        if (m_reference.isSameScope()) {
            return context.getScopeId().asList();
        } else {
            return m_reference.evalScopeIds(context);
        }
    }

    /**
     * Same short-circuit as evalScopeIds, but following the reference in the reverse direction.
     */
    public List<IScopeId> evalInverseScopeIds(IDataContext context) {
        if (m_reference.isSameScope()) {
            return context.getScopeId().asList();
        } else {
            return m_reference.evalInverseScopeIds(context);
        }
    }

    public IEntityReference getReference() {
        return m_reference;
    }

    @Override
    public String toString() {
        if (m_reference!=null) {
            return m_reference.toString();
        } else {
            return "??";
        }
    }

}
