/*
 * Expression function moduleCode, which evaluates to the constant string "SZ" whatever the context
 * and reports no entity references, because it reads no data.
 */
package com.beltavia.module.domain.np.sz.functions;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.impl.AbstractConstantFunction;

import java.util.Collection;
import java.util.Collections;

public class FuncModuleCode extends AbstractConstantFunction {

	public static final String NAME = "moduleCode";

	@Override
	public String getFunctionName() {
		return FuncModuleCode.NAME;
	}

	@Override
	public Object eval(IDataContext context) {
		return "SZ";
	}

	@Override
	public Collection<IEntityReference> getEntityReferences() {
		return Collections.emptySet();
	}

}
