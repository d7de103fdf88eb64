package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.impl.jaxb.PathType;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of com.beltavia.core.consistency.impl.jaxb.PathType
 * of the xml consistency model.
 * 
 */
public class DomainPath extends PathType {

	private final static Logger LOGGER = LoggerFactory.getLogger(DomainPath.class);
	@XmlTransient
	private IEntityReference m_reference;


	/**
	 * parses the path and store a reference to the entity.
	 * 
	 * @throws ParseException
	 */
	public void parse(IDomainContext ctx, IExpressionParserTarget target, IParentEntity origin) throws ParseException {
		// A missing path value leaves the reference null, so getEntity returns null and toString
		// returns "??".
		if (getValue()==null) {
			LOGGER.warn("Entity reference is empty.");
			return;
		}

		IExpressionParser parser = ctx.getParser();
		if (parser==null) {
			LOGGER.warn("No parser found.");			
			return;
		}
		// An uninitialized entity is only logged and the reference keeps its previous value, while
		// a ParseException propagates to the caller.
		try {
			m_reference = parser.parseEntityReference(target, origin, getValue());
		}
		catch (UninitializedEntityException e) {
			LOGGER.warn("Uninitialized entity in path-expression.", e);
		}
	}

	/**
	 * returns the IEntity, or null if the path has not been parsed.
	 */
	public IEntity getEntity() {
		if (m_reference!=null) {
			return m_reference.getEntity();
		}
		return null;
	}

	/**
	 * derives the data context
	 */
	public IDataContext deriveDataContext(IDataContext ctx) {
		if (m_reference == null) {
			return null;
		}
		// A same-scope reference keeps the caller's context unchanged.
		if (m_reference.isSameScope()) {
			return ctx;
		}
		List<IScopeId> scopes = evalScopeIds(ctx);
		// Only a single target scope yields a derived context. Zero scopes and several scopes both
		// return null, and several scopes are also logged as an error.
		if(scopes.size() == 1) {
			return ctx.derive(scopes.get(0));
		}
		else if (scopes.size()>1) {
			LOGGER.error("Expection n:1 relation, but domain path delivers more than one scope: {}", getValue());
		}
		return null;
	}

	/**
	 * Returns the external scope ids. If there is more than one external scope, then the relation must be 1:n.
	 * 
	 * @param ctx The context.
	 * @return a list of scope ids
	 */
	public List<IScopeId> evalScopeIds(IDataContext ctx) {
		if (m_reference == null) {
			return new ArrayList<IScopeId>();
		}
		// For a same-scope reference the result is the context's own scope id as a list, without
		// evaluating the reference.
		if (m_reference.isSameScope()) {
			return ctx.getScopeId().asList();
		}
		return m_reference.evalScopeIds(ctx);
	}

	/**
	 * Returns the inverse scope ids.
	 */
	public List<IScopeId> evalInverseScopeIds(IDataContext ctx) {
		if (m_reference == null) {
			return new ArrayList<IScopeId>();
		}
		// As in evalScopeIds, a same-scope reference resolves to the current scope id, here in the
		// inverse direction.
		if (m_reference.isSameScope()) {
			return ctx.getScopeId().asList();
		}
		return m_reference.evalInverseScopeIds(ctx);
	}

	public IEntityReference getReference() {
		return m_reference;
	}

	@Override
	public String toString() {
		if (m_reference!=null) {
			return m_reference.toString();
		}
		else {
			return "??";
		}
	}
}
