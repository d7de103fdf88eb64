package com.beltavia.module.domain.np.sz.functions;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This function is meant as a helper for importing data from other formats into
 * a data model.
 * </p>
 * <p>
 * It looks up a named map in the "importParams" user value of the domain context
 * and returns the entry for the given key.
 * </p>
 */
public class FuncValueFromMap extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncValueFromMap.class);

	public static final String NAME = "valueFromMap";

	private Map<?, ?> params;

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public void setDomainContext(final IDomainContext context, final IParentEntity origin) {
		// Only a Map stored under "importParams" is kept; any other value leaves the field as it
		// was.
		super.setDomainContext(context, origin);
		Object importParams = context.getUserValue("importParams");
		if (importParams instanceof Map) {
			this.params = (Map<?, ?>) importParams;
		}
	}

	@Override
	public String usage() {
		return getFunctionName() + "(mapName, key)";
	}

	@Override
	protected int getMandatoryParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		String mapName = (String) getParam(0).eval(context);
		Object key = getParam(1).eval(context);
		// Returns null when there is no params map, the map name is blank, or the named entry is
		// not itself a Map.
		if (params != null && StringUtils.isNotBlank(mapName)) {
			Object map = params.get(mapName);
			if (map instanceof Map) {
				// The key is used exactly as evaluated, so its type must match the key type of the
				// named map.
				return ((Map<?, ?>) map).get(key);
			}
		}
		return null;
	}

}
