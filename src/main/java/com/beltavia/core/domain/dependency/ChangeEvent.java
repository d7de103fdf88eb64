/*
 * Describes which aspects of an entity changed, as a set of What flags, together with the
 * propagation passed on to dependents. Each constructor sets at most one flag, except the private
 * one behind UNSPECIFIED, which sets them all. setWhat can set or clear further flags afterwards,
 * so one event can report several changes at once.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.Propagation;

import java.util.Arrays;

public class ChangeEvent implements IDependencyEvent {
	public enum EventType implements IDependencyEvent.IEventType {
		ENTITY_CHANGED
	}
	
	public enum What {
		VALUE,
		ENABLED,
		ACTIVE,
		OVERRIDE,
		EMPTY
	}
	
	/**
	 * The private constructor sets every flag, so this event reads as every aspect changed, with
	 * MODEL propagation.
	 */
	public static final ChangeEvent UNSPECIFIED = new ChangeEvent();
	
	public static final ChangeEvent ENABLE_CHANGED  = new ChangeEvent(What.ENABLED, Propagation.MODEL);
	public static final ChangeEvent EMPTY_CHANGED   = new ChangeEvent(What.EMPTY, Propagation.MODEL);
	public static final ChangeEvent ACTIVE_CHANGED  = new ChangeEvent(What.ACTIVE, Propagation.MODEL);
	public static final ChangeEvent OVERRIDE_CHANGED  = new ChangeEvent(What.OVERRIDE, Propagation.MODEL);
	
	/**
	 * Holds one flag per What constant, indexed by ordinal. Every flag starts false.
	 */
	private final boolean[] m_what = new boolean[What.values().length];
	private final Propagation m_propagation;
	
	public ChangeEvent(What what, Propagation propagation) {
		// A null what leaves every flag false, so isEmpty() returns true for such an event.
		if (what != null) m_what[what.ordinal()] = true;
		m_propagation = propagation;
	}
	
	public ChangeEvent(Propagation propagation) {
		this(null, propagation);
	}

	private ChangeEvent() {
		m_propagation = Propagation.MODEL;
		Arrays.fill(m_what, true);
	}

	@Override
	public EventType getType() {
		return EventType.ENTITY_CHANGED;
	}
	
	public boolean isWhat(What what) {
		return m_what[what.ordinal()];
	}
	
	public void setWhat(What what, boolean value) {
		m_what[what.ordinal()] = value;
	}
	
	/**
	 * Returns true only when no flag is set, for example for an event built with the constructor
	 * that takes only a Propagation.
	 */
	public boolean isEmpty() {
		for(boolean what : m_what) {
			if(what) return false;
		}
		return true;
	}

	@Override
	public Propagation getPropagation() {
		return m_propagation;
	}
	
	@Override
	public String toString() {
		// Joins the set flags with '+' in enum order. For example, VALUE and ACTIVE give
		// "ChangeEvent[what=VALUE+ACTIVE," followed by the propagation and "]".
		StringBuilder res = new StringBuilder(getClass().getSimpleName());
		res.append("[what=");
		boolean first = true;
		for(What what : What.values()) {
			if(isWhat(what)) {
				if(!first) res.append("+");
				res.append(what);
				first = false;
			}
		}
		res.append(",").append(m_propagation);
		res.append("]");
		return res.toString();
	}
}
