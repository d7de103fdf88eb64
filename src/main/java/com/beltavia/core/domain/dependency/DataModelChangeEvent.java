/*
 * Stateless event that always reports type STATE and MODEL propagation. It carries no data, and
 * toString prints only its simple class name.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.Propagation;

public class DataModelChangeEvent implements IDependencyEvent {
	public enum EventType implements IDependencyEvent.IEventType {
		STATE
	}

	@Override
	public IDependencyEvent.IEventType getType() {
		return EventType.STATE;
	}

	@Override
	public Propagation getPropagation() {
		return Propagation.MODEL;
	}

	@Override
	public String toString() {
		StringBuilder res = new StringBuilder(getClass().getSimpleName());
		return res.toString();
	}
}
