package com.beltavia.taxcloud.designer.labelposition;

import com.beltavia.taxcloud.designer.ViewportSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The label is positioned on the left of the input control if enough space is available.
 * If not, the label is positioned above the input control.
 * By calling {@link #LeftThenTop(List)} the label width for each viewport size can be configured individually.
 */
public class LeftThenTop implements LabelPosition {

	/**
	 * Kept sorted smallest viewport first, so the first and last entries are the smallest and
	 * largest configs.
	 */
	private final List<BreakpointConfig> breakpointConfigs;
	
	/**
	 * Simple creates a {@link LeftThenTop} instance with one breakpoint configuration.
	 * The supplied {@code labelWidth} designates the width of the label in the {@code viewportSize}.
	 * The width of the input control is assumed to be the remaining width of the row.
	 * 
	 * @param labelWidth the label width in a range from 1 to 12
	 * @param viewportSize the viewport size with this label width is used
	 */
	public LeftThenTop(int labelWidth, ViewportSize viewportSize) {
		// BreakpointConfig validates both arguments, so invalid values throw from here.
		breakpointConfigs = new ArrayList<>(1);
		breakpointConfigs.add(new BreakpointConfig(labelWidth, viewportSize));
	}
	
	/**
	 * Creates a {@link LeftThenTop} instance from a copy of the supplied {@link BreakpointConfig}s,
	 * sorted by viewport size.
	 */
	public LeftThenTop(List<BreakpointConfig> breakpointConfigs) {
		// The copy shields this instance from later changes to the caller's list, and sorting it
		// leaves the caller's order untouched. A null list or null element throws
		// NullPointerException. Equal viewport sizes keep their input order, since the sort is
		// stable.
		this.breakpointConfigs = new ArrayList<BreakpointConfig>(breakpointConfigs);
		Collections.sort(this.breakpointConfigs);
	}
	
	/**
	 * Returns an immutable list of breakpoint configurations for the label.
	 */
	public List<BreakpointConfig> getBreakpointConfigs() {
		return Collections.unmodifiableList(breakpointConfigs);
	}
	
	/**
	 * Returns the label configuration which applies to the smallest viewport.
	 */
	public BreakpointConfig getSmallestBreakpointConfig() {
		// Null only when constructed from an empty list.
		return breakpointConfigs.isEmpty() ? null : breakpointConfigs.get(0);
	}
	
	/**
	 * Returns the label configuration which applies to the largest viewport.
	 */
	public BreakpointConfig getLargestBreakpointConfig() {
		return breakpointConfigs.isEmpty() ? null : breakpointConfigs.get(breakpointConfigs.size() - 1);
	}
	
	/**
	 * Defines the label width for a certain viewport size.
	 * {@link BreakpointConfig}s are ordered by viewport size, smallest viewport size first.
	 */
	public static class BreakpointConfig implements Comparable<BreakpointConfig> {
		
		private final int labelWidth;
		private final ViewportSize viewportSize;
		
		/**
		 * The supplied {@code viewportSize} and {@code labelWidth} are used to define the width of the label.
		 * The width of the input control is assumed to be the remaining width of the row.
		 * 
		 * @param labelWidth the integer value between 1 and 12
		 * @param viewportSize must not be {@code null}
		 */
		public BreakpointConfig(int labelWidth, ViewportSize viewportSize) {
			if(viewportSize==null){
				throw new IllegalArgumentException("ViewportSize must not be null!");
			}
			// Both checks run before any field is set, so a rejected config is never created.
			if(labelWidth<1 || labelWidth>12) {
				throw new IllegalArgumentException("LabelWidth must be integer value between 1 and 12");
			}
			
			this.labelWidth = labelWidth;
			this.viewportSize = viewportSize;
		}

		public int getLabelWidth() {
			return labelWidth;
		}

		public ViewportSize getViewportSize() {
			return viewportSize;
		}
		
		@Override
		public int compareTo(BreakpointConfig other) {
			// Equal viewport sizes compare as 0; nothing prevents several configs for the same
			// size.
			return this.viewportSize.doCompareTo(other.getViewportSize());
		}
		
		@Override
		public String toString() {
			return this.getClass().getName() + "[labelWidth="+labelWidth+", viewportSize=" + viewportSize + "]";
		}
	}
}
