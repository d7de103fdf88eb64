/*
 * Declares a model entity holding one value. The value is read plainly or under a key, and updated
 * with optional propagation, an override switch and a user formula.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.constraints.IConstraints;

public interface IModelValueEntity extends IModelEntity
{
	public Object getValue();

	/**
	 * Each constant carries the key string that getKeyString returns; IMPORTED is the only
	 * constant.
	 */
	public enum ValueKey implements IValueKey
	{
		IMPORTED("imported");

		private final String m_key;

		ValueKey(String key)
		{
			m_key = key;
		}

		@Override
		public String getKeyString()
		{
			return m_key;
		}
	};

	public interface IValueKey
	{
		public String getKeyString();
	}

	public Object getValue(IValueKey key);

	public boolean updateValue(Object value);

	public boolean updateValue(Object value, Propagation propagation);

	public boolean hasOverride();

	public boolean updateOverrideState(boolean on);

	public boolean mayBeCalculated();

	public String getUserFormula();

	public void updateUserFormula();

	public IConstraints getConstraints();
}
