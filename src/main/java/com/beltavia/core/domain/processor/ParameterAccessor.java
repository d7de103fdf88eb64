/*
 * Looks up processor parameters by ParameterDescriptor, either generically or typed as composite,
 * value or array parameters. The occurrence variants select one entry by an int index, and
 * getOccurrenceCount gives the count for a descriptor.
 */
package com.beltavia.core.domain.processor;

public interface ParameterAccessor {

	ProcessorParameter getParameter(ParameterDescriptor descriptor);

	ValueProcessor getCompositeParam(ParameterDescriptor descriptor);

	ValueParameter getValueParam(ParameterDescriptor descriptor);

	Processor getArrayParam(ParameterDescriptor descriptor);

	int getOccurrenceCount(ParameterDescriptor descriptor);

	ProcessorParameter getParameterOccurrence(ParameterDescriptor descriptor,
			int occurrence);

	ParameterAccessor getCompositeParamOccurrence(
			ParameterDescriptor descriptor, int occurrence);

	ValueParameter getValueParamOccurrence(ParameterDescriptor descriptor,
			int occurrence);

	Processor getArrayParamOccurrence(ParameterDescriptor descriptor,
			int occurrence);

}
