package com.beltavia.core.attachment.anchors.definition;

import com.beltavia.core.domain.query.QueryContext;

import java.util.List;

/**
 * A component of a configuration that has a key, and can hence be searched in lists of similar keyed
 * objects by its key.
 */
public interface Keyed {
	/**
	 * @return the key
	 */
	String getKey();
	
	/**
	 * Retrieves and returns any number of values associated with this keyed, in the scope of a given
	 * queried domain model context.
	 * 
	 * @param queryContext the query context to resolve the keyed against
	 * @return the keyed values
	 */
	List<Object> resolveValues(QueryContext queryContext);
}
