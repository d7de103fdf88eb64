/*
 * Declares the contract for building a ProcessorParam from a Processor2 and a local name, and for
 * attaching a DomainContext together with a path expression, whose parsing may throw
 * ParseException.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.processor.ProcessorParam;
import com.beltavia.core.domain.processor.Processor2;

import java.text.ParseException;

public interface DomainProcessorFactory {
	ProcessorParam createProcessorParam(Processor2 source, String localName);

	void setDomainContext(DomainContext domainContext, Expression refentityPathExpr)
			throws ParseException;
}
