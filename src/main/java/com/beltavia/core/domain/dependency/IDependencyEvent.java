/*
 * Contract for events passed to dependents: a type tag plus a propagation.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.Propagation;

public interface IDependencyEvent {
	
	public interface IEventType {
		
	}
	
	public IEventType getType();
	
	public Propagation getPropagation(); 
}
