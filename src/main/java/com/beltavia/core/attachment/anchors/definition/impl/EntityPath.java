package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.PathType;
import com.beltavia.core.datamodel.EntityReference;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.EntityContainer;
import com.beltavia.core.domain.expression.EntityNode;
import com.beltavia.core.domain.expression.PathReference;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.ExpressionParser;
import com.beltavia.core.domain.expression.parser.ScopeProvider;
import com.beltavia.core.domain.scope.Scope;

import java.text.ParseException;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reference to a domain entity. Uses the domain-path {@link #getValue()} to
 * address the entity.
 */
public class EntityPath extends PathType {

	private static final Logger LOGGER = LoggerFactory.getLogger(EntityPath.class);

	@XmlTransient
	private PathReference m_reference;

	public EntityPath() {
	}

	/**
	 * Resolve the entity path. Using the context to retrieve the parser.
	 * If no path or parser is present, or the path contains an uninitialized entity,
	 * a warning is logged.
	 * @param context Contains parser for resolving the reference.
	 * @param node Anchor-path-container. Used by parser for path-expression.
	 * @param origin Domain scope entity. Used by parser for path-expression.
	 * @throws ParseException Thrown on parsing-exception.
	 */
	public void resolveReference(DomainContext context, ScopeProvider node, EntityContainer origin) throws ParseException {
		// Empty values, a missing parser and uninitialized entities are only logged, and the
		// previous reference is kept (null on a first call). A ParseException propagates to the
		// caller.
		if (getValue() == null) {
			LOGGER.warn("Entity reference is empty.");
		} else {
			final ExpressionParser scopeParser = context.getParser();
			if (scopeParser == null) {
				LOGGER.warn("No parser found.");
			} else {
				try {
					m_reference = scopeParser.parsePath(node, origin, getValue());
				} catch (UninitializedEntityException ex) {
					LOGGER.warn("Uninitialized entity in path-expression.", ex);
				}
			}
		}
	}

	/**
	 * Access entity from path.
	 * @return the referenced entity, or null if the path is not resolved
	 */
	public EntityNode getEntity() {
		if (m_reference != null) {
			return m_reference.getEntity();
		}
		return null;
	}

	/**
	 * Resolve the scope for the entity path. If the reference uses the current
	 * scope, the given scope is returned; otherwise the single scope found
	 * for the path is used.<br>
	 * <br>
	 * Logs an error, if more than one scope are found.
	 * @param scope parent scope
	 * @return resolved scope.
	 */
	public Scope resolveScope(Scope scope) {
		// This requires a resolved reference: a null reference throws NullPointerException here.
		if (m_reference.isCurrentScope()) {
			// uses the given scope
			return scope;
		}

		final List<EntityReference> scopeReferences = findScopes(scope);
		// With zero scopes the method returns null without logging; with more than one it logs an
		// error and also returns null.
		if (scopeReferences.size() == 1) {
			return scope.createChild(scopeReferences.get(0));
		} else if (scopeReferences.size() > 1) {
			LOGGER.error("Expection n:1 relation, but domain path delivers more than one scope: {}", getValue());
		} 
		return null;
	}
	
	/**
	 * Find the list of scope entities, that refer to the entity behind this path.
	 * @param scope parent scope
	 * @return List of references to entities.
	 */
	public List<EntityReference> findScopes(Scope scope) {
		// A current-scope reference returns all references of the current scope, not a filtered
		// list.
		if (m_reference.isCurrentScope()) {
			// uses the current scope as result
			return scope.getCurrentScope().getReferences();
		}
		
		return m_reference.findScopes(scope);
	}
	
	/**
	 * Find all target entities, that refer to the entity behind this path.
	 * @param scope parent scope
	 * @return List of references to entities.
	 */
	public List<EntityReference> findTargets(Scope scope) {
		// This has the same current-scope shortcut as findScopes.
		if (m_reference.isCurrentScope()) {
			// uses the current scope as result
			return scope.getCurrentScope().getReferences();
		}

		return m_reference.findTargets(scope);
	}

	public PathReference getReference() {
		return m_reference;
	}

	@Override
	public String toString() {
		if (m_reference != null) {
			return m_reference.toString();
		}
		// "??" marks a path that has not been resolved.
		return "??";
	}
}
