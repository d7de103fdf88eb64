/*
 * Stateless event that always reports type EXECUTE_NOW and MODEL propagation. It carries no data,
 * so dependents can act on its type alone; toString prints just the simple class name.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.Propagation;

public class DeferredUpdateEvent implements IDependencyEvent {
	public enum EventType implements IDependencyEvent.IEventType {
		EXECUTE_NOW
	}

	@Override
	public EventType getType() {
		return EventType.EXECUTE_NOW;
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
