/*
 * Accepts a setting when the numeric code in one of its labels falls inside any of the given
 * inclusive ranges. For a TableSetting each row label is tried first, then the tooltip.
 */
package com.beltavia.jtax.forms.codes;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangeFilter implements FieldFilter {

	public static class IntRange {
		private final int min;

		private final int max;

		public IntRange(int min, int max) {
			super();
			this.min = min;
			this.max = max;
		}

		public IntRange(int value) {
			this(value, value);
		}

		/**
		 * Both bounds are inclusive; a range whose min exceeds its max contains nothing.
		 */
		public boolean contains(int value) {
			return value >= min && value <= max;
		}
	}

	private static final Logger LOG = LoggerFactory.getLogger(RangeFilter.class);

	private final IntRange[] ranges;

	public RangeFilter(int min, int max) {
		this(new IntRange(min, max));
	}

	public RangeFilter(IntRange... ranges) {
		super();
		// Only a null array is rejected; an empty array is accepted but then no label can match.
		if (ranges == null) {
			throw new IllegalArgumentException("Must have at least one range.");
		}
		this.ranges = ranges;
	}

	private boolean matchesSegment(String label) {
		if (label == null || label.length() == 0) {
			return false;
		}
		try {
			// The code is the second "/"-separated segment; "A/15" with the range 10 to 20
			// matches. A missing or non-numeric segment throws, is logged, and the label is
			// rejected.
			String[] parts = label.split("/");
			int code = Integer.parseInt(parts[1]);
			for (IntRange range : ranges) {
				if (range.contains(code)) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			LOG.warn("unexpected", e);
		}
		return false;
	}

	@Override
	public boolean accept(Setting setting) {
		if (setting instanceof TableSetting) {
			TableSetting tableSetting = (TableSetting) setting;
			for (int i = 0; i < tableSetting.getRowCount(); i++) {
				if (matchesSegment(tableSetting.getRowLabel(i))) {
					return true;
				}
			}
		}
		return matchesSegment(setting.getTooltip());
	}

}
