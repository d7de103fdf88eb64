/*
 * Keeps a list of community parts, each with a rate between 0 and 1, where part 0 is the main
 * community. Each constructor that takes a main community id starts it at rate 1.0. Adding or
 * removing a part recomputes the main part's rate as 1 minus the sum of the other rates. An add
 * that would push that remainder below zero is undone.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGemeindeSplit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VGemeindeSplit implements IGemeindeSplit {

	/**
	 * Index 0 holds the main part and the added parts follow in insertion order.
	 */
	private final ArrayList<ITeil> m_parts;
	
	/**
	 * Constructor
	 * Creates an initial valid instance.
	 * @param mainCommunityId mainCommunityId.
	 */
	public VGemeindeSplit(int mainCommunityId) {
		this(mainCommunityId, null);
	}
	
	/**
	 * Constructor
	 * Creates an initial valid instance.
	 * @param mainCommunityId mainCommunityId.
	 * @param tag An optional tag, can be null.
	 */
	public VGemeindeSplit(int mainCommunityId, Object tag) {
		m_parts = new ArrayList<ITeil>();
		// With no other parts yet, updateRates leaves the main rate at 1.0.
		m_parts.add(new SplitPart(mainCommunityId, 1.0, tag));
		updateRates();
	}
	
	/**
	 * Constructor
	 * @param src The source, may not be null.
	 */
	public VGemeindeSplit(IGemeindeSplit src) {
	    m_parts = new ArrayList<ITeil>(src.size());
	    // Parts are cloned rather than recomputed, so the copy keeps src's rates and shares no
	    // mutable part with it.
	    for (ITeil iTeil : src.getTeilen()) {
            m_parts.add(iTeil.cloneObject());
        }
	}
	
	@Override
	public ITeil getTeil(int index) {
		return m_parts.get(index);
	}

	@Override
	public List<ITeil> getTeilen() {
		// Callers cannot add or remove through this view, so every list change goes through
		// updateRates.
		return Collections.unmodifiableList(m_parts);
	}
	
	@Override
	public int size() {
	    return m_parts.size();
	}
	
	@Override
	public void addTeil(int taxCommunityId, double split) {
		addTeil(taxCommunityId, split, null);
	}

	@Override
	public void addTeil(int taxCommunityId, double split, Object tag) {
		// The constructor rejects a rate outside 0..1 before the list changes.
		SplitPart newPart = new SplitPart(taxCommunityId, split, tag);
		m_parts.add(newPart);
		try {
			updateRates();
		} catch (IllegalArgumentException e) {
			// With others summing to 0.3, adding 0.8 gives a remainder of -0.1, so setPart throws;
			// removing the new part restores the earlier state.
			m_parts.remove(m_parts.size() - 1);
			throw e;
		}
	}
	
	@Override
	public void removeTeil(int index) {
		// Index 0 is rejected because the main part cannot be removed.
		if (index < 1 || index >= m_parts.size()) {
			throw new IndexOutOfBoundsException("index for parts should be in range 1.." + (m_parts.size()-1) + ", but was " + index);
		}
		
		m_parts.remove(index);
		// The removed rate flows back to the main part.
		updateRates();
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder bld = new StringBuilder("{");
		boolean addComma = false;
		for (ITeil p : m_parts) {
			if (addComma) {
				bld.append(", ");
			} else {
				addComma = true;
			}
			
			bld.append("[id=").append(p.getGemeindeId()).append(", split=").append(p.getTeil()).append("]");
		}
		bld.append("}");

		return bld.toString();
	}	

	/**
	 * Sets the rate of the main part to the remainder of all other parts.
	 */
	private void updateRates() {
		double sum = 0.0;
		for (int i = 1; i < m_parts.size(); i++) {
			sum+=getTeil(i).getTeil();
		}
		// For parts 0.25 and 0.5 after the main part, the remainder is 0.25.
		double rest = 1.0 - sum;
		SplitPart part =(SplitPart)getTeil(0);
		part.setPart(rest);
	}

	@Override
	public VGemeindeSplit cloneObject() {
	    return new VGemeindeSplit(this);
	}
	
	
	private static final class SplitPart implements ITeil {

		private final int m_communityId;
		private double m_rate;
		private Object m_tag;

		public SplitPart(int id, double rate, Object tag) {
			super();
			m_communityId = id;
			// Both bounds are inclusive.
			if ((rate < 0.0) ||(rate > 1.0)) {
				throw new IllegalArgumentException("Splitting rate should be between 0 and 1");
			}
			m_rate = rate;
			m_tag = tag;
		}
		
		@Override
		public int getGemeindeId() {
			return m_communityId;
		}

		@Override
		public double getTeil() {
			return m_rate;
		}

		/**
		 * @param rate the teil to set
		 */
		protected void setPart(double rate) {
			if ((rate < 0.0) ||(rate > 1.0)) {
				throw new IllegalArgumentException("Splitting rate should be between 0 and 1");
			}
			this.m_rate = rate;
		}

		@Override
        public Object getTag() {
            return m_tag;
		}

        @Override
        public ITeil cloneObject() {
            // The copy refers to the same tag object.
            return new SplitPart(m_communityId, m_rate, m_tag);
        }
		
	}	

}
