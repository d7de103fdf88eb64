/*
 * Actual parameter contract: binding to a domain context and owner may throw ParseException, and
 * createProcessorParam builds a processor parameter under an id.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IProcessor;

import java.text.ParseException;

public interface IActualParam
{
	void setDomainContext(IDomainContext context, IParentEntity origin) throws ParseException;
	
	IParameter createProcessorParam(IProcessor processor, String id);

}
