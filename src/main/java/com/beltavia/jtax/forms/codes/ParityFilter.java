/*
 * Accepts a setting when a numeric code in one of its labels is listed explicitly or has the
 * chosen parity. For a TableSetting each row label is tried in turn, and the tooltip is tried
 * last.
 */
package com.beltavia.jtax.forms.codes;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParityFilter implements FieldFilter {

	public static enum ParityType {
		EVEN {
			@Override
			boolean matches(int value) {
				// Java's remainder keeps the sign, so -3 % 2 is -1; ODD compares with "!= 0" and
				// therefore still matches negative odd codes.
				return value % 2 == 0;
			}
		},
		ODD {
			@Override
			boolean matches(int value) {
				return value % 2 != 0;
			}
		};

		abstract boolean matches(int value);
	}

	private static final Logger LOG = LoggerFactory.getLogger(ParityFilter.class);

	private final ParityType parity;

	/**
	 * Codes accepted whatever their parity; empty when the one-argument constructor is used.
	 */
	private String[] values;

	public ParityFilter(ParityType parity) {
		this(parity, new String[0]);
	}

	public ParityFilter(ParityType parity, String... values) {
		super();
		this.parity = parity;
		this.values = values;
	}

	private boolean matchesSegment(String label) {
		if (label == null || label.length() == 0) {
			return false;
		}
		try {
			// The code is the second "/"-separated segment; "F/12" gives 12. A label without "/"
			// or with a non-numeric segment throws, is logged and counts as no match.
			String[] parts = label.split("/");
			int code = Integer.parseInt(parts[1]);
			for (String value : values) {
				// The parsed number is compared in its plain form, so a listed value "07" never
				// matches code 7.
				if (value.equalsIgnoreCase(String.valueOf(code))) {
					return true;
				}
			}
			return parity.matches(code);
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
