/*
 * Holds the per-entry active, enable and fixed expressions of an array, with the owning
 * ArrayEntity as parent. initializeHierarchy must set the parent before setDomainContext runs.
 * setDomainContext parses each expression relative to that parent and registers a dependent, so a
 * change re-evaluates the expression for the affected entry. The result goes to the parent's
 * updateEntryActive, updateEntryEnabled or updateEntryFixed. An absent expression counts as true.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.jaxb.ArrayEntryConstraintsType;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayEntryConstraints extends ArrayEntryConstraintsType {

	private static final Logger LOGGER = LoggerFactory.getLogger(ArrayEntryConstraints.class);

	private static final boolean DEFAULT_ACTIVE = true;
	private static final boolean DEFAULT_ENABLED = true;

	/**
	 * Excluded from XML binding and set only by initializeHierarchy.
	 */
	@XmlTransient
	private ArrayEntity m_parent;
	
	public void initializeHierarchy(final ArrayEntity parent) {
		m_parent = parent;
	}
	
	public ArrayEntity getParent() {
		return m_parent;
	}
	
	public void setDomainContext(final IDomainContext context) {
		// An expression without a value is skipped, so it neither parses nor listens for changes.
		// A parse failure is logged and leaves that expression with no dependent.
		if (this.getActive() != null && this.getActive().getValue() != null) {
			try {
				this.getActive().parse(context, null, getParent());
				this.getActive().getExpression().getDependencySpace()
						.addDependant(new IDependent() {
							@Override
							public void update(final Object source,
									final IDataContext dataContext,
									final IDependencyEvent event) {
								onActiveChange(dataContext, event);
							}
						});
			} catch (ParseException e) {
				LOGGER.error("Invalid active-expression.", e);
			}
		}
		if (this.getEnable() != null && this.getEnable().getValue() != null) {
			try {
				this.getEnable().parse(context, null, getParent());
				this.getEnable().getExpression().getDependencySpace()
						.addDependant(new IDependent() {
							@Override
							public void update(final Object source,
									final IDataContext dataContext,
									final IDependencyEvent event) {
								onEnableChange(dataContext, event);
							}
						});
			} catch (ParseException e) {
				LOGGER.error("Invalid enable-expression.", e);
			}
		}
		if (this.getFixed() != null && this.getFixed().getValue() != null) {
			try {
				this.getFixed().parse(context, null, getParent());
				this.getFixed().getExpression().getDependencySpace()
						.addDependant(new IDependent() {
							@Override
							public void update(final Object source,
									final IDataContext dataContext,
									final IDependencyEvent event) {
								onFixedChange(dataContext, event);
							}
						});
			} catch (ParseException e) {
				LOGGER.error("Invalid enable-expression.", e);
			}
		}
	}

	protected boolean evalActive(final IDataContext context) {
		if (this.getActive() != null) {
			Object value = null;
			try {
				value = this.getActive().eval(context);
				// Only Boolean.TRUE gives true, and null or any other result gives false. A
				// ClassCastException falls through to the default, which is true.
				return Boolean.TRUE.equals(value);
			} catch (final ClassCastException e) {
				LOGGER.warn("Not a boolean (active-expression): {}", value);
			}
		}
		return DEFAULT_ACTIVE;
	}

	protected void onActiveChange(final IDataContext context,
			final IDependencyEvent event) {
		// The event context is an entry's scope, and its parent scope id gives the array context
		// that updateEntryActive expects.
		final IDataContext parentContext = context.derive(context.getScopeId()
				.getParentId());
		getParent().updateEntryActive(parentContext, context, evalActive(context));
	}

	protected boolean evalEnabled(final IDataContext context) {
		if (this.getEnable() != null) {
			Object value = null;
			try {
				value = this.getEnable().eval(context);
				return Boolean.TRUE.equals(value);
			} catch (final ClassCastException e) {
				LOGGER.warn("Not a boolean (enable-expression): {}", value);
			}
		}
		return DEFAULT_ENABLED;
	}

	protected void onEnableChange(final IDataContext context,
			final IDependencyEvent event) {
		final IDataContext parentContext = context.derive(context.getScopeId()
				.getParentId());
		// Same parent derivation as for active, feeding updateEntryEnabled.
		getParent().updateEntryEnabled(parentContext, context, evalEnabled(context));
	}

	protected boolean evalFixed(final IDataContext context) {
		if (this.getFixed() != null) {
			Object value = null;
			try {
				value = this.getFixed().eval(context);
				return Boolean.TRUE.equals(value);
			} catch (final ClassCastException e) {
				LOGGER.warn("Not a boolean (fixed-expression): {}", value);
			}
		}
		// With no fixed expression the result is DEFAULT_ENABLED, which is true.
		return DEFAULT_ENABLED;
	}

	protected void onFixedChange(final IDataContext context,
			final IDependencyEvent event) {
		// No parent context is derived here, because updateEntryFixed derives it from the entry
		// context itself.
		getParent().updateEntryFixed(context, evalFixed(context));
	}
	

}
