/*
 * Holds the settings of one print-data namespace in the inherited named store and serves them to
 * tree views through lookups by name or value id. setValue creates a setting on first use through
 * the element factory, chosen by the id's type code, and then passes it the value. Names
 * registered with addName pick out which stored settings getCollections returns as tables.
 * validate marks the state once a listed id refers to a disabled setting, and byte formatting is
 * delegated to the owning print data.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.tree.view.LabelProvider;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.print.data.fields.ElementFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PrintState extends NamedItemStore implements LabelProvider, SettingsEntry {
	private static final Logger logger = LoggerFactory.getLogger(PrintState.class.getName());
	private ElementFactory elementFactory = new ElementFactory();
	private final String namespace;

	private final int index;

	private boolean invalid;

	private List<String> names = new ArrayList<String>();

	private AbstractPrintData printData;

	public PrintState(AbstractPrintData printData, String namespace, int index) {
		super();
		this.printData = printData;
		this.namespace = namespace;
		this.index = index;
	}

	@Override
	public String getDescription() {
		return this.namespace;
	}

	public int getIndex() {
		return this.index;
	}

	@Override
	public String getKey() {
		return getDescription();
	}

	public Setting findValue(String aNamespace, int aIndex) {
		return getItem(aNamespace);
	}

	@Override
	public Setting findByName(String aName) {
		return getItem(aName);
	}

	@Override
	public Setting findById(ValueId id) {
		return getItem(id.getFullName());
	}

	@Override
	public void setValue(ValueId id, Object value) {
		Setting val = getItem(id.getFullName());
		// A missing setting is created from the id's type code; when the code is unsupported,
		// createValue returns null and the value is dropped without being stored.
		if (val == null) {
			val = createValue(id);
			if (val != null) {
				addItem(val);
			}
		}
		if (val != null) {
			val.accepts(value);
		}
	}

	// Creates an empty value matching the type code of the id.
	private Setting createValue(ValueId id) {
		switch (id.getType()) {
		case 1:
			return this.elementFactory.createOptionElement(id.getFullName(), null, false);
		case 2:
			return this.elementFactory.createSelectElement(id.getFullName(), null, false);
		case 3:
		case 8:
			return this.elementFactory.createValueElement(id.getFullName(), null, 0, false);
		case 4:
			return this.elementFactory.createCheckElement(id.getFullName(), null, false);
		case 5:
			return this.elementFactory.createFieldElement(id.getFullName(), null, false, false);
		case 9:
			return this.elementFactory.createLabelElement(id.getFullName(), null);
		}

		// Codes with no case above, such as 6 or 7, end here and give null.
		logger.warn("Unexpected. Unsupported ValueType: " + id.getType());

		return null;
	}

	public LabelSetting createElement(String aName) {
		LabelSetting lbl = this.elementFactory.createLabelElement(aName, "");
		addItem(lbl);
		return lbl;
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer(getClass().getSimpleName());
		b.append("[namespace: ");
		b.append(getDescription());
		// An index of -1 leaves the index out, giving for example PrintState[namespace: A].
		if (getIndex() != -1) {
			b.append("; index: ");
			b.append(getIndex());
		}
		b.append("]");

		return b.toString();
	}

	@Override
	public String getLabel6() {
		return "";
	}

	/**
	 * Stops at the first listed id whose setting exists but is disabled; ids with no setting are
	 * skipped, a null list changes nothing, and the flag is never cleared once set.
	 */
	void validate(List<String> enabled) {
		if (enabled != null) {
			for (String id : enabled) {
				Setting val = getItem(id);
				if ((val != null) && (!val.isEnabled())) {
					this.invalid = true;
					return;
				}
			}
		}
	}

	@Override
	public boolean isVisible() {
		// True only after validate has found a disabled setting.
		return this.invalid;
	}

	@Override
	public List<Setting> getAllValues() {
		// A fresh list, so callers can change it without changing the store.
		List<Setting> li = new ArrayList();
		li.addAll(getItems());
		return li;
	}

	@Override
	public String nameOf(byte data) {
		return this.printData.formatByte(data);
	}

	public void addName(String name) {
		try {
			// Names are kept uppercase and only once each, so adding tax and then TAX stores one
			// entry; a null name fails here and is only logged.
			name = name.toUpperCase();
			if (!this.names.contains(name)) {
				this.names.add(name);
			}
		} catch (Exception ex) {
			logger.warn("unexpected", ex);
		}
	}

	public List<TableSetting> getCollections() {
		List<TableSetting> li = new ArrayList();
		// Returns tables in the order their names were added, skipping names that have no item or
		// whose item is not a table.
		for (String name : this.names) {
			Setting item = getItem(name);
			if ((item instanceof TableSetting)) {
				li.add((TableSetting) item);
			}
		}
		return li;
	}
}
