package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * If one value becomes true, all values of other groups are cleared. If no value is true, the
 * value marked as default is set to true.
 */
public class ProcMutualRelease extends AbstractProcessor
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcMutualRelease.class);
	public static final String NAME = "mutualRelease";
	private static final String DEFAULT_KEYWORD = "default";

	public enum ParamId implements IParameterId
	{
		/**
		 * Boolean Value. All values in one mutualRelease are mutual
		 * exclusive.
		 */
		Value("value", Nature.BIDI_DIRECT, false, true),
		;
		/**
		 * Construct with values.
		 * @param value  = the string representation
		 * @param nature = the nature of the parameter
		 * @param optional = whether the parameter is optional
		 * @param list = whether multiple entries are allowed
		 */
		private ParamId(String value, Nature nature, boolean optional, boolean list)
		{
			m_value = value;
			m_nature = nature;
			m_optional = optional;
			m_list = list;
		}
		private ParamId(String value, Nature nature, boolean optional)
		{
			this(value, nature, optional, false);
		}
		private ParamId(String value, Nature nature)
		{
			this(value, nature, nature==Nature.OUTPUT, false);
		}

		/**
		 * Return one of the declared enum-instancess based on the value.
		 * @param v the value
		 * @return an enumeration value or throw IllegalArgumentException.
		 */
		public static ParamId forString(String v)
		{
			for(ParamId c : values())
				if(c.m_value.equals(v)) return c;
			throw new IllegalArgumentException("Unknown argument name: " + v);
		}
		public Nature getNature()
		{
			return m_nature;
		}
		public boolean isOptional()
		{
			return m_optional;
		}

		@Override
		public boolean allowMultipleEntries()
		{
			return m_list;
		}

		private final String m_value;
		private final Nature m_nature;
		private final boolean m_optional;
		private final boolean m_list;
	}

	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
	{
		int count = getOccurrenceCount(ParamId.Value);
		// group of values which has caused the update. If this is <code>null</code> this means
		// that no group should become activated.
		String triggeredGroup = null;

		// Without a triggering parameter, the true value with the lowest index decides the group.
		// If no value is true, only the default is ensured.
		if(sourceContext == null)
		{
			boolean found = false;
			for(int i=0 ; i<count ; i++)
			{
				IParameter param = getParameterOccurrence(ParamId.Value, i);
				if(Boolean.TRUE.equals(param.eval(context)))
				{
					// The group key is whatever getModeFiltered returns for the default keyword.
					// It may be null.
					triggeredGroup = param.getModeFiltered(DEFAULT_KEYWORD);
					found = true;
					break;
				}
			}
			if (!found)
			{
				ensureDefault(context);
				return;
			}
		}
		else
		{
			// A value that turned false or null clears nothing else. It can only cause the default
			// to be set.
			if(!Boolean.TRUE.equals(sourceContext.getParameter().eval(context)))
			{
				ensureDefault(context);
				return;
			}
			triggeredGroup = sourceContext.getParameter().getModeFiltered(DEFAULT_KEYWORD);
		}

		// clear all values outside the triggered group
		for(int i=0 ; i<count ; i++)
		{
			IParameter param = getParameterOccurrence(ParamId.Value, i);
			String group = param.getModeFiltered(DEFAULT_KEYWORD);
			// Values of the triggering group, including the trigger itself, are kept. Values that
			// are not value parameters cannot be cleared and are skipped.
			if(!isSameGroup(triggeredGroup, group) && param.isValueParameter())
				param.asValueParameter().updateValue(context, null, Propagation.MODEL);
		}
	}

	/**
	 * Two null groups are the same group. A null group and a non-null group never are.
	 */
	private boolean isSameGroup(String mode1, String mode2)
	{
		if(mode1 == null && mode2 == null)
			return true;
		if(mode1 != null)
			return mode1.equals(mode2);
		return false;
	}


	/**
	 * Sets the default only when no value is true. If several values carry the default mode, the
	 * last one wins. A default that is not a value parameter is left alone.
	 */
	private void ensureDefault(IDataContext context)
	{
		int count = getOccurrenceCount(ParamId.Value);
		IParameter defaultParam = null;
		for(int i=0 ; i<count ; i++)
		{
			IParameter param = getParameterOccurrence(ParamId.Value,i);
			// don't do anything if a value is already true
			if(Boolean.TRUE.equals(param.eval(context)))
				return;
			if(param.hasModeKey(DEFAULT_KEYWORD))
				defaultParam = param;
		}
		if (defaultParam != null && defaultParam.isValueParameter())
			defaultParam.asValueParameter().updateValue(context, Boolean.TRUE, Propagation.MODEL);
	}


	@Override
	protected com.beltavia.core.domain.processor.IParameterId getParameterId(String key) throws IllegalArgumentException
	{
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds()
	{
		return ParamId.values();
	}		
}
