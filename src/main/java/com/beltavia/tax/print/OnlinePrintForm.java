package com.beltavia.tax.print;

import com.beltavia.jtax.barcode2.BarcodeDataFormatter;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.forms.codes.FieldFilter;
import com.beltavia.jtax.forms.codes.Labels;
import com.beltavia.jtax.forms.codes.SequencedSection;
import com.beltavia.jtax.settings.BooleanSetting;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basis-Implementierung für eine Druckausgabe der Eingabedaten für den Online-Versand an das
 * Finanzamt.
 */
public abstract class OnlinePrintForm extends SequencedSection {
	private static final Logger LOG = LoggerFactory.getLogger(OnlinePrintForm.class.getName());
	private List<Restriction> restrictions;
	/**
	 * Starts OFFLINE, so the superclass output is used until setConnectionMode(ONLINE) is called.
	 */
	private ConnectionMode status = ConnectionMode.OFFLINE;
	private BarcodeBuilder barcode = new BarcodeBuilder();

	public OnlinePrintForm(FieldLookup config, DocumentContext document, BarcodeDataFormatter formatter, Labels labels, boolean master,
			FieldFilter filter) {
		super(config, document, formatter, labels, master, filter);
	}

	public OnlinePrintForm(FieldLookup config, DocumentContext document, Labels labels, boolean master, FieldFilter filter) {
		this(config, document, new BarcodeDataFormatter(), labels, master, filter);
	}

	/**
	 * Not a master section and no field filter.
	 */
	public OnlinePrintForm(FieldLookup config, DocumentContext document, Labels labels) {
		this(config, document, labels, false, null);
	}

	public OnlinePrintForm(FieldLookup config, DocumentContext document, Labels labels, FieldFilter filter) {
		this(config, document, labels, false, filter);
	}

	public void setRestrictions(List<Restriction> restrictions) {
		this.restrictions = restrictions;
	}

	@Override
	public String getFormName() {
		// Name, header, footer and entries all check the mode on each call. Set it before
		// emitting, or the output mixes both formats.
		if (getConnectionMode() == ConnectionMode.ONLINE) {
			return barcode.buildFieldInfo(getSectionKey(), newIntegerValue(), newDateValue(), getSectionName());
		} else {
			return super.getFormName();
		}
	}

	@Override
	public void appendHeader(StringBuffer sb) {
		if (getConnectionMode() == ConnectionMode.ONLINE) {
			barcode.appendFormInfoStart(sb, getFormName());
		} else {
			super.appendHeader(sb);
		}
	}

	@Override
	public void appendFooter(StringBuffer sb) {
		if (getConnectionMode() == ConnectionMode.ONLINE) {
			barcode.appendFormInfoEnd(sb);
		} else {
			super.appendFooter(sb);
		}
	}

	@Override
	public String formatEntry(String key, String value) {
		if (getConnectionMode() == ConnectionMode.ONLINE) {
			// Slashes become semicolons before encodePath, because RuleBasedPrintForm.encodePath
			// splits on ";".
			return barcode.buildBarcodeField(encodePath(key.replaceAll("/", ";")), value, new String[] { "N", "J" });
		} else {
			return super.formatEntry(key, value);
		}
	}

	@Override
	protected boolean passesBooleanFilter(BooleanSetting setting) {
		// A null or empty list leaves visibility to the superclass.
		if (restrictions == null || restrictions.size() <= 0) {
			return super.passesBooleanFilter(setting);
		}

		// The first matching restriction with no checked target hides the setting. A match that
		// does not decide lets later restrictions be tried.
		for (Restriction restriction : restrictions) {
			if (restriction.matches(setting)) {
				if (restriction.noneChecked()) {
					// If neither of the targets is checked, all children
					// of the parent are irrelevant
					return false;
				} else {
					if (setting.isValid()) {
						if (setting.getIndex() == restriction.getId()) {
							return super.passesBooleanFilter(setting);
						}
						// Is there another rule, triggered by one of the
						// other radio buttons?
					} else {
						// Not valid? Then cannot be the target.
						return super.passesBooleanFilter(setting);
					}
				}
			}
		}
		return super.passesBooleanFilter(setting);
	}

	/**
	 * Returns the mode which was set when emitting the form.
	 */
	public ConnectionMode getConnectionMode() {
		return status;
	}

	/**
	 * Sets the value used to determine online mode
	 */
	public void setConnectionMode(ConnectionMode status) {
		// Online output also makes the formatter always encode. Offline turns that off again.
		this.status = status;
		getFormatter().setAlwaysEncode(status == ConnectionMode.ONLINE);
	}
}
