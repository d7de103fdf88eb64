/*
 * Clears configured target values when a watched array is empty. On each change it reads the
 * current size of detailArray and, only when that size is zero, writes null to every occurrence of
 * targetToClean; a non-empty array leaves all targets untouched.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcCleanupOnEmptyArray extends AbstractProcessor
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcCleanupOnEmptyArray.class.getName());
	public static final String NAME = "cleanupOnEmptyArray";

	/**
	 * Parameter ID definition
	 */

	public static enum ParamId implements IParameterId
	{
		detailArray("detailArray", Nature.INPUT),
		/**
		 * targetToClean accepts several entries so one processor can clear multiple values, while
		 * detailArray takes exactly one.
		 */
		targetToClean("targetToClean", Nature.OUTPUT_DIRECT, true);

		private final String m_value;
		private final Nature m_nature;
		private final boolean m_allowMultipleEntries;

		ParamId(final String value, final Nature nature)
		{
			this(value, nature, false);
		}

		ParamId(final String value, final Nature nature, final boolean allowMultipleEntries)
		{
			m_value = value;
			m_nature = nature;
			m_allowMultipleEntries = allowMultipleEntries;
		}

		/**
		 * Exact match on the configured name; unknown names throw instead of returning null.
		 */
		public static ParamId forString(final String v)
		{
			for (final ParamId c : values())
			{
				if (c.m_value.equals(v))
				{
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown argument name: " + v);
		}

		@Override
		public Nature getNature()
		{
			return m_nature;
		}

		/**
		 * Both parameters are required, whatever flags their constants were built with.
		 */
		@Override
		public boolean isOptional()
		{
			return false;
		}

		@Override
		public boolean allowMultipleEntries()
		{
			return m_allowMultipleEntries;
		}
	}

	@Override
	protected void doProcessChange(final ISourceContext sourceContext, final IDataContext context, final IDependencyEvent event)
	{
		IArrayParameter detailArray = this.getArrayParam(ParamId.detailArray);
		int size = detailArray.getSize(context);
		
		// An empty array is the only trigger; the event and source context play no part.
		if (size == 0)
		{
			// The occurrence count is reread on each iteration, and each null is written with USER
			// propagation.
			for (int idx = 0; idx < this.getOccurrenceCount(ParamId.targetToClean); ++idx)
			{
				IValueParameter targetToClean = this.getValueParamOccurrence(ParamId.targetToClean, idx);
				targetToClean.updateValue(context, null, Propagation.USER);
			}
		}
	}

	@Override
	protected IParameterId getParameterId(final String key) throws IllegalArgumentException
	{
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds()
	{
		return ParamId.values();
	}
}
