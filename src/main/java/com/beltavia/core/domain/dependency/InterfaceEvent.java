/*
 * Immutable event reporting that a named interface was added or removed, or that one named item in
 * it changed. The propagation given at construction travels with the event.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.Propagation;

public class InterfaceEvent implements IDependencyEvent {
	public enum InterfaceEventType implements IDependencyEvent.IEventType {
		ADDED,
		REMOVED,
		ITEM_CHANGED
	}
	
	private final InterfaceEventType m_type;
	private final Propagation m_propagation;
	private final String m_interfaceName;
	/**
	 * The item name is printed only for ITEM_CHANGED; toString leaves it out for ADDED and
	 * REMOVED.
	 */
	private final String m_itemName;
	
	public InterfaceEvent(InterfaceEventType type, Propagation propagation, String interfaceName, 
			String itemName) {
		m_type = type;
		m_propagation = propagation;
		m_interfaceName = interfaceName;
		m_itemName = itemName;
	}
	
	@Override
	public InterfaceEventType getType() {
		return m_type;
	}

	public String getInterfaceName() {
		return m_interfaceName;
	}
	
	public String getItemName() {
		return m_itemName;
	}
	
	@Override
	public String toString() {
		// Uses the fully qualified class name, followed for example by "{REMOVED, interface=x}".
		// The propagation is not printed.
		StringBuilder builder = new StringBuilder(getClass().getName());
		
		builder.append("{");
		builder.append(m_type);
		builder.append(", interface=").append(m_interfaceName);
		if(m_type == InterfaceEventType.ITEM_CHANGED) {
			builder.append(", item=").append(m_itemName);
		}
		builder.append("}");
		
		return builder.toString();
	}

	@Override
	public Propagation getPropagation() {
		return m_propagation;
	}
}
