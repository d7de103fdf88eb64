/*
 * Text given as a resource key plus parameters computed per data context.
 */
package com.beltavia.core.attachment.anchors.definition;

import com.beltavia.core.domain.api.IDataContext;

import java.util.List;

public interface IStringDescriptor {

	String getKey();

	List<Object> getParamValues(IDataContext dataContext);
}
