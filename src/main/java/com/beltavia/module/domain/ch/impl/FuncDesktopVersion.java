/*
 * Constant function yielding whether the domain context marks a desktop version. The flag is
 * computed once in setDomainContext and then returned by every eval, so it reflects the context at
 * setup time. The value is read from the user value "desktopVersion", or failing that, from the
 * "desktopVersion" entry of the "importParams" map.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractConstantFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gibt TRUE zurück, wenn der Wert des user values desktopVersion gleich TRUE ist.
 */
public class FuncDesktopVersion extends AbstractConstantFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncDesktopVersion.class.getName());

	/**
	 * Name des Benutzer Wertes
	 */
	public static final String USER_VALUE_NAME = "desktopVersion";

	/**
	 * Funktionsname in Expression
	 */
	public static final String NAME = "desktopVersion";

	/**
	 * False until setDomainContext has run.
	 */
	private boolean desktopVersion;

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public Object eval(IDataContext context) {
		return desktopVersion;
	}

	@Override
	public void setDomainContext(IDomainContext context, IParentEntity origin) {
		super.setDomainContext(context, origin);
		// Only Boolean.TRUE yields true; the string "true" or any other value gives false.
		desktopVersion = Boolean.TRUE.equals(getValueFromContext(context));
	}

	private Object getValueFromContext(IDomainContext context) {
		Object retval = context.getUserValue(USER_VALUE_NAME);
		// The fallback is used only when the direct value is null; a direct Boolean.FALSE is kept
		// as it is.
		if (retval == null) {
			// An exception while reading importParams is swallowed, and the value left in retval
			// then reads as false.
			try {
				retval = context.getUserValue("importParams");
				// A non-Map importParams value is returned unchanged and therefore also reads as
				// false.
				if (retval instanceof Map) {
					retval = ((Map) retval).get(USER_VALUE_NAME);
				}
			} catch (Exception e) {
				// Oh well
			}
		}
		return retval;
	}

	@Override
	public Collection<IEntityReference> getEntityReferences() {
		// An empty set, since the value comes from the domain context, not from entity data.
		return Collections.emptySet();
	}

}
