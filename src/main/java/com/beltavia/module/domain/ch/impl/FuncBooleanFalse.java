/*
 * Constant expression function that evaluates to Boolean.FALSE, takes no data and reports no
 * entity references, so expressions using it depend on nothing in the data context.
 * DomainFragmentProviderCH registers it under several names, while getFunctionName reports
 * "booleanFalse".
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.impl.AbstractConstantFunction;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gibt false zurück. Die Funktion entspricht zur Zeit:
 *
 * <pre>
 * <function name="cantonalLicense"/>
 * </pre>
 *
 */
public class FuncBooleanFalse extends AbstractConstantFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncBooleanFalse.class.getName());

	/**
	 * Funktionsname in Expression
	 */
	public static final String NAME = "booleanFalse";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public Object eval(IDataContext context) {
		// The context is ignored; the result is the same for every call.
		return Boolean.FALSE;
	}


	@Override
	public Collection<IEntityReference> getEntityReferences() {
		// An empty set, because the value depends on no entity.
		return Collections.emptySet();
	}

}
